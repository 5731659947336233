/*
 * Shows guide page 3. The data comes from page 3's default image and the first info entry. The
 * tv_content_flash_no link is tinted and half transparent so it reads as a secondary choice. Both
 * the next button and that link open the placement guide with the same intent extras, so skipping
 * lands on the same page as continuing.
 */
package com.dalvafen.device.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.adapt.X35GuideStoreCardInstallCheckAdapt;
import com.bravora.commonutils.router.RouterUtil;

@Route(path = RouterPath.ModuleDevice.X35GuideStoreInstallCheckActivity)
public class X35GuideStoreInstallCheckActivity extends X35GuideCommonDisplayActivity {


  @Override
  void initSpecialPage() {
      // Page 3 is selected before the data is read.
      transformTargetPage(3);
      initSpecialData();
      initSpecialStyle();
      initPageAdapt(new X35GuideStoreCardInstallCheckAdapt(this));
  }

  private void initSpecialData() {
          data.setDefaultImg(defaultImgUrl.get(3).getImg());
          data.setContent(getInfo(0).get("content"));
          data.setImgUrl(getInfo(0).get("img"));
  }

  private void initSpecialStyle(){
      tv_content_flash_no.setTextColor(getResources().getColor(R.color.guide_installer_store_later));
      // The 0.5 alpha only dims the link; it still takes clicks.
      tv_content_flash_no.setAlpha(0.5f);
  }

  @Override
  void initSpecialEvent() {
      btn_nextPage.setOnClickListener(v -> {
          RouterUtil.build("/ModuleDevice/X35GuidePlacementActivity")
                  .with(getIntent().getExtras())
                  .navigation();
      });
      // Same target and extras as the next button.
      tv_content_flash_no.setOnClickListener(v -> {
          RouterUtil.build("/ModuleDevice/X35GuidePlacementActivity")
                  .with(getIntent().getExtras())
                  .navigation();
      });
      iv_title_back.setOnClickListener(v -> {
        onBackPressed();
      });
  }


}
