/*
 * Creates ad instances for ADService, which forwards its static calls here.
 */
package com.dalvafen.bussiness.ad;

import android.content.Context;

public interface IADManagerAdapter {
    IAD obtain(Context context, ADTYPE adtype,boolean requestAD);

    void openPersonAdSwitch(boolean open);
}
