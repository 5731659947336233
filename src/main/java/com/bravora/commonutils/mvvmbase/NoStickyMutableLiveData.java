package com.bravora.commonutils.mvvmbase;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

/**
 * Observers added through observe skip the value that was set before they subscribed.
 */
public class NoStickyMutableLiveData<T> extends MutableLiveData<T> {

    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Register first, because the wrapper only exists in mObservers after super.observe.
        // mVersion is held below every observer version while registering, so an owner that is
        // already started does not receive the held value before hook runs.
        int version = 0;
        boolean swapped = false;
        try {
            version = swapVersion(Integer.MIN_VALUE);
            swapped = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.observe(owner, observer);
        } finally {
            if (swapped) {
                try {
                    swapVersion(version);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            hook(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isSticky true the hook is bypassed, so the observer receives the current value as plain
     * LiveData would.
     */
    public void observe(boolean isSticky, @NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (isSticky) {
            super.observe(owner, observer);
        } else {
            this.observe(owner, observer);
        }
    }

    /**
     * Sets the observer wrapper's mLastVersion to the current mVersion, so the value already held
     * counts as delivered. This relies on private AndroidX field names, and observe only logs a
     * failure.
     */
    private void hook(Observer<? super T> observer) throws Exception {
        //get the mObservers field of LiveData
        Field fieldObservers = LiveData.class.getDeclaredField("mObservers");
        fieldObservers.setAccessible(true);
        // get the object of mObservers
        Object objectObservers = fieldObservers.get(this);

        //get the class of objectObservers (SafeIterableMap)
        Class<?> classObservers = objectObservers.getClass();

        Method methodGet = classObservers.getDeclaredMethod("get", Object.class);
        methodGet.setAccessible(true);
        //get the Wrapper object of observer
        Object objectWrapperEntry = methodGet.invoke(objectObservers, observer);
        Object objectWrapper = null;
        if (objectWrapperEntry instanceof Map.Entry) {
            objectWrapper = ((Map.Entry) objectWrapperEntry).getValue();
        }
        // make sure not null
        Objects.requireNonNull(objectWrapper, "Wrapper can not be bull!");

        //get the mLastVersion in the Wrapper class
        Field fieldLastVersion = objectWrapper.getClass().getSuperclass().getDeclaredField("mLastVersion");
        fieldLastVersion.setAccessible(true);

        //get the mVersion in the LiveData class
        Field fieldVersion = LiveData.class.getDeclaredField("mVersion");
        fieldVersion.setAccessible(true);

        //get the mVersion data
        Object objectVersion = fieldVersion.get(this);
        //set the mLastVersion data, same as mVersion
        fieldLastVersion.set(objectWrapper, objectVersion);
    }

    private int swapVersion(int version) throws Exception {
        Field fieldVersion = LiveData.class.getDeclaredField("mVersion");
        fieldVersion.setAccessible(true);
        int old = fieldVersion.getInt(this);
        fieldVersion.setInt(this, version);
        return old;
    }

}
