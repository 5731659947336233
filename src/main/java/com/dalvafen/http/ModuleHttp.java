/*
 * Sets up the HTTP layer once at app start. It stores the context, builds the named HTTP clients
 * and creates the OpenAPIManager singleton. It then attaches DataBus to a database adapter,
 * registers the log upload adapters and starts a data sync on the IO thread. The client set
 * depends on the "test" preferences: beta mode builds only an ESEE client with no certificate
 * file, and production builds ESEE and ESEE_SHORT with "server_cert_new.pem". Call initialize
 * before getContext or any code that expects these clients or OpenAPIManager.getInstance() to
 * exist.
 */
package com.dalvafen.http;

import android.content.Context;

import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.log.StsLogManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.database.DBDataAdapter;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.log.AliLogAdapter;
import com.dalvafen.http.log.ObtarenAgentAdapter;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.task.DataSyncTask;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.thread.ThreadUtils;

/**
 * 网络模块初始化组件
 * <p>
 * 初始化网络模块中的 JAHttp、OpenApi、日志上报，以及其他资源类工具的初始化工作
 */
public class ModuleHttp {

    /**
     * Set by initialize; stays null until then.
     */
    private static Context sContext;
    /**
     * 网络服务模块初始化组件。
     */
    public static void initialize(Context context) {
        sContext = context;
        // The manager has to exist here, because the lines below call getInstance() to create
        // clients.
        JAHttpManager.initialize(context);
        SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(context, "test");
        // The beta branch needs both flags to be on; if either is off, the production branch runs.
        if (preferencesManager.isTestEnabled() && preferencesManager.useBetaServer()) {
            VRCamOpenApi.USE_BETA_HOST = true;
            JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.ESEE, null, 15, 15, 15);
        } else {
            VRCamOpenApi.USE_BETA_HOST = false;
            JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.ESEE, "server_cert_new.pem", 15, 15, 15);
            // Same certificate as ESEE, but with timeouts of 3 instead of 15; it is only created
            // in the production branch.
            JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.ESEE_SHORT, "server_cert_new.pem", 3, 3, 3);
        }
        // Built in both branches, with its own certificate file.
        JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.THIRD_PART, "server_cert_third_login.pem", 15, 15, 15);

        // Only the first call creates the manager; any later call returns that same instance.
        OpenAPIManager.initialize(context);

        DataBus.initialize(new DBDataAdapter(context));
        // Called only to create the ThumbManager instance now; the return value is dropped.
        ThumbManager.instance();
        //日志上报服务的初始化
        initStsLog();
        //在 IO 线程中执行数据同步
        ThreadUtils.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the IO thread, so initialize returns without waiting for the sync. Its
                // order relative to LocalCacheManager.init below is not fixed.
                DataSyncTask.execute();
            }
        });
        LocalCacheManager.init(context);
    }

    private static void initStsLog() {
        // The Obtaren adapter is registered before the Ali adapter, so it comes first in
        // StsLogManager's adapter list.
        addObtarenByConfig();
        StsLogManager.addLogUploadAdapter(AliLogAdapter.getDefault());
    }

    private static void addObtarenByConfig() {
        try {
            // A null general config counts as enabled. Any exception skips registering the
            // Obtaren adapter but never stops initialize.
            if (JAODMManager.mJAODMManager.getJaGeneral() != null) {
                JAGeneral.ObtaRenConfig obtaRenConfig = JAODMManager.mJAODMManager.getJaGeneral().getObtaRenConfig();
                if (obtaRenConfig != null && !obtaRenConfig.isEnable())
                    //配置中明确关闭时不上报数据，未配置的情况默认开启
                    return;
            }
            StsLogManager.addLogUploadAdapter(ObtarenAgentAdapter.getDefault());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if initialize has not run.
     */
    public static Context getContext(){
        return sContext;
    }
}
