package com.dalvafen.device.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The failure code of an add flow: what the failure page reads back of each step.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTaskManagerTest {

    @Test
    public void aStepRunTwiceLeavesTheLaterStepsInTheirPlaces() {
        DeviceTaskManager manager = new DeviceTaskManager(RuntimeEnvironment.getApplication());
        manager.setType(DeviceSetupType.ID);
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("123456789");
        // the id check runs, and again when the round starts over; the device list is then skipped
        for (int round = 0; round < 2; round++) {
            manager.moveToFirst();
            assertEquals(DeviceSetupTag.CHECK_ID_FORMAT, manager.nextTask());
            assertTrue(manager.doTask(DeviceSetupTag.CHECK_ID_FORMAT, 0L, info));
        }
        assertEquals(DeviceSetupTag.GET_DEVICE_LIST, manager.nextTask());
        manager.skipTask();
        TaskErrorInfo read = DeviceTaskManager.convertErrorInfo(manager.getStateCode(DeviceSetupTag.GET_DEVICE_LIST, false));
        assertEquals("the device list reads as skipped", TaskStateHelper.COMMON.SKIP, read.getSearchCode());
    }
}
