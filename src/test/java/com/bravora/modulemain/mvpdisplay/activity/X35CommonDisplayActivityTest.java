package com.bravora.modulemain.mvpdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravora.commonutils.pojo.Size;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/** The live view opened from the device list: it connects to the camera and shows its frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35CommonDisplayActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void liveViewShowsTheCamerasFrames() throws Exception {
        MainTestSupport.loginAndBindCamera();
        Intent live = MainTestSupport.tapCameraInList(R.id.major_fl);
        assertEquals(X35CommonDisplayActivity.class.getName(), live.getComponent().getClassName());
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class, live).setup().visible().get();
        MonitorDevice camera = DeviceListManager.getDefault().getList().get(0).getDevice();
        boolean playing = MainTestSupport.waitFor(() -> {
            for (Player player : camera.getAttachPlayers(-1)) {
                if (player instanceof DevicePlayer && ((DevicePlayer) player).isPlaying(0)) {
                    Size frame = player.getCurrentRender() == null ? null : player.getCurrentRender().getFrameSize(0);
                    return frame != null && frame.getWidth() > 0 && frame.getHeight() > 0;
                }
            }
            return false;
        });
        MainTestSupport.shoot(display, "live_view");
        assertTrue("the camera is connected", camera.isConnected(0));
        assertTrue("the live view plays and renders the camera's frames", playing);
    }
}
