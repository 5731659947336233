package com.bradelor.moduleperson.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bradelor.moduleperson.PersonTestSupport;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * Help from the personal centre for cameras two service companies look after: the support centre
 * lists them, and the tapped camera opens its company's knowledge page, whose chat button opens the
 * company's chat. (A class of its own: the router starts screens on the application it was set up
 * with, the first test's.)
 */
@RunWith(RobolectricTestRunner.class)
public class CustomKnowledgeActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void aCameraOfAServiceCompanyReachesItsKnowledgePageAndItsChat() {
        MainTestSupport.loginAndBindCamera();
        MainTestSupport.bindCamera("2100123457", "Garden");
        String pages = server.get().getBaseUrl() + "/help/company/";
        server.get().getState().addServiceCompany(MainTestSupport.DEVICE_ID, 7, "Front Door Service", pages + "knowledge", pages + "chat");
        server.get().getState().addServiceCompany("2100123457", 8, "Garden Service", pages + "garden", pages + "garden-chat");

        Intent help = PersonTestSupport.openFromPersonalCentre(SrcStringManager.SRC_me_help);
        assertTrue("the main screen lists the cameras", MainTestSupport.waitFor(() -> DeviceListManager.getDefault().findDevice(MainTestSupport.DEVICE_ID) != null
                && DeviceListManager.getDefault().findDevice("2100123457") != null));
        SupportCenterActivity centre = Robolectric.buildActivity(SupportCenterActivity.class, help).setup().visible().get();
        // two companies: the support centre lists the cameras, each row with its arrow, with no network failure or reload beside them
        View row = (View) MainTestSupport.shown(centre.findViewById(R.id.expandableListView), MainTestSupport.DEVICE_NAME).getParent();
        assertTrue("the camera's row shows its arrow", MainTestSupport.onScreen(row.findViewById(R.id.setting_item_arrow_iv)));
        MainTestSupport.tap(centre.findViewById(R.id.expandableListView), MainTestSupport.DEVICE_NAME);
        assertFalse(centre.findViewById(R.id.network_tips_tv).isShown() || centre.findViewById(R.id.reload_tv).isShown());
        Intent knowledge = PersonTestSupport.nextStarted();
        assertEquals(CustomKnowledgeActivity.class.getName(), knowledge.getComponent().getClassName());
        CustomKnowledgeActivity page = Robolectric.buildActivity(CustomKnowledgeActivity.class, knowledge).setup().visible().get();
        assertEquals(pages + "knowledge", shadowOf((WebView) page.findViewById(R.id.custom_knowledge_webview)).getLastLoadedUrl());
        MainTestSupport.tap(page.findViewById(R.id.custom_knowledge_kefu_fl));
        Intent chat = PersonTestSupport.nextStarted();
        assertEquals(JivoChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(pages + "chat", chat.getStringExtra("jivo_web_url"));
    }
}
