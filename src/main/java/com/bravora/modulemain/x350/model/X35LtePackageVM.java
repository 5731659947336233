/*
 * Fetches the 4G data packages of a device's LTE module and lists them as read-only rows in an
 * available and an unavailable section. initData asks the module to refresh, with a loading
 * indicator around the request. The callback reads three package lists by index and hands them to
 * addViews, or fires emptyList when the refresh reports failure. Each row shows the package name,
 * its purchase date from formatBuyTime and a coloured status text.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 写 SettingViewModel 方法前，请先查看 X35BaseSettingCommonListVM 有无可以直接使用的方法
 */
public class X35LtePackageVM extends X35BaseSettingCommonListVM {

    /**
     * Fired when the refresh callback reports a non-zero type; a successful refresh with no
     * packages shows no rows and does not fire it.
     */
    public final SingleLiveEvent<Void> emptyList = new SingleLiveEvent<>();

    private LTEAPI mLte;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public X35LtePackageVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mLte = mDeviceWrapper.getLTE();
        // Without an LTE module nothing is loaded: no indicator, no rows and no emptyList event.
        if (mLte == null) {
            return;
        }
        showLoading();
        mLte.refreshPackList((errType, type, content) -> {
            boolean showlist = true;
            if (type == 0) {
                // Lists are read by index 0, 1 and 2. The list from index 1 is passed first to
                // addViews, so its rows get the in-use label.
                List<PackageListInfo.DataBean> vaildPackList = mLte.getPackList(0);
                List<PackageListInfo.DataBean> invaildPackList = mLte.getPackList(1);
                List<PackageListInfo.DataBean> usedPackList = mLte.getPackList(2);

                addViews(invaildPackList, vaildPackList, usedPackList);
            } else {
                showlist = false;
            }
            if (!showlist) {
                emptyList.post();
            }
            // Hides the indicator on both success and failure.
            dismissLoading();
        });
    }

    private void addViews(List<PackageListInfo.DataBean> invaildPackList, List<PackageListInfo.DataBean> vaildPackList, List<PackageListInfo.DataBean> usedPackList) {
        // The available section appears when either of the first two lists has entries. Rows from
        // the first list get the in-use text in blue, and rows from the second get the unused text
        // in a dark colour; no row has an arrow.
        if (!invaildPackList.isEmpty() || !vaildPackList.isEmpty()) {
            addSection(getString(SrcStringManager.SRC_Devicesetting_Available_packages));
            for (PackageListInfo.DataBean pack : invaildPackList) {
                addCommonItem(pack.getPackageName(),
                        formatBuyTime(pack.getBuyTime()),
                        getString(SrcStringManager.SRC_devicesetting_4G_card_package_using))
                        .withRightTextColor(0xff4d94ff)
                        .withShowNext(false);
            }
            // 未开始套餐深色显示
            for (PackageListInfo.DataBean pack : vaildPackList) {
                addCommonItem(pack.getPackageName(),
                        formatBuyTime(pack.getBuyTime()),
                        getString(SrcStringManager.SRC_devicesetting_4G_card_package_unused))
                        .withRightTextColor(0xff2a363e)
                        .withShowNext(false);
            }
        }
        // The unavailable section is added only for a non-empty third list, and its rows are drawn
        // at half opacity.
        if (!usedPackList.isEmpty()) {
            addSection(getString(SrcStringManager.SRC_Devicesetting_Unavailable_packages));
            // 使用过的套餐深色显示
            for (PackageListInfo.DataBean pack : usedPackList) {
                addCommonItem(pack.getPackageName(),
                        formatBuyTime(pack.getBuyTime()),
                        getString(SrcStringManager.SRC_adddevice_used))
                        .withRightTextColor(0xff2a363e)
                        .withShowNext(false)
                        .withAlpha(0.5f);
            }
        }
        postItems();
    }

    private String formatBuyTime(long buyTime) {
        // A zero or negative time gives the purchase-time failure text instead of a date.
        if (buyTime <= 0) {
            return getString(SrcStringManager.SRC_devicesetting_purchase_time_fail);
        }
        // buyTime is in seconds and is multiplied by 1000 for SimpleDateFormat, which prints
        // yyyy/MM/dd in the default time zone after the purchase-time label.
        return getString(SrcStringManager.SRC_devicesetting_4G_card_management_purchase_time) + mDateFormat.format(buyTime * 1000L);
    }
}
