package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.model.X35DevSettingNightModeVM;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServerRule;

/** A device setting (the night mode) changed on its settings screen reaches the camera. */
@RunWith(RobolectricTestRunner.class)
public class X35DevSettingNightModeActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void nightModeChosenIsReadBackFromTheCamera() {
        MainTestSupport.loginAndBindCamera();
        Robolectric.buildActivity(X35MainActivity.class).setup().get();
        assertTrue("the list loads the camera's settings", MainTestSupport.waitFor(() -> {
            DeviceWrapper w = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID);
            return w != null && w.getDevice().getOptions().getIRCutMode(false) != null;
        }));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X35DevSettingNightModeActivity.class)
                .putExtra("uid_key", MainTestSupport.DEVICE_ID).putExtra("channel", 0);
        X35DevSettingNightModeActivity screen = Robolectric.buildActivity(X35DevSettingNightModeActivity.class, intent).setup().get();
        X35DevSettingNightModeVM model = new ViewModelProvider(screen).get(X35DevSettingNightModeVM.class);
        List<X35DevNightMode> items = model.getItems().getValue().peekContent();
        int night = indexOf(items, "night");
        AtomicInteger checked = new AtomicInteger(-1);
        model.getCheckedPosition().observeForever(e -> checked.set(e.peekContent()));
        model.onItemClick(night);
        assertTrue("the camera accepts the change", MainTestSupport.waitFor(() -> checked.get() == night));

        MonitorDevice camera = DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice();
        AtomicInteger read = new AtomicInteger(-1);
        camera.getOptions().newGetSession().usePassword().appendModeSetting()
                .addListener((device, operationCode, responseCode, channel) -> read.set(operationCode)).commit();
        assertTrue(MainTestSupport.waitFor(() -> read.get() != -1));
        assertEquals("night", camera.getOptions().getIRCutMode(true));
    }

    private static int indexOf(List<X35DevNightMode> items, String key) {
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }
}
