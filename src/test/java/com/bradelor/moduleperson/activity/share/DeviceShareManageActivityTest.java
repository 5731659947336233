/*
 * Drives the share-management screen against a stub server through a shared setup: a guest account
 * signs up, the owner binds the camera and shares it through a QR-code token, and the device list
 * is refreshed before the screen opens. One test checks the share, deletes it through a popup and
 * a confirm dialog, then asks the server for the owner's share list. Another leaves edit mode and
 * re-enters it to show that checked marks are cleared in between. A last test takes a screenshot
 * and leaves through the back arrow.
 */
package com.bradelor.moduleperson.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.ApiRun;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import stubs.server.StubServerRule;

/**
 * Share management, opened from the personal centre, lists the camera shared with another user and
 * cancels that share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // words take their real width in the title bar
public class DeviceShareManageActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void listsTheShareAndCancelsIt() {
        // The owner's token is kept so the server can be asked for the remaining shares once the
        // screen has deleted one.
        String owner = shareTheCameraWith("guest.user@example.com");
        DeviceShareManageActivity screen = openShareManagement();
        RecyclerView list = screen.findViewById(R.id.share_device_recyclerview);
        // Exactly one share was made, so the adapter must reach one row.
        assertTrue("the share is listed", MainTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        View edit = screen.findViewById(R.id.common_title_right_fl);
        // The first tap enters edit mode. In edit mode the same title control checks or unchecks
        // all rows, as the second test shows, so the second tap checks the only share.
        MainTestSupport.tap(edit);
        MainTestSupport.tap(edit);
        // With a share checked, the delete action is in the latest popup window, and tapping its
        // content view starts the delete.
        MainTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        MainTestSupport.tap(((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        View prompt = screen.findViewById(R.id.prompt_ll);
        // The prompt layout becomes visible only when the list has no rows left.
        assertTrue("the list is empty after the cancel", MainTestSupport.waitFor(() -> prompt.getVisibility() == View.VISIBLE));
        // Queried directly with the owner's token, so the result does not depend on what the
        // screen shows.
        ApiRun.Result<DeviceListInfo> left = ApiRun.call(l -> ApiRun.api().getShareController().getDeviceList(owner, DeviceListInfo.class, l));
        // A null list and an empty list both count as no shares.
        assertTrue("the server dropped the share", left.info.getList() == null || left.info.getList().isEmpty());
    }

    @Test
    public void aShareCheckedAfterEditModeIsLeftAndEnteredAgainIsAllTheList() {
        shareTheCameraWith("second.guest@example.com");
        DeviceShareManageActivity screen = openShareManagement();
        RecyclerView list = screen.findViewById(R.id.share_device_recyclerview);
        assertTrue("the share is listed", MainTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        View edit = screen.findViewById(R.id.common_title_right_fl);
        MainTestSupport.tap(edit);
        // The screen holds one share, so the first item row found is that share.
        MainTestSupport.tap(list.findViewById(R.id.item_share_device_ll));
        MainTestSupport.tap(screen.findViewById(R.id.common_title_left_fl)); // leaves edit mode, nothing deleted
        MainTestSupport.tap(edit);
        // If leaving edit mode had kept the mark, this tap would uncheck the share and the title
        // would offer to check all. With the marks cleared, the tap checks the only share and the
        // title offers to uncheck all.
        MainTestSupport.tap(list.findViewById(R.id.item_share_device_ll));
        assertEquals("the only share is checked, so the title offers to uncheck all",
                screen.getString(SrcStringManager.SRC_selectAll_cancel),
                ((TextView) screen.findViewById(R.id.common_title_right_tv)).getText().toString());
    }

    /** The guest signs up, the owner logs in, binds the camera and shares it with the guest; returns the owner's token. */
    private static String shareTheCameraWith(String guestMail) {
        // The guest signs up first, and its token is read straight away, because the owner's login
        // that follows replaces the token held in UserCache.
        assertEquals(1, PersonTestSupport.signUpAndLogIn(guestMail, "Passw0rd1"));
        String guest = UserCache.getInstance().getAccessToken();
        MainTestSupport.loginAndBindCamera();
        String owner = UserCache.getInstance().getAccessToken();
        ApiRun.Result<ShareQRCodeInfo> qr = ApiRun.call(l -> ApiRun.api().getShareController().getQRCode(owner,
                MainTestSupport.DEVICE_ID, 1, 0, 3600 * 24 * 30, ShareQRCodeInfo.class, new ArrayList<>(), l));
        // The share is carried by the "token" query parameter of the returned URL, which the guest
        // then redeems.
        String shareToken = Uri.parse(qr.info.getUrl()).getQueryParameter("token");
        // Redeemed with the guest's token; status 1 means the server accepted it.
        assertEquals(1, ApiRun.call(l -> ApiRun.api().getShareController().useQRCodeNew(shareToken, guest, DeviceInfo.class, l)).status);
        // The dynamic proxy answers every listener call with null, so a refresh can be started
        // without a real listener.
        DeviceListManager.getDefault().refresh((OnListChangedListener) Proxy.newProxyInstance(DeviceShareManageActivityTest.class.getClassLoader(),
                new Class<?>[]{OnListChangedListener.class}, (p, m, a) -> null));
        // The screen reads its devices from this manager, so the test waits until the shared
        // camera is there.
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID) != null));
        return owner;
    }

    private static DeviceShareManageActivity openShareManagement() {
        return Robolectric.buildActivity(DeviceShareManageActivity.class,
                PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_share_management)).setup().visible().get();
    }

    @Test
    public void aFingerOnTheBackArrowLeavesThePage() throws Exception {
        assertEquals(1, PersonTestSupport.signUpAndLogIn("back.user@example.com", "Passw0rd1"));
        DeviceShareManageActivity screen = openShareManagement();
        // Any dialog still showing would cover the screenshot. The wait's result is not asserted,
        // so the test goes on even if a dialog stays up.
        MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        MainTestSupport.shoot(screen, "share_management");
        MainTestSupport.touch(screen.findViewById(R.id.common_title_back_iv));
        assertTrue("the page closes", MainTestSupport.waitFor(screen::isFinishing));
    }
}
