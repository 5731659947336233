/*
 * Pairs an action code with an optional payload, both fixed at construction, so a page can switch
 * on getAction() and then read getData().
 */
package com.bravora.commonutils.mvvmbase;

/**
 * An action code with the data it carries.
 */
public class ViewAction<T> implements IViewAction {

    private final int action;
    private final T data;

    public ViewAction(int action, T data) {
        this.action = action;
        this.data = data;
    }

    /**
     * Leaves data null, for actions that need only their code.
     */
    public ViewAction(int action) {
        this(action, null);
    }

    @Override
    public int getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
