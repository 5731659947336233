/*
 * Shows guide page 2, about where to put the device. The page content and image come from the
 * first info entry, with page 2's default image as the fallback. Both buttons get 14 sp text. Next
 * forwards all intent extras to the base station preview, and finish returns to the main screen
 * with a result flag.
 */
package com.dalvafen.device.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;

import com.dalvafen.device.activity.guide.adapt.X35GuidePlacementAdapt;
import com.bravora.commonutils.router.RouterUtil;

@Route(path = RouterPath.ModuleDevice.X35GuidePlacementActivity)
public class X35GuidePlacementActivity extends X35GuideCommonDisplayActivity {


  @Override
  void initSpecialPage() {
      // Page 2 is selected before the data is read.
      transformTargetPage(2);
      initSpecialData();
      initSpecialStyle();
      initPageAdapt(new X35GuidePlacementAdapt(this));
  }

  private void initSpecialData() {
          data.setDefaultImg(defaultImgUrl.get(2).getImg());
          // Always reads info entry 0, whatever page is current.
          data.setContent(getInfo(0).get("content"));
          data.setImgUrl(getInfo(0).get("img"));
  }

  private void initSpecialStyle() {
      btn_nextPage.setTextSize(14);
      btn_finish.setTextSize(14);
  }

  @Override
  void initSpecialEvent() {
    btn_nextPage.setOnClickListener(v -> {
      RouterUtil.build("/ModuleDevice/X35BaseStationPreviewActivity")
              .with(getIntent().getExtras())
              .navigation();
    });
    btn_finish.setOnClickListener(v -> {
        // Sends from=1 and result=true. CLEAR_TOP removes any activities above an existing main
        // screen instead of stacking a new one on top.
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from",1)
                .withBoolean("result",true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(getBaseContext());
    });
    iv_title_back.setOnClickListener(v -> {
        onBackPressed();
    });
  }


}
