package com.bravora.modulemain.mvpdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.GuideLayout;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.view.X35DevSettingStorageActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import stubs.server.StubServerRule;

/** The cloud service page of a camera with cloud service, opened from its storage settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudServiceActivityV2Test {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static final String ENDED_ID = "2100123462";
    private static final String ENDED_NAME = "Gate";

    @Test
    public void rechargeBannerLeadsToTheStore() throws Exception {
        MainTestSupport.cloudPlanInEffect();
        X35DevSettingStorageActivity storage = MainTestSupport.openRow(MainTestSupport.openCameraSettings(),
                RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_deviceSetting_Storage_settings), X35DevSettingStorageActivity.class);
        MainTestSupport.shoot(storage, "cloud_storage_settings");
        MainTestSupport.tap(MainTestSupport.settingsList(storage), storage.getString(SrcStringManager.SRC_cloud_cloud_service_management));
        CloudServiceActivityV2 service = Robolectric.buildActivity(CloudServiceActivityV2.class, MainTestSupport.nextStarted()).setup().visible().get();
        TextView banner = service.findViewById(R.id.cloud_service_past_expire_recharge_tv);
        assertTrue("the recharge banner shows its words", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(banner) && banner.getText().length() > 0));
        // the first visit's guide lies over the page: the user touches the screen to close it
        ViewGroup decor = (ViewGroup) service.getWindow().getDecorView();
        MainTestSupport.waitFor(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof GuideLayout);
        MainTestSupport.touch(banner);
        assertTrue("the guide is gone", MainTestSupport.waitFor(() -> !(decor.getChildAt(decor.getChildCount() - 1) instanceof GuideLayout)));
        MainTestSupport.shoot(service, "cloud_service");
        MainTestSupport.tap(banner);
        assertEquals(CloudStoreActivity03.class.getName(), MainTestSupport.nextStarted().getComponent().getClassName());
    }

    /** A camera whose plan has ended, its page opened from the cloud mark on its card: the plan records nothing, its switch reads off. */
    @Test
    public void recordingSwitchOfAnEndedPlanIsOff() throws Exception {
        MainTestSupport.loginAndBindCamera();
        // a plan in effect on another camera, so the user's service list is not empty
        MainTestSupport.cloudCameraWithTrial("2100123460", "Porch");
        MainTestSupport.cloudCameraWithTrial(ENDED_ID, ENDED_NAME);
        server.get().endCloudServices(ENDED_ID);
        MainTestSupport.routeFromThisApp();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        MainTestSupport.tap(list.findContainingItemView(MainTestSupport.shown(list, ENDED_NAME)).findViewById(R.id.cloud_status_ll));
        CloudServiceActivityV2 service = Robolectric.buildActivity(CloudServiceActivityV2.class, MainTestSupport.nextStarted()).setup().visible().get();
        SwitchButton recording = service.findViewById(R.id.cloud_switch_sbtn);
        assertTrue("the switch shows", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(recording)));
        // the camera (online from the list) tells its cloud setting within a few seconds
        long shown = System.currentTimeMillis();
        MainTestSupport.waitFor(() -> recording.isChecked() || System.currentTimeMillis() - shown > 5000);
        MainTestSupport.shoot(service, "cloud_service_ended");
        assertFalse("the ended plan's switch reads off", recording.isChecked());
    }
}
