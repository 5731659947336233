/*
 * Follows a camera share from the owner's device list to a second account, against a class-wide
 * stub server. The owner opens the share screen from the camera's card, types a 15-minute validity
 * and sends it. The result intent carries the share URL and validity. The main screen receives it
 * through newIntent and shows a QR dialog that can be sent as a picture. A second account, made by
 * the token helper, then redeems the URL's token through the API controllers and must find the
 * camera in its own list, marked as shared.
 */
package com.bravora.modulemain.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;

/** Sharing the camera from its share screen: the code the server makes is shown and sent as a picture, and lets another user see the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceShareActivityTest {
    /**
     * Started once for the class; the owner's binding and the guest account both live on this one
     * server.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void sharedCameraIsSeenByTheOtherUser() throws Exception {
        MainTestSupport.loginAndBindCamera();
        ActivityController<X35MainActivity> main = Robolectric.buildActivity(X35MainActivity.class).setup().visible();
        Intent share = MainTestSupport.tapCameraInList(main.get(), R.id.share_tv);
        DeviceShareActivity screen = Robolectric.buildActivity(DeviceShareActivity.class, share).setup().visible().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        TextView always = MainTestSupport.shown(rows, screen.getString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective));
        // A percent sign left in the row's text would mean a format placeholder was shown
        // unfilled.
        assertTrue("the always-effective row shows its words", always != null && !always.getText().toString().contains("%"));
        // the user types the minutes into the custom time's field and sends the share
        View minutesRow = rows.findContainingItemView(MainTestSupport.shown(rows, screen.getString(SrcStringManager.SRC_devicelist_share_equipment_valid_time)));
        EditText minutes = minutesRow.findViewById(R.id.item_edit_edt);
        MainTestSupport.tap(minutes);
        // The field takes minutes, while the result below is checked in seconds.
        minutes.setText("15");
        MainTestSupport.shoot(screen, "share_screen");
        // The title bar's right button sends the share and ends the screen with a result intent.
        MainTestSupport.tap(screen.findViewById(R.id.common_title_right_fl));

        Intent back = MainTestSupport.nextScreen();
        String url = back.getStringExtra(DeviceShareActivity.EXTRA_SHARE_URL);
        assertNotNull("the server made a share code: " + back, url);
        // 15 minutes must come back as 15 × 60 = 900 seconds; a missing extra reads as the default
        // 0 and fails.
        assertEquals("for the minutes typed", 15 * 60, back.getLongExtra(DeviceShareActivity.EXTRA_SHARE_VALID_TIME, 0));
        // Hands the result intent to the live main activity as a new intent, which is what should
        // raise the share-code dialog read just below.
        main.newIntent(back);
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue("the main screen shows the share code", code != null && code.isShowing());
        ImageView qr = code.findViewById(R.id.dialog_qr_iv);
        assertTrue("with its QR picture", MainTestSupport.waitFor(() -> MainTestSupport.onScreen(qr) && qr.getDrawable() != null));
        MainTestSupport.shoot(code.getWindow().getDecorView(), "share_code");
        // the user sends the code as a picture
        MainTestSupport.tap(code.findViewById(R.id.dialog_share_btn));
        // The started intent carries the actual send intent in its EXTRA_INTENT extra, as a
        // chooser intent does.
        Intent send = MainTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI is opened through the content resolver and must decode to a bitmap;
        // try-with-resources closes the stream even if the assertion fails.
        try (InputStream picture = main.get().getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertNotNull("a picture of the code is sent", BitmapFactory.decodeStream(picture));
        }

        String guest = token("other.user@example.com", "Passw0rd2");
        AtomicReference<Integer> taken = new AtomicReference<>();
        // Only the token query parameter of the share URL is redeemed, on behalf of the guest's
        // access token.
        OpenAPIManager.getInstance().getShareController().useQRCodeNew(Uri.parse(url).getQueryParameter("token"), guest, DeviceInfo.class,
                (JAResultListener<Integer, DeviceInfo>) (status, info, e) -> taken.set(status));
        // The listener runs asynchronously, so the reference stays null until a reply arrives.
        MainTestSupport.waitFor(() -> taken.get() != null);
        // The redeem call's status must be exactly 1 for the share to count as taken.
        assertEquals("the other user takes the share", 1, (int) taken.get());
        AtomicReference<DeviceListInfo> list = new AtomicReference<>();
        // Only the first entry of the guest's first page is checked, so the guest is expected to
        // hold this one camera.
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(guest, null, 1, true, false, DeviceListInfo.class,
                (JAResultListener<Integer, DeviceListInfo>) (status, info, e) -> list.set(info));
        MainTestSupport.waitFor(() -> list.get() != null);
        DeviceInfo shared = list.get().getList().get(0);
        assertEquals("the other user sees the camera", MainTestSupport.DEVICE_ID, shared.getEseeid());
        assertTrue("as a camera shared with them", shared.getShare_status() > 0);
    }

    /** Registers and logs in an account with the app's controllers and gives its access token. */
    private static String token(String user, String password) {
        // The registration status is only waited for, never checked, so an account that already
        // exists still goes on to log in.
        AtomicReference<Integer> registered = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().register(user, password, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (status, info, e) -> registered.set(status));
        MainTestSupport.waitFor(() -> registered.get() != null);
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().login(user, password, LoginUserInfo.class,
                (JAResultListener<Integer, LoginUserInfo>) (status, info, e) -> login.set(info));
        MainTestSupport.waitFor(() -> login.get() != null);
        return login.get().getAccess_token();
    }
}
