// Small stand-in for Android-PickerView's WheelView (com.contrarywind), written from the app's calls:
// told which item the wheel settled on after the user scrolled it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
