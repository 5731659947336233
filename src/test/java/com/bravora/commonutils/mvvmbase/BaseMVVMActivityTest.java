/*
 * Runs a real MVVM screen to check that its base wiring works. The page reads its order type from
 * the intent into the view model and shows the matching failure text. Loading, error and action
 * events posted by the view model must reach the page once the main looper is idled. A second test
 * checks that the LiveDataBus channel does not replay a value set before the page observes it.
 */
package com.bravora.commonutils.mvvmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bravora.commonutils.weight.X35LoadingDialog;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleOperateFailBinding;
import com.bravora.modulemain.x350.model.X35DevSetting4gBleOperateFailVM;
import com.bravora.modulemain.x350.view.X35DevSetting4gBleOperateFailActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.helper.BleDeviceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The MVVM base under a real screen (the Bluetooth reset-failed guide): the page binds its layout
 * and view model, and what the view model posts (loading, error, actions) reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMVVMActivityTest {

    @Test
    public void viewModelEventsReachThePage() {
        // The extra carries the ordinal of RESET. The view model must turn it back into RESET, and
        // the bound text view must show the reset-failed string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X35DevSetting4gBleOperateFailActivity.class)
                .putExtra("order_type", BleDeviceHelper.OrderType.RESET.ordinal());
        X35DevSetting4gBleOperateFailActivity page = Robolectric.buildActivity(X35DevSetting4gBleOperateFailActivity.class, intent)
                .setup().get();
        X35DevSetting4gBleOperateFailVM vm = (X35DevSetting4gBleOperateFailVM) page.viewModel;
        assertEquals(BleDeviceHelper.OrderType.RESET, vm.getType());
        assertEquals(page.getString(SrcStringManager.SRC_deviceSetting_reset_failed),
                ((X35MainActivityDevSetting4gBleOperateFailBinding) page.binding).failTypeTv.getText().toString());

        vm.showLoading("wait");
        // The loading request only reaches the page after the main looper runs, so the looper is
        // idled before each check that follows a post.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The newest dialog must be an X35LoadingDialog that is showing. The dismiss that follows
        // must hide that same instance.
        assertTrue(loading instanceof X35LoadingDialog && loading.isShowing());
        vm.dismissLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        vm.showErrorMsg("save failed");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("save failed", ShadowToast.getTextOfLatestToast());

        // an action is handed to the page once; an observer that comes later (a rotation) gets no replay
        List<Integer> first = new ArrayList<>(), later = new ArrayList<>();
        // This observer is registered before the action is posted, so it receives action 65
        // exactly once.
        vm.getAction().observe(page, a -> first.add(a.getAction()));
        vm.postAction(new ViewAction<>(65, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // This observer is attached after 65 was delivered. Idling again must give it nothing,
        // showing that actions are not replayed to late observers.
        vm.getAction().observe(page, a -> later.add(a.getAction()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(65), first);
        assertTrue(later.isEmpty());
    }

    @Test
    public void aBusValueSentBeforeAShownPageObservesIsNotReplayed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X35DevSetting4gBleOperateFailActivity.class)
                .putExtra("order_type", BleDeviceHelper.OrderType.RESET.ordinal());
        X35DevSetting4gBleOperateFailActivity page = Robolectric.buildActivity(X35DevSetting4gBleOperateFailActivity.class, intent)
                .setup().get();
        // The bus returns one channel per name. Value 3 is set before any observer is attached.
        NoStickyMutableLiveData<Integer> bus = LiveDataBus.getInstance().with("total_message", Integer.class);
        bus.setValue(3);
        List<Integer> seen = new ArrayList<>();
        bus.observe(page, seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        // A value set before observe must not be delivered. Only the 4 set afterwards reaches the
        // observer.
        assertTrue("the value sent before is not replayed, got " + seen, seen.isEmpty());
        bus.setValue(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4), seen);
        // LiveDataBus is a singleton, so the channel is removed to stop it carrying into other
        // tests.
        LiveDataBus.getInstance().remove("total_message");
    }
}
