package com.bravora.commonutils.mvpbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravora.modulemain.databinding.MainX35DemoCentreBinding;
import com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubs.server.StubServerRule;

/**
 * The MVP base under a real screen: the demo centre attaches its presenter in onCreate, the
 * presenter's list reaches the page, and after onDestroy the presenter no longer sees the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMVPActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void presenterSeesThePageFromCreateUntilDestroy() throws Exception {
        ActivityController<X35DemoCentreActivity> controller = Robolectric.buildActivity(X35DemoCentreActivity.class).setup();
        X35DemoCentreActivity page = controller.get();
        Field f = X35DemoCentreActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        BasePresenter<?> presenter = (BasePresenter<?>) f.get(page);
        assertSame(page, presenter.getView());
        assertSame(page, presenter.getContext());

        // onResume asked the presenter for the demo list; its answer stops the page's spinner
        MainX35DemoCentreBinding binding = (MainX35DemoCentreBinding) page.mBinding;
        for (int i = 0; i < 100 && binding.swipeRefreshLayout.isRefreshing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertFalse("the presenter's list reached the page", binding.swipeRefreshLayout.isRefreshing());

        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertFalse(presenter.isViewAttached());
        assertTrue(page.isDestroyed());
    }
}
