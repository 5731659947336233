/*
 * Builds the guide page that explains what the base station's light patterns mean. initSpecialPage
 * selects page 1, fills a list of seven light-state lines, underlines the tv_content_flash_no link
 * and installs the page adapter. The first tap on that link builds a tip dialog that holds a
 * fixed-height vertical list of those lines. Later taps show the same dialog again if it is
 * hidden. The next button opens the base station match screen and passes mSetupInfo under the key
 * "setup_info".
 */
package com.dalvafen.device.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalvafen.device.activity.guide.adapt.X35GuideLampStatusAdapt;
import com.dalvafen.device.activity.guide.adapt.X35GuideLampStatusPageAdapt;
import com.dalvafen.device.activity.guide.pojo.X35GuideLampStatusInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

@Route(path = RouterPath.ModuleDevice.X35GuideLampStatusActivity)
public class X35GuideLampStatusActivity extends X35GuideCommonDisplayActivity {


  @Override
  void initSpecialPage() {
      // Page 1 is selected before the data and adapter steps that follow it.
      transformTargetPage(1);
      initSpecialData();
      initSpecialStyle();
      initPageAdapt(new X35GuideLampStatusPageAdapt(this));
  }

  private void initSpecialData() {
      // The int is the style code read by X35GuideLampStatusAdapt. 2 gives a centred bold heading,
      // 0 a light-state line in the guide_lamp_light_no colour, and 1 the check that goes with it,
      // in the common font colour. After the heading the list alternates state, check, state,
      // check.
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_help),2));
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_Addevice_light_flashes_slowly),0));
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_Addevice_check_basestation_network),1));
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_Addevice_light_flashes_quickly),0));
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_Addevice_confirm_already_connect_network),1));
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_Addevice_light_not_on),0));
      info.add(new X35GuideLampStatusInfo(getString(SrcStringManager.SRC_Addevice_check_basestation_power),1));

        // Only when baseStationID is non-empty does data get page 1's default image and the
        // "content" and "img" entries of currentPage; otherwise data is left as it was.
        if (!StringUtils.isEmpty(baseStationID)) {
            data.setDefaultImg(defaultImgUrl.get(1).getImg());
            data.setContent(getInfo(currentPage).get("content"));
            data.setImgUrl(getInfo(currentPage).get("img"));
        }
  }

  private void initSpecialStyle(){
      // The underline bit is ORed into the existing paint flags, so any flags already set stay on.
      tv_content_flash_no.getPaint().setFlags(tv_content_flash_no.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  @Override
  void initSpecialEvent() {
      // The setup info travels as a Serializable extra, so the match screen gets its own
      // deserialized copy.
      btn_nextPage.setOnClickListener(v -> RouterUtil
              .build("/ModuleDevice/X35BaseStationMatchActivity")
              .withSerializable("setup_info", mSetupInfo)
              .navigation());

      tv_content_flash_no.setOnClickListener(v -> {
          try {
              // The dialog is built only once and kept in mExceptionTipsDialog. It is shown before
              // hideCancelBtn and the confirm text are applied, so the check that follows finds it
              // already showing and does not show it twice.
              if (mExceptionTipsDialog == null) {
                  mExceptionTipsDialog = new CommonTipDialog(this);
                  mExceptionTipsDialog.show();
                  mExceptionTipsDialog.hideCancelBtn();
                  mExceptionTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                  JARecyclerView recyclerView = new JARecyclerView(this);
                  // The same 306.77 dp height is used for the layout params, the list's maximum
                  // height and the content text height. This keeps a long list scrolling inside a
                  // fixed box.
                  LinearLayout.LayoutParams recyclerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(306.77f));
                  recyclerView.setLayoutParams(recyclerParam);
                  recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                  X35GuideLampStatusAdapt  adapt = new X35GuideLampStatusAdapt(this);
                  // The adapter gets the activity's own info list, so the dialog shows whatever
                  // that list holds when a row is bound.
                  adapt.setInfo(info);
                  recyclerView.setAdapter(adapt);
                  recyclerView.setMaxHeight(dp(306.77f));
                  mExceptionTipsDialog.addContentView(recyclerView,recyclerParam);
                  mExceptionTipsDialog.mContentTv.setHeight(dp(306.77f));
                  // All margins are set to zero so the list fills the dialog's content area edge
                  // to edge.
                  mExceptionTipsDialog.setContentMargins(0,0,0,0);
              }
              if (!mExceptionTipsDialog.isShowing()) {
                  mExceptionTipsDialog.show();
              }
          }catch (Exception e){
              LogUtils.d(e);
          }
              });
          iv_title_back.setOnClickListener(v -> {
              onBackPressed();
          });
      }

    /**
     * This is initialised with the field, so it exists before initSpecialPage runs. Each call to
     * initSpecialData appends seven more entries.
     */
    private ArrayList<X35GuideLampStatusInfo> info = new ArrayList<>();
    /**
     * Stays null until the first tap on tv_content_flash_no, then is reused for the life of the
     * activity.
     */
    private CommonTipDialog mExceptionTipsDialog;
}
