/*
 * Two yes-or-no checks: whether an ad may proceed and whether it may show.
 */
package com.dalvafen.bussiness.ad;

public interface IADRule {
    boolean allow();

    boolean allowShow();
}
