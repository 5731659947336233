package com.bravora.commonutils.mvvmbase;

/**
 * Wraps a LiveData value that is to be handled once: getContentInfNotHandled hands the content
 * out the first time and null after; peekContent always returns it.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public synchronized T getContentInfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
