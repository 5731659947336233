package com.bravora.modulemain.x350.view;

import static org.junit.Assert.assertTrue;

import com.bravora.modulemain.MainTestSupport;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServerRule;

/** The camera's storage page, opened from its settings: the card's use. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class X35DevSettingStorageActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void storagePageShowsTheCardsUse() throws Exception {
        X35DevSettingStorageActivity storage = openStoragePage();
        // the stand-in camera's card: 30413 MB, 21811 MB of them free
        String used = storage.getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": 28%";
        boolean shown = MainTestSupport.waitFor(() -> MainTestSupport.findText(MainTestSupport.settingsList(storage), used) != null);
        MainTestSupport.shoot(storage, "storage_settings");
        assertTrue("the page shows the card's use", shown);
    }

    private static X35DevSettingStorageActivity openStoragePage() {
        MainTestSupport.loginAndBindCamera();
        return MainTestSupport.openRow(MainTestSupport.openCameraSettings(),
                RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_deviceSetting_Storage_settings), X35DevSettingStorageActivity.class);
    }
}
