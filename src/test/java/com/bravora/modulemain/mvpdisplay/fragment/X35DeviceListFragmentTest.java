package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** Deleting the camera from its row's menu, with the delete dialog's reset box ticked as it comes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DeviceListFragmentTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void deleteWithResetRemovesTheCamera() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        // the camera is online and has told its settings (it can be reset)
        assertTrue(MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null
                && DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID).getDevice().getOptions().isSupportResetDefault()));
        View row = list.findContainingItemView(MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME));
        MainTestSupport.tap(row.findViewById(R.id.menu_iv));

        Dialog menu = ShadowDialog.getLatestDialog();
        MainTestSupport.tap(menu.findViewById(R.id.menu_rv), main.getString(SrcStringManager.SRC_delete));
        assertTrue("the delete dialog asks, reset ticked", ShadowDialog.getLatestDialog() instanceof CommonCheckDialog
                && ((CommonCheckDialog) ShadowDialog.getLatestDialog()).getChecked());
        MainTestSupport.shoot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "delete_with_reset");
        MainTestSupport.tap(((CommonCheckDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);

        assertTrue("the camera leaves the list", MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) == null));
        AtomicReference<DeviceListInfo> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(), null, 1, true, false,
                DeviceListInfo.class, (JAResultListener<Integer, DeviceListInfo>) (status, info, e) -> bound.set(info));
        MainTestSupport.waitFor(() -> bound.get() != null);
        assertFalse("and the user's account", bound.get().getList() != null && !bound.get().getList().isEmpty());
    }
}
