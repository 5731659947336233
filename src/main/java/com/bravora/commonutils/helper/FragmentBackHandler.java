/*
 * Declares one boolean back-press callback for implementing classes to answer.
 */
package com.bravora.commonutils.helper;

public interface FragmentBackHandler {

    boolean onBackPressed();
}
