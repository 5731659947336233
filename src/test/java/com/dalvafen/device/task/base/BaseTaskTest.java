/*
 * Runs single add tasks against one listener that records each callback as a string. It then
 * advances the main looper's clock with idleFor to see when, and how often, a task reports.
 * mTimeoutsBeforeStop sets how many timeouts the listener lets through before it ends the task.
 * Tasks are started with exec, given a delay and the setup info. The scan tasks are released at
 * the end of their tests.
 */
package com.dalvafen.device.task.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.common.TaskCheckIDFormat;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * How the add steps run: a delayed start, one result per run, a timeout the listener may turn into
 * a retry, and a stop after which nothing is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    /** What a task reported, in order: "done:", "error:" or "timeout:" and the data. */
    private final List<String> mReports = new ArrayList<>();
    /**
     * With the default of 1, the first timeout stops the task; a test raises it before exec to
     * allow retries.
     */
    private int mTimeoutsBeforeStop = 1;

    private final OnTaskChangedListener mListener = new OnTaskChangedListener() {
        @Override
        public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime) {
            mReports.add("timeout");
            // Returns whether to stop. With the count at 2, the first timeout leaves 1, returns
            // false and the task keeps running; the second leaves 0, returns true and the task
            // stops.
            return --mTimeoutsBeforeStop <= 0;
        }

        @Override
        public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish) {
            // Setup info is reported by its id, so the trimmed id can be compared; any other
            // object is appended as it is.
            mReports.add("done:" + (object instanceof DeviceSetupInfo ? ((DeviceSetupInfo) object).getEseeId() : object));
        }

        @Override
        public void onTaskError(DeviceSetupTag taskTag, Object object) {
            mReports.add("error:" + object);
        }
    };

    @BeforeClass
    public static void lanAtHome() {
        // Keeps the scan tasks' LAN traffic on this machine for every test in the class.
        System.setProperty("device.lan.host", "127.0.0.1");
    }

    private static DeviceSetupInfo device(String id) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(id);
        return info;
    }

    private static void runFor(long millis) {
        // Advances the paused main looper's clock and runs every task due within it, so delays and
        // timeouts pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startsAfterTheDelayAndReportsOnce() {
        TaskCheckIDFormat task = new TaskCheckIDFormat(RuntimeEnvironment.getApplication(), DeviceSetupTag.CHECK_ID_FORMAT, 0);
        task.setCallback(mListener);
        // With a delay of 1000, nothing has been reported by 900 and exactly one report has come
        // by 1100. The padded id is reported without its spaces.
        assertTrue(task.exec(1000L, device(" 123456789 ")));
        runFor(900);
        assertTrue("not started yet", mReports.isEmpty());
        runFor(200);
        assertEquals(List.of("done:123456789"), mReports);
        assertFalse(task.isRunning());
    }

    @Test
    public void badIdIsAnErrorAndMissingArgumentsDoNotStart() {
        TaskCheckIDFormat task = new TaskCheckIDFormat(RuntimeEnvironment.getApplication(), DeviceSetupTag.CHECK_ID_FORMAT, 0);
        task.setCallback(mListener);
        // Called without setup info, exec returns false and the task reports nothing.
        assertFalse(task.exec(0L));
        // A five-digit id starts the task, but it ends in exactly one error carrying code -5.
        assertTrue(task.exec(0L, device("12345")));
        runFor(10);
        assertEquals(List.of("error:-5"), mReports);
    }

    @Test
    public void timeoutRetriesUntilTheListenerStopsIt() {
        mTimeoutsBeforeStop = 2;
        TaskScanLanDevice task = new TaskScanLanDevice(RuntimeEnvironment.getApplication(), DeviceSetupTag.SEARCH_DEVICE_1, 500);
        task.setCallback(mListener);
        // No device answers this id, so the 500 timeout is reached; each 510 step passes it once.
        assertTrue(task.exec(0L, device("999999999")));
        runFor(510);
        assertEquals(List.of("timeout"), mReports);
        assertTrue("retried", task.isRunning());
        runFor(510);
        assertEquals(List.of("timeout", "timeout"), mReports);
        assertFalse(task.isRunning());
        task.release();
    }

    @Test
    public void nothingIsReportedAfterAStop() {
        TaskScanLanDevice task = new TaskScanLanDevice(RuntimeEnvironment.getApplication(), DeviceSetupTag.SEARCH_DEVICE_1, 500);
        task.setCallback(mListener);
        assertTrue(task.exec(0L, device("999999999")));
        runFor(100);
        // After the stop, idling far past the 500 timeout brings neither a timeout nor a result.
        task.requestStop();
        runFor(2000);
        assertTrue(mReports.isEmpty());
        assertFalse(task.isRunning());
        task.release();
    }
}
