// Small stand-in for Android-PickerView's WheelView (com.contrarywind), written from the app's calls:
// the items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
