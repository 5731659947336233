package com.bravora.commonutils.mvvmbase;

/**
 * A one-off instruction from a view model to its page, told apart by an action code.
 */
public interface IViewAction {

    int getAction();
}
