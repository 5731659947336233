/*
 * Grants the media read permissions, opens the QR page with a Base64-encoded address in its
 * "WechatQrCode" extra, taps save and at once leaves through back. It then waits until the shared
 * IO pool has completed more tasks than before the save, drains the main looper, and checks that
 * no dialog is left showing. The completed-task count taken before the tap is the baseline that
 * tells the wait the background work has ended.
 */
package com.bravora.modulemain.feature.binocular;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The WeChat QR code page, opened as the binocular camera's settings open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WechatQrCodeActivityTest {

    /** Save tapped and the page left at once, before the picture is stored: no success dialog comes up on the closed page. */
    @Test
    public void leavingWhileTheSaveRunsShowsNoSuccessDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WechatQrCodeActivity.class)
                .putExtra("WechatQrCode", Base64.encodeToString("https://example.com/follow".getBytes(), Base64.DEFAULT));
        WechatQrCodeActivity page = Robolectric.buildActivity(WechatQrCodeActivity.class, open).setup().visible().get();
        View back = page.findViewById(R.id.title_back_iv);
        assertTrue(MainTestSupport.onScreen(back));
        // Snapshot taken before save is tapped, so the wait below only passes once a task finishes
        // after the tap.
        long saves = ThreadUtils.getIoThreadPool().getCompletedTaskCount();
        MainTestSupport.tap(page.findViewById(R.id.btn_save));
        // Clicked straight after save with no wait between, so the page is finishing while the
        // save's background work is still pending or running.
        back.performClick();
        assertTrue("the page is left", page.isFinishing());
        assertTrue("the save ends", MainTestSupport.waitFor(() -> ThreadUtils.getIoThreadPool().getCompletedTaskCount() > saves));
        // Runs whatever the finished save posted back to the main thread, so a dialog it would
        // raise has had its chance to show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // getShownDialogs keeps every dialog shown during the test; only one still showing fails
        // the check.
        assertTrue("no dialog shows on the page left", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
