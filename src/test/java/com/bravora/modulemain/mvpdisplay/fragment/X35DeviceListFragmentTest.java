package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.widget.SignalView;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StubServerRule;

/**
 * The device list: a pull refreshes it from the server, and deleting the camera from its row's
 * menu, with the delete dialog's reset box ticked as it comes; its alarm push switch, turned off, stays
 * off; a camera with its video service off offers to open it from its card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DeviceListFragmentTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private static final String PUSH_ID = "2100123459";
    private static final String VIDEO_OFF_ID = "2100123463";
    private static final String VIDEO_OFF_NAME = "Attic";
    private static final String FIRMWARE_ID = "2100123464";
    private static final String FIRMWARE_OTHER_ID = "2100123465";
    private static final String FIRMWARE_OTHER_NAME = "Garage";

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

    @Test
    public void aPullRefreshesTheListAndASecondPullAgain() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        RefreshLayout pulled = main.findViewById(R.id.root_srl);
        // the list has come from the server
        assertTrue(MainTestSupport.waitFor(() -> MainTestSupport.shown(list, MainTestSupport.DEVICE_NAME) != null
                && listRequests(server) > 0 && !DeviceListManager.getDefault().isRefreshing() && pulled.getState() == RefreshState.None));
        for (int pull = 1; pull <= 2; pull++) {
            long asked = listRequests(server);
            pull(main, list);
            assertTrue("pull " + pull + " asks the server for the list", idleUntil(() -> listRequests(server) > asked));
            assertTrue("and ends when it answers", idleUntil(() -> pulled.getState() == RefreshState.None));
        }
        MainTestSupport.shoot(main, "device_list_pulled");
    }

    @Test
    public void alarmPushTurnedOffReadsOffInTheMenuAgain() throws Exception {
        // a camera of its own, which no other case has logged in to
        MainTestSupport.loginAndBindCamera(PUSH_ID, null);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        // the camera is online (push is offered for a camera connected to before)
        assertTrue(MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null
                && DeviceListManager.getDefault().findDevice(PUSH_ID).hasConnectedBefore()));
        SwitchButton push = pushSwitch(main, list);
        assertTrue("the camera's menu offers its alarm push, on", MainTestSupport.waitFor(push::isChecked));
        // a moment later (the app maps the camera for push as it connects, and takes one change a second)
        long seen = System.currentTimeMillis();
        MainTestSupport.waitFor(() -> System.currentTimeMillis() - seen > 1000);
        MainTestSupport.touch(push);
        // turning it off warns that the phone receives no more alarms of the camera
        assertTrue(MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonCheckDialog));
        MainTestSupport.tap(((CommonCheckDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        assertTrue("the camera's push is turned off", MainTestSupport.waitFor(() -> server.get().getState().getCalls().stream()
                .anyMatch(c -> c.contains("/message/push") && c.contains("disable"))));
        MainTestSupport.tap(push.getRootView().findViewById(R.id.cancel_tv));

        SwitchButton again = pushSwitch(main, list);
        MainTestSupport.shoot(again.getRootView(), "alarm_push_off");
        assertFalse("the menu opened again reads off", again.isChecked());
    }

    /** A camera's video service (live and playback) turned off: after a pull its card offers to open it, which opens its settings. */
    @Test
    public void videoServiceOffCardOpensTheCamerasSettings() throws Exception {
        MainTestSupport.loginAndBindCamera();
        MainTestSupport.bindCamera(VIDEO_OFF_ID, VIDEO_OFF_NAME);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        assertTrue(MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(VIDEO_OFF_ID) != null));
        MainTestSupport.turnVideoServiceOff(VIDEO_OFF_ID, DeviceListManager.getDefault().findDevice(VIDEO_OFF_ID).getDevice().getOptions().newSetSession());

        pull(main, list);
        String open = main.getString(SrcStringManager.SRC_playback_go_to_open);
        boolean offered = idleUntil(() -> {
            TextView words = MainTestSupport.findText(list.findContainingItemView(MainTestSupport.shown(list, VIDEO_OFF_NAME)), open);
            return words != null && MainTestSupport.onScreen(words);
        });
        MainTestSupport.shoot(main, "video_service_off_card");
        assertTrue("the card offers to open the video service", offered);
        // the message reads on any picture, a white one too: a dark, partly see-through backing lies behind it
        View card = list.findContainingItemView(MainTestSupport.shown(list, VIDEO_OFF_NAME));
        TextView message = MainTestSupport.findText(card, main.getString(SrcStringManager.SRC_preview_no_video_service_off));
        View backing = message;
        while (!(backing.getBackground() instanceof ColorDrawable)) backing = (View) backing.getParent();
        int scrim = ((ColorDrawable) backing.getBackground()).getColor();
        assertTrue("the message has a dark, partly see-through backing", Color.alpha(scrim) > 0 && Color.alpha(scrim) < 255
                && ColorUtils.calculateContrast(message.getCurrentTextColor(), ColorUtils.compositeColors(scrim, Color.WHITE)) >= 4.5);
        MainTestSupport.tap(MainTestSupport.findText(card, open));
        assertEquals("its settings open", X35DevSettingSingleActivity.class.getName(), MainTestSupport.nextStarted().getComponent().getClassName());
    }

    /** Two cameras behind a forced firmware: once the list's offer has upgraded one, the list offers the next. */
    @Test
    public void afterOneForcedUpgradeTheListOffersTheNext() throws Exception {
        server.get().getState().publishFirmware("1.0.1", true);
        try {
            MainTestSupport.loginAndBindCamera(FIRMWARE_ID, null);
            MainTestSupport.bindCamera(FIRMWARE_OTHER_ID, FIRMWARE_OTHER_NAME);
            X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
            MainTestSupport.deviceList(main);
            assertTrue("the list offers a camera's upgrade", MainTestSupport.waitFor(() -> firmwareOfferShows(main)));
            MainTestSupport.tap(((CommonCheckDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
            assertTrue("the list says the camera upgrades", MainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FWUpgradePromptDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            MainTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.update_fw_ok_tv));

            assertTrue("then it offers the next camera's upgrade", MainTestSupport.waitFor(() -> firmwareOfferShows(main)));
        } finally {
            // the other cases see no firmware to offer
            server.get().getState().publishFirmware("1.0.0", false);
        }
    }

    /** Whether the list's offer of a camera's firmware upgrade shows. */
    private static boolean firmwareOfferShows(Activity main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String offer = main.getString(SrcStringManager.SRC_devicelist_firmware_update_IPC, "");
        return dialog instanceof CommonCheckDialog && dialog.isShowing()
                && MainTestSupport.findText(dialog.getWindow().getDecorView(), words -> words.toString().startsWith(offer)) != null;
    }

    /** The alarm push switch of the camera's menu, opened from its row (the menu must offer it). */
    /** The signal bars of an offline camera's battery and signal dialog, given a signal after their first layout, take their size. */
    @Test
    public void signalBarsGivenASignalAfterTheirFirstLayoutShow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SignalView bars = new SignalView(host);
        host.setContentView(bars, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no signal yet, no size", 0, bars.getWidth());
        bars.setSignal(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the bars show", bars.getWidth() > 0 && bars.getHeight() > 0);
    }

    private static SwitchButton pushSwitch(Activity main, RecyclerView list) {
        View row = list.findContainingItemView(MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME));
        MainTestSupport.tap(row.findViewById(R.id.menu_iv));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.menu_rv);
        View item = MainTestSupport.shown(menu, main.getString(SrcStringManager.SRC_devicelist_alarm_push));
        assertTrue("the menu offers the alarm push switch", item != null);
        return menu.findContainingItemView(item).findViewById(R.id.menu_sb);
    }

    static long listRequests(StubServerRule server) {
        return server.get().getState().getCalls().stream().filter(c -> c.contains("list_v3")).count();
    }

    /** A finger drags down the list from its top part and lets go. */
    static void pull(Activity main, View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 20;
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /** Waits for the condition while the screen's animations run (their frames pass as the time does). */
    static boolean idleUntil(BooleanSupplier condition) {
        return MainTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
