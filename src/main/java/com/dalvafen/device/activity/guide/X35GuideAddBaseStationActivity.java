/*
 * First step of the base-station guide. It switches the shared template to the ADD_BASE_STATION
 * page and fills the page data with the default image, plus content and image from the server
 * guide when a base station ID is cached. The next button routes to the lamp-status guide and
 * carries mSetupInfo along. The back key opens the quit confirmation instead of leaving the page.
 */
package com.dalvafen.device.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import com.blankj.utilcode.util.StringUtils;
import com.dalvafen.device.activity.guide.adapt.X35GuideAddBaseStationAdapt;
import com.bravora.commonutils.router.RouterUtil;

/**
 * 描述:添加基站引导页面
 */
@Route(path = RouterPath.ModuleDevice.X35GuideAddBaseStationActivity)
public class X35GuideAddBaseStationActivity extends X35GuideCommonDisplayActivity {

    /**
     * 每个不同的页面不一样
     */
    @Override
    void initSpecialPage() {
        // transformTargetPage must run first: it sets currentPage and reloads instructions, and
        // initSpecialData reads both through getInfo.
        transformTargetPage(ADD_BASE_STATION);
        initSpecialData();
        initSpecialStyle();
        initPageAdapt(new X35GuideAddBaseStationAdapt(this));
    }

    private void initSpecialData() {
        // The default image is always set here; server content and image are added only when an ID
        // is cached.
        data.setDefaultImg(defaultImgUrl.get(ADD_BASE_STATION).getImg());

        if (!StringUtils.isEmpty(baseStationID)) {
            data.setContent(getInfo(currentPage).get("content"));
            data.setImgUrl(getInfo(currentPage).get("img"));
        }
    }

    /**
     * 初始化跳转到下一个页面的点击事件
     */
    @Override
    void initSpecialEvent() {
        /* 下一页点击事件*/
        btn_nextPage.setOnClickListener(view ->
                RouterUtil.build("/ModuleDevice/X35GuideLampStatusActivity")
                        .withSerializable("setup_info", mSetupInfo)
                        .navigation()
        );
    }

    /**
     * 返回键弹出退出添加的确认框
     */
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing the page.
        clickBackTitle();
    }

    private void initSpecialStyle() {
    }
}
