package com.bravora.modulemain.mvpdisplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35AlertMessageAdapter;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import stubs.server.StubServerRule;

/** The main screen's message tab: today's alarms of the user's camera are listed under its week strip, today marked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35AlertMessageFragmentTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void messageTabListsTodaysAlarms() throws Exception {
        MainTestSupport.loginAndBindCamera();
        long now = System.currentTimeMillis() / 1000;
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 120, "");
        server.get().getState().addAlarm(MainTestSupport.DEVICE_ID, 0, "motion", now - 60, "");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(R.id.menu_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("tab_message".equals(tabs.getTabAt(i).getTag())) {
                MainTestSupport.tap(tabs.getTabAt(i).view);
            }
        }
        // the list pulls itself down to load, which takes a moment on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = main.findViewById(R.id.message_list_rv);
        boolean listed = MainTestSupport.waitFor(() -> {
            List<AlertMessageList> rows = ((X35AlertMessageAdapter) list.getAdapter()).getMessageLists();
            return rows != null && rows.size() == 1 && rows.get(0).getList_count() == 2;
        });
        ViewGroup days = main.findViewById(R.id.common_date);
        boolean marked = MainTestSupport.waitFor(() -> days.getChildAt(6).findViewById(R.id.tab_dot).getVisibility() == View.VISIBLE);
        MainTestSupport.shoot(main, "message_tab");
        assertTrue("the camera's two alarms of today are listed", listed);
        assertTrue(MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null);
        assertTrue("today, the last day of the strip, is marked as having alarms", marked);
        assertEquals(View.GONE, days.getChildAt(2).findViewById(R.id.tab_dot).getVisibility());
    }
}
