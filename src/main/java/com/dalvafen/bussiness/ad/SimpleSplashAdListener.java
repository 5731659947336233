/*
 * Splash listener that keeps SimpleAdListener's no-op defaults but makes subclasses handle
 * onAdFreeClick.
 */
package com.dalvafen.bussiness.ad;

public abstract class SimpleSplashAdListener extends SimpleAdListener{

    public abstract void onAdFreeClick();
}
