package com.dalvafen.eseecloud30.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravora.commonutils.log.JALog;

/**
 * Registers the route groups with ARouter before ARouter.init, so routing does not depend on
 * scanning dex files for the generated classes. The groups are ARouter's own "arouter" group
 * (interceptor and autowired services) and one group per first path segment of the app's routes;
 * the annotation processor generates them, so they are looked up by name.
 */
public class RouteGroups {

    private static final String TAG = "RouteGroups";
    private static final String GROUP_CLASS_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    private static final String[] GROUPS = {"arouter", "ModuleLogin", "ModuleMain", "ModuleDevice", "ModulePerson"};

    private RouteGroups() {
    }

    public static void register() {
        for (String group : GROUPS) {
            try {
                IRouteGroup routeGroup = (IRouteGroup) Class.forName(GROUP_CLASS_PREFIX + group).newInstance();
                LogisticsCenter.addRouteGroupDynamic(group, routeGroup);
            } catch (Exception e) {
                // A group without generated routes is skipped; its paths stay unknown to ARouter.
                JALog.e(TAG, "route group " + group + " not registered: " + e);
            }
        }
    }
}
