/*
 * Thin static wrappers over the ARouter singleton: each builds a Postcard for a route path, then
 * either returns it for further setup or navigates at once, optionally attaching a Bundle of
 * extras and Intent flags.
 */
package com.bravora.commonutils.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Desc:通过ARouter实现的的Activity间跳转
 **/
public class RouterUtil {
    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void navigation(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigation(String path, Bundle mBundle) {
        ARouter.getInstance().build(path).with(mBundle).navigation();
    }

    public static void navigation(String path, Bundle mBundle, int flag) {
        ARouter.getInstance().build(path).with(mBundle).withFlags(flag).navigation();
    }
}
