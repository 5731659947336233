package com.bravora.modulemain.mvpdisplay.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;


import com.bravora.modulemain.MainTestSupport;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/** The main screen's device list, fed by the user's devices on the stub server, each row named and labelled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35MainActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void deviceListShowsTheBoundCamera() throws Exception {
        MainTestSupport.loginAndBindCamera();
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class).setup().visible().get();
        RecyclerView list = MainTestSupport.deviceList(main);
        boolean shown = MainTestSupport.waitFor(() -> MainTestSupport.findText(list, MainTestSupport.DEVICE_NAME) != null);
        MainTestSupport.shoot(list, "main_device_list");
        assertTrue("the list shows the bound camera", shown);
        assertNotNull("its id under a label", MainTestSupport.findText(list, "ID: " + MainTestSupport.DEVICE_ID));
    }
}
