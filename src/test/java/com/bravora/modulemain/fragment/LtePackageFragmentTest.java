/*
 * Hosts the fragment in a bare FragmentActivity with a plain FrameLayout as its container, hands
 * it a one-item list, tears the host down fully, and checks the caller's own list still holds its
 * one item after the fragment is destroyed.
 */
package com.bravora.modulemain.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dalvafen.http.pojo.device.PackageListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** One tab of a 4G card's packages: the list it is given is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LtePackageFragmentTest {

    @Test
    public void theGivenListOutlivesTheTab() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        // Set before create so the fragment's views inflate against a Material Components theme.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FrameLayout frame = new FrameLayout(host.get());
        // The container needs a non-zero id for the transaction to target; this one is derived
        // from the content id.
        frame.setId(android.R.id.content + 1);
        host.create().get().setContentView(frame);
        LtePackageFragment tab = new LtePackageFragment();
        // commitNow attaches the fragment at once while the host is only created, so its views
        // exist before start and resume.
        host.get().getSupportFragmentManager().beginTransaction().add(frame.getId(), tab).commitNow();
        host.start().resume();
        List<PackageListInfo.DataBean> packages = new ArrayList<>();
        packages.add(new PackageListInfo.DataBean());
        tab.updateList(packages);

        // The full teardown runs the fragment's pause, stop and destroy callbacks before the list
        // is checked.
        host.pause().stop().destroy();

        assertEquals("the caller's packages are still there", 1, packages.size());
    }
}
