package com.bravora.modulemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.setting.GatewaySettingActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.view.X35DevSettingAdvSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * What the main screens' tests share: a user logged in through the app's controllers against the
 * stub server, a camera bound to that user, bounded waits that run the main looper, screenshots.
 */
public final class MainTestSupport {
    public static final String USER = "main.user@example.com";
    public static final String PASSWORD = "Passw0rd1";
    public static final String DEVICE_ID = "2100123456";
    public static final String DEVICE_NAME = "Front door";

    private MainTestSupport() {
    }

    /**
     * Agrees to the privacy policy, registers and logs in USER the way the login screen does, then
     * binds DEVICE_ID to it.
     */
    public static void loginAndBindCamera() {
        loginAndBindCamera(DEVICE_ID, null);
    }

    /** As loginAndBindCamera(), binding the camera id, named DEVICE_NAME, with its serial (a "JAF…" serial is a panorama camera). */
    public static void loginAndBindCamera(String id, String serial) {
        HabitCache.setFirstInstall(false);
        AppService.getAPP().initSecondStep();
        AtomicReference<Integer> registered = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().register(USER, PASSWORD, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> registered.set(code));
        waitFor(() -> registered.get() != null);
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().login(USER, PASSWORD, LoginUserInfo.class,
                (JAResultListener<Integer, LoginUserInfo>) (code, info, e) -> login.set(code == 1 ? info : new LoginUserInfo()));
        waitFor(() -> login.get() != null);
        UserCache cache = UserCache.getInstance();
        cache.setUserName(USER);
        cache.setUserPassword(PASSWORD);
        cache.setAccessToken(login.get().getAccess_token());
        cache.setLoginTime(System.currentTimeMillis());
        cache.setExpireIn(login.get().getExpire_in() + System.currentTimeMillis() / 1000);
        bindCamera(id, DEVICE_NAME, serial);
    }

    /** As loginAndBindCamera(id, serial), the camera then bound again with four channels; the main screen once its list has them. */
    public static X35MainActivity bindWithFourChannels(String id, String serial) {
        loginAndBindCamera(id, serial);
        bindCamera(id, DEVICE_NAME, serial, 4);
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        deviceList(main);
        assertTrue(waitFor(() -> DeviceListManager.getDefault().findDevice(id) != null
                && DeviceListManager.getDefault().findDevice(id).getChannelCount() == 4));
        return main;
    }

    /** session (a set session of camera id's, with whatever else it is to hold) turns its video service (live and playback) off. */
    public static void turnVideoServiceOff(String id, SetOptionSession session) {
        AtomicInteger set = new AtomicInteger(-1);
        session.usePassword().enableLiveFeature(false).enablePlaybackFeature(false)
                .addListener((device, code, response, channel) -> set.set(code)).commit();
        assertTrue(waitFor(() -> set.get() == 0));
        readCamera(id, parts -> parts.appendModeSetting());
    }

    /**
     * The settings of camera id in main's list, reached as a user does: session turns its video
     * service off (turnVideoServiceOff), so its live view offers to open it.
     */
    public static GatewaySettingActivityV2 openSettingsFromLiveView(X35MainActivity main, String id, SetOptionSession session) {
        turnVideoServiceOff(id, session);
        Intent live = tapCameraInList(main, R.id.major_fl);
        assertEquals(CommonDisplayActivityV3.class.getName(), live.getComponent().getClassName());
        CommonDisplayActivityV3 display = Robolectric.buildActivity(CommonDisplayActivityV3.class, live).setup().visible().get();
        tap(display.getWindow().getDecorView(), display.getString(SrcStringManager.SRC_playback_go_to_open));
        Intent next = nextScreen();
        assertEquals(GatewaySettingActivityV2.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GatewaySettingActivityV2.class, next).setup().visible().get();
    }

    /** The user's camera can record to the cloud (ability 5) and has its free cloud trial. */
    public static void cloudPlanInEffect() {
        loginAndBindCamera();
        cloudCameraWithTrial(DEVICE_ID, DEVICE_NAME);
    }

    /** Binds the camera id, named name, to the logged-in user as one that records to the cloud (ability 5), with its free trial. */
    public static void cloudCameraWithTrial(String id, String name) {
        AtomicReference<Integer> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(UserCache.getInstance().getAccessToken(), id, "",
                "admin", "admin123", name, 0, 1, null, null, 0, "[5]", false, null, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        waitFor(() -> bound.get() != null);
        assertEquals("bound", 1, (int) bound.get());
        AtomicReference<Integer> trial = new AtomicReference<>();
        OpenAPIManager.getInstance().getCloudController().trialDevice(UserCache.getInstance().getAccessToken(), id, "0",
                BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> trial.set(code));
        waitFor(() -> trial.get() != null);
        assertEquals("the trial is taken", 1, (int) trial.get());
    }

    /** The phone has the payment app, which opens the payment links ("alipays:") a store page hands on. */
    public static void installPayApp() {
        ComponentName payApp = new ComponentName("com.example.payapp", "com.example.payapp.PayActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(payApp);
        IntentFilter payLinks = new IntentFilter(Intent.ACTION_VIEW);
        payLinks.addCategory(Intent.CATEGORY_DEFAULT);
        payLinks.addDataScheme("alipays");
        packages.addIntentFilterForActivity(payApp, payLinks);
    }

    /** Runs the main looper until the condition holds (at most about 30 seconds). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The device list of the main screen. */
    public static RecyclerView deviceList(Activity main) {
        waitFor(() -> main.findViewById(R.id.list_rv) != null);
        return main.findViewById(R.id.list_rv);
    }

    /**
     * Opens the main screen, taps the view of the bound camera's row in its device list and returns
     * the screen that the tap asks for (the intent of the activity started next).
     */
    public static Intent tapCameraInList(int viewId) {
        return tapCameraInList(Robolectric.buildActivity(X35MainActivity.class).setup().visible().get(), viewId);
    }

    /** Taps the view of the bound camera's row in the device list of main; returns the screen asked for. */
    public static Intent tapCameraInList(X35MainActivity main, int viewId) {
        tapInCameraRow(main, viewId);
        return nextStarted();
    }

    /**
     * Opens the main screen, then the settings of the bound camera as the user does: the row's
     * menu, then its setting entry.
     */
    public static X35DevSettingSingleActivity openCameraSettings() {
        return openCameraSettings(Robolectric.buildActivity(X35MainActivity.class).setup().visible().get());
    }

    /** Opens the settings of the bound camera from the device list of main: the row's menu, then its setting entry. */
    public static X35DevSettingSingleActivity openCameraSettings(X35MainActivity main) {
        return openCameraSettings(main, X35DevSettingSingleActivity.class);
    }

    /** Opens the settings of the bound camera from main's device list, the row's menu and its setting entry, as a screen of type. */
    public static <T extends Activity> T openCameraSettings(X35MainActivity main, Class<T> type) {
        tapInCameraRow(main, R.id.menu_iv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_setting));
        Intent next = nextStarted();
        assertEquals("the settings screen", type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    /** Taps the row showing text in the list of a settings screen; opens the screen it asks for. */
    public static <T extends Activity> T openRow(Activity screen, String text, Class<T> type) {
        tap(settingsList(screen), text);
        return Robolectric.buildActivity(type, nextStarted()).setup().visible().get();
    }

    /** Opens Advanced settings from the camera's settings: the row with its arrow, below its section's title of the same words. */
    public static X35DevSettingAdvSettingActivity openAdvancedSettings(X35DevSettingSingleActivity settings) {
        RecyclerView list = settingsList(settings);
        String advancedWords = settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings);
        shown(list, advancedWords);
        list.scrollBy(0, list.getHeight() / 2);
        View advancedRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.iv_next_arrow) != null && findText(row, advancedWords) != null) {
                advancedRow = row;
            }
        }
        tap(advancedRow);
        return Robolectric.buildActivity(X35DevSettingAdvSettingActivity.class, nextStarted()).setup().visible().get();
    }

    /** Taps the settings screen's Save and waits for "Save success". */
    public static void saveSettings(Activity settings) {
        ShadowToast.reset();
        tap(settings.findViewById(R.id.common_title_right_fl));
        assertTrue("Save success", waitFor(() -> settings.getString(SrcStringManager.SRC_save_success)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    /** The options of camera id once a get session (with its password) has read the parts asked for back from it. */
    public static Options readCamera(String id, UnaryOperator<GetOptionSession> parts) {
        Options camera = DeviceListManager.getDefault().findDevice(id).getDevice().getOptions();
        AtomicInteger read = new AtomicInteger(-1);
        parts.apply(camera.newGetSession().usePassword()).addListener((device, code, response, channel) -> read.set(code)).commit();
        assertTrue(waitFor(() -> read.get() == 0));
        return camera;
    }

    /** The list of a settings screen (rv_content, or recycler_view on the DeviceSettingActivity screens). */
    public static RecyclerView settingsList(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        return list != null ? list : screen.findViewById(R.id.recycler_view);
    }

    /**
     * Taps the shown text under root (a list is scrolled to it): the nearest view that takes taps,
     * such as its list row.
     */
    public static void tap(View root, String text) {
        View view = shown(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("nothing takes a tap on: " + text);
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The text under root as a user sees it inside the screen (a list is scrolled to it), or null. */
    public static TextView shown(View root, String text) {
        AtomicReference<TextView> shown = new AtomicReference<>();
        boolean seen = waitFor(() -> {
            shown.set(findText(root, text));
            if ((shown.get() == null || !onScreen(shown.get())) && root instanceof RecyclerView) {
                if (root.canScrollVertically(1)) {
                    root.scrollBy(0, root.getHeight() / 2);
                } else {
                    ((RecyclerView) root).scrollToPosition(0);
                }
            }
            return shown.get() != null && onScreen(shown.get());
        });
        return seen ? shown.get() : null;
    }

    /**
     * Taps view as a user does: only a view that is shown, has a size and lies inside its window
     * takes the tap; any other fails the test.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!onScreen(view)) {
            throw new AssertionError("a user cannot tap " + view + " (shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight() + ")");
        }
        view.performClick();
    }

    /** Touches view as a user does: a finger down and up on its middle, through its window. */
    public static void touch(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Touches the middle of words inside the shown text view as a user does (a link in those words takes it). */
    public static void touch(TextView view, String words) {
        int middle = view.getText().toString().indexOf(words) + words.length() / 2;
        if (!onScreen(view) || middle < words.length() / 2) {
            throw new AssertionError("not shown: " + words);
        }
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(middle);
        touch(view, view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle),
                view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    private static void touch(View view, float inX, float inY) {
        float[] at = inWindow(view);
        float x = at[0] + inX, y = at[1] + inY;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put down on view, moved across it from x1 to x2 at height y and lifted, through its window. */
    public static void drag(View view, float x1, float x2, float y) {
        float[] at = inWindow(view);
        float dx = at[0], dy = at[1] + y;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, dx + x1, dy, 0));
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, dx + x1 + (x2 - x1) * i / 4, dy, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, dx + x2, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger held on the shown view as a user holds it: down on its middle, a real pause of
     * realMillis (for a microphone that gives sound in real time), the app's clock on by held, up.
     */
    public static void hold(View view, long realMillis, Duration held) throws InterruptedException {
        assertTrue("shown: " + view, onScreen(view));
        float[] at = inWindow(view);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(realMillis);
        shadowOf(Looper.getMainLooper()).idleFor(held);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A microphone the app may record from, giving 8 kHz 16-bit sound as fast as one does: on the
     * app's clock, or in real time for a page that times the take by the wall clock.
     */
    public static void microphone(boolean realTime) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                if (!realTime) {
                    SystemClock.sleep(size / 16);
                    return size;
                }
                try {
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The player the app makes next; it opens only the given sound file, once it is there (4 s long). */
    public static AtomicReference<ShadowMediaPlayer> player(File sound) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(sound.getPath())) && sound.exists() ? new ShadowMediaPlayer.MediaInfo(4000, 0) : null);
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));
        return player;
    }

    /** Where view's top left corner lies in its window. */
    private static float[] inWindow(View view) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationOnScreen(at);
        view.getRootView().getLocationOnScreen(origin);
        return new float[]{at[0] - origin[0], at[1] - origin[1]};
    }

    /** Whether view is shown, has a size and lies, at least in part, inside its window. */
    public static boolean onScreen(View view) {
        Rect visible = new Rect();
        View window = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
                && visible.intersect(0, 0, window.getWidth(), window.getHeight());
    }

    /** Whether right is shown right of left, on its line (their heights overlap), in the window. */
    public static boolean rightOfOnItsLine(View left, View right) {
        int[] l = new int[2], r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        return onScreen(right) && r[0] >= l[0] + left.getWidth() && r[1] < l[1] + left.getHeight() && l[1] < r[1] + right.getHeight();
    }

    private static void tapInCameraRow(X35MainActivity main, int viewId) {
        RecyclerView list = deviceList(main);
        View item = list.findContainingItemView(shown(list, DEVICE_NAME));
        // the row's menu first: its share entry and the title's share mark have the same id
        View menu = item.findViewById(R.id.common_menu);
        tap(menu.findViewById(viewId) != null ? menu.findViewById(viewId) : item.findViewById(viewId));
    }

    /** The intent of the activity started next (waits for it). */
    public static Intent nextStarted() {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** The next screen the app starts, past the permission requests that the main screen makes on its own. */
    public static Intent nextScreen() {
        Intent next = nextStarted();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted();
        }
        return next;
    }

    /** ARouter keeps the app of the test that first used it; points it at this test's app, as a phone's app outlives its screens. */
    public static void routeFromThisApp() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
    }

    /** The shown text view under v whose text is text, or null. */
    public static TextView findText(View v, String text) {
        return findText(v, shown -> text.contentEquals(shown));
    }

    /** The first shown text view under v whose text passes the check, or null. */
    public static TextView findText(View v, Predicate<CharSequence> check) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && check.test(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), check);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes what the activity shows to target/screens/NAME.png. */
    public static void shoot(Activity activity, String name) throws IOException {
        shoot(activity.getWindow().getDecorView(), name);
    }

    /** Writes what the view shows to target/screens/NAME.png. */
    public static void shoot(View decor, String name) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Binds the camera id, named name, to the logged-in user as the add screens do. */
    public static void bindCamera(String id, String name) {
        bindCamera(id, name, null);
    }

    /** Binds the camera id, named name, with the serial the add screens read from the server (null: none). */
    public static void bindCamera(String id, String name, String serial) {
        bindCamera(id, name, serial, 1);
    }

    /** As bindCamera(id, name, serial), with that many channels. */
    public static void bindCamera(String id, String name, String serial, int channels) {
        AtomicReference<Integer> added = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(UserCache.getInstance().getAccessToken(), id, "", "admin", "admin123",
                name, 0, channels, null, serial, false, BaseInfo.class,
                (JAResultListener<Integer, BaseInfo>) (code, info, e) -> added.set(code));
        waitFor(() -> added.get() != null);
        if (added.get() != 1) {
            throw new AssertionError("device not bound: " + added.get());
        }
    }

    /** Binds the test camera again with these abilities (the server keeps them for the class's other tests). */
    public static void bindWithCapabilities(String capabilities) {
        AtomicReference<Integer> bound = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(UserCache.getInstance().getAccessToken(),
                DEVICE_ID, "", "admin", "admin123", DEVICE_NAME, 0, 1, null, null, 0, capabilities,
                false, null, BaseInfo.class, (JAResultListener<Integer, BaseInfo>) (code, info, e) -> bound.set(code));
        assertTrue(waitFor(() -> bound.get() != null));
        assertEquals("bound", 1, (int) bound.get());
    }
}
