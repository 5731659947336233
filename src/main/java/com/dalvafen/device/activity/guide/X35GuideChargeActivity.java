/*
 * Final charging step of the base-station guide. It shows the charging page's image, content and
 * image URL from the first server instruction when a base station ID is cached. It then relabels
 * the next button as a start-use button. That button returns to the main activity with result
 * true, clearing the activities above it. Unlike the first guide page, the back arrow here calls
 * onBackPressed directly rather than opening the quit dialog.
 */
package com.dalvafen.device.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.dalvafen.device.activity.guide.adapt.X35GuideChargeAdapt;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 描述: 设备充电的页面
 */
@Route(path = RouterPath.ModuleDevice.X35GuideChargeActivity)
public class X35GuideChargeActivity extends X35GuideCommonDisplayActivity {

    @Override
    void initSpecialPage() {
        transformTargetPage(ADD_BASE_STATION_DEVICE_CHARGE);
        initSpecialData();
        initSpecialStyle();
        initPageAdapt(new X35GuideChargeAdapt(this));
    }

    private void initSpecialData() {
        // Unlike the first guide page, the default image is also set only when an ID is cached.
        // getInfo(0) always takes the first charging instruction.
        if (!StringUtils.isEmpty(baseStationID)) {
            data.setDefaultImg(defaultImgUrl.get(ADD_BASE_STATION_DEVICE_CHARGE).getImg());
            data.setContent(getInfo(0).get("content"));
            data.setImgUrl(getInfo(0).get("img"));
        }
    }

    private void initSpecialStyle() {
        // This overrides the "next" text that transformTargetPage sets, so it has to run after
        // that call.
        btn_nextPage.setText(SrcStringManager.SRC_cloud_start_use);
        btn_nextPage.setTextSize(14);
    }

    @Override
    void initSpecialEvent() {
        /* 下一页点击事件*/
        btn_nextPage.setOnClickListener(view ->
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 1)
                        .withBoolean("result", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(getBaseContext())
        );

        /* 标题栏点击事件，响应返回事件*/
        iv_title_back.setOnClickListener(view -> onBackPressed());
    }
}
