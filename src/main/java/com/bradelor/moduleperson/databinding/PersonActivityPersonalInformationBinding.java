/*
 * Binds the views of the person_activity_personal_information layout to typed fields, so callers
 * reach each widget without repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated tree straight to
 * bind. bind looks up all 63 child views by id in a fixed order and builds the object only once
 * every lookup has succeeded. The first failed lookup aborts with a NullPointerException naming
 * that id. An instance holds nothing beyond these final references, and getRoot hands back the
 * top-level LinearLayout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * instance comes from bind, since the constructor is private.
 */
public final class PersonActivityPersonalInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so it is the very view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View accountLine;

  @NonNull
  public final LinearLayout accountLl;

  @NonNull
  public final View accountSettingLine;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView aiMax;

  @NonNull
  public final View aiVoiceLine;

  @NonNull
  public final ImageView aiVoiceNextIv;

  @NonNull
  public final LinearLayout layoutAdMax;

  @NonNull
  public final LinearLayout layoutAiVoice;

  @NonNull
  public final View lineLine;

  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final LinearLayout lineLoginLl;

  @NonNull
  public final TextView lineLoginTv;

  @NonNull
  public final ImageView lineNextIv;

  @NonNull
  public final TextView lineSwitchTx;

  @NonNull
  public final TextView lineTv;

  @NonNull
  public final View linealarmLine;

  @NonNull
  public final LinearLayout linealarmLl;

  @NonNull
  public final TextView linealarmTv;

  @NonNull
  public final ImageView loginLogNextIv;

  @NonNull
  public final LinearLayout loginRecordLl;

  @NonNull
  public final View mailLine;

  @NonNull
  public final LinearLayout mailLl;

  @NonNull
  public final ImageView mailNextIv;

  @NonNull
  public final TextView mailTv;

  @NonNull
  public final View mailView;

  @NonNull
  public final LinearLayout mobileLl;

  @NonNull
  public final ImageView mobileNextIv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final LinearLayout modifyPasswordLl;

  @NonNull
  public final ImageView passwordNextIv;

  @NonNull
  public final LinearLayout personOtherSettingLl;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final View qrcodeLine;

  /**
   * Declared as RelativeLayout, unlike every other field ending in Ll, which are LinearLayout.
   * bind assigns the generic findViewById result to this type, so the view with this id in the
   * layout must be a RelativeLayout or that assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout qrcodeLl;

  @NonNull
  public final ImageView qrcodeNextIv;

  /**
   * The type comes from the com.bravora.commonutils.weight package rather than the platform. Its
   * behaviour lives in that class, and this binding only hands out the reference.
   */
  @NonNull
  public final SwitchButton settingItemCb;

  @NonNull
  public final View splitCommonLog;

  @NonNull
  public final View splitLog;

  @NonNull
  public final TextView titleAccountTv;

  @NonNull
  public final TextView titleAdMax;

  @NonNull
  public final TextView titleBaseInfoTv;

  @NonNull
  public final TextView titleEditAiVoiceTv;

  @NonNull
  public final TextView titleEditPwdTv;

  @NonNull
  public final TextView titleEmailTv;

  @NonNull
  public final TextView titleLineLoginTv;

  @NonNull
  public final TextView titleLineTv;

  @NonNull
  public final TextView titleLinealarmTv;

  @NonNull
  public final TextView titleLoginLogTv;

  @NonNull
  public final TextView titleMobileTv;

  @NonNull
  public final TextView titleOtherTv;

  @NonNull
  public final TextView titleQrcodeTv;

  @NonNull
  public final TextView titleSupportAiMax;

  @NonNull
  public final TextView titleSupportAiVoiceTv;

  @NonNull
  public final TextView titleWechatTv;

  /**
   * The only field typed as AppCompatTextView, so callers can use AppCompat text methods on it
   * without casting. The layout's view with this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvRecordNumber;

  @NonNull
  public final ImageView uploadLogIv;

  @NonNull
  public final LinearLayout uploadLogLl;

  @NonNull
  public final TextView uploadLogTv;

  @NonNull
  public final View wechatLine;

  @NonNull
  public final LinearLayout wechatLl;

  @NonNull
  public final ImageView wechatNextIv;

  @NonNull
  public final TextView wechatTv;

  /**
   * Private, so the only way to get a binding is bind, which guarantees every argument is a
   * non-null view found under rootView. The parameters follow field order, and bind's call must
   * match it exactly: many parameters share a type, so a swap would still compile and silently
   * wire the wrong view.
   */
  private PersonActivityPersonalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull View accountLine, @NonNull LinearLayout accountLl,
      @NonNull View accountSettingLine, @NonNull TextView accountTv, @NonNull ImageView aiMax,
      @NonNull View aiVoiceLine, @NonNull ImageView aiVoiceNextIv,
      @NonNull LinearLayout layoutAdMax, @NonNull LinearLayout layoutAiVoice,
      @NonNull View lineLine, @NonNull LinearLayout lineLl, @NonNull LinearLayout lineLoginLl,
      @NonNull TextView lineLoginTv, @NonNull ImageView lineNextIv,
      @NonNull TextView lineSwitchTx, @NonNull TextView lineTv, @NonNull View linealarmLine,
      @NonNull LinearLayout linealarmLl, @NonNull TextView linealarmTv,
      @NonNull ImageView loginLogNextIv, @NonNull LinearLayout loginRecordLl,
      @NonNull View mailLine, @NonNull LinearLayout mailLl, @NonNull ImageView mailNextIv,
      @NonNull TextView mailTv, @NonNull View mailView, @NonNull LinearLayout mobileLl,
      @NonNull ImageView mobileNextIv, @NonNull TextView mobileTv,
      @NonNull LinearLayout modifyPasswordLl, @NonNull ImageView passwordNextIv,
      @NonNull LinearLayout personOtherSettingLl, @NonNull ImageView qrcodeIv,
      @NonNull View qrcodeLine, @NonNull RelativeLayout qrcodeLl, @NonNull ImageView qrcodeNextIv,
      @NonNull SwitchButton settingItemCb, @NonNull View splitCommonLog, @NonNull View splitLog,
      @NonNull TextView titleAccountTv, @NonNull TextView titleAdMax,
      @NonNull TextView titleBaseInfoTv, @NonNull TextView titleEditAiVoiceTv,
      @NonNull TextView titleEditPwdTv, @NonNull TextView titleEmailTv,
      @NonNull TextView titleLineLoginTv, @NonNull TextView titleLineTv,
      @NonNull TextView titleLinealarmTv, @NonNull TextView titleLoginLogTv,
      @NonNull TextView titleMobileTv, @NonNull TextView titleOtherTv,
      @NonNull TextView titleQrcodeTv, @NonNull TextView titleSupportAiMax,
      @NonNull TextView titleSupportAiVoiceTv, @NonNull TextView titleWechatTv,
      @NonNull AppCompatTextView tvRecordNumber, @NonNull ImageView uploadLogIv,
      @NonNull LinearLayout uploadLogLl, @NonNull TextView uploadLogTv, @NonNull View wechatLine,
      @NonNull LinearLayout wechatLl, @NonNull ImageView wechatNextIv,
      @NonNull TextView wechatTv) {
    // Each assignment stores one reference; nothing is inflated or looked up here.
    this.rootView = rootView;
    this.accountLine = accountLine;
    this.accountLl = accountLl;
    this.accountSettingLine = accountSettingLine;
    this.accountTv = accountTv;
    this.aiMax = aiMax;
    this.aiVoiceLine = aiVoiceLine;
    this.aiVoiceNextIv = aiVoiceNextIv;
    this.layoutAdMax = layoutAdMax;
    this.layoutAiVoice = layoutAiVoice;
    this.lineLine = lineLine;
    this.lineLl = lineLl;
    this.lineLoginLl = lineLoginLl;
    this.lineLoginTv = lineLoginTv;
    this.lineNextIv = lineNextIv;
    this.lineSwitchTx = lineSwitchTx;
    this.lineTv = lineTv;
    this.linealarmLine = linealarmLine;
    this.linealarmLl = linealarmLl;
    this.linealarmTv = linealarmTv;
    this.loginLogNextIv = loginLogNextIv;
    this.loginRecordLl = loginRecordLl;
    this.mailLine = mailLine;
    this.mailLl = mailLl;
    this.mailNextIv = mailNextIv;
    this.mailTv = mailTv;
    this.mailView = mailView;
    this.mobileLl = mobileLl;
    this.mobileNextIv = mobileNextIv;
    this.mobileTv = mobileTv;
    this.modifyPasswordLl = modifyPasswordLl;
    this.passwordNextIv = passwordNextIv;
    this.personOtherSettingLl = personOtherSettingLl;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeLine = qrcodeLine;
    this.qrcodeLl = qrcodeLl;
    this.qrcodeNextIv = qrcodeNextIv;
    this.settingItemCb = settingItemCb;
    this.splitCommonLog = splitCommonLog;
    this.splitLog = splitLog;
    this.titleAccountTv = titleAccountTv;
    this.titleAdMax = titleAdMax;
    this.titleBaseInfoTv = titleBaseInfoTv;
    this.titleEditAiVoiceTv = titleEditAiVoiceTv;
    this.titleEditPwdTv = titleEditPwdTv;
    this.titleEmailTv = titleEmailTv;
    this.titleLineLoginTv = titleLineLoginTv;
    this.titleLineTv = titleLineTv;
    this.titleLinealarmTv = titleLinealarmTv;
    this.titleLoginLogTv = titleLoginLogTv;
    this.titleMobileTv = titleMobileTv;
    this.titleOtherTv = titleOtherTv;
    this.titleQrcodeTv = titleQrcodeTv;
    this.titleSupportAiMax = titleSupportAiMax;
    this.titleSupportAiVoiceTv = titleSupportAiVoiceTv;
    this.titleWechatTv = titleWechatTv;
    this.tvRecordNumber = tvRecordNumber;
    this.uploadLogIv = uploadLogIv;
    this.uploadLogLl = uploadLogLl;
    this.uploadLogTv = uploadLogTv;
    this.wechatLine = wechatLine;
    this.wechatLl = wechatLl;
    this.wechatNextIv = wechatNextIv;
    this.wechatTv = wechatTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Used when there is no parent: it delegates with a null parent and attachToParent false, so the
   * tree comes back detached. Without a parent, LayoutInflater does not turn the root's layout_
   * attributes into LayoutParams.
   */
  @NonNull
  public static PersonActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only as the source of LayoutParams, always passing false to
   * LayoutInflater, then adds the root itself when attachToParent is true. parent is dereferenced
   * in that branch, so a true flag requires a non-null parent. Either way the binding's root is
   * the inflated view, not the parent.
   */
  @NonNull
  public static PersonActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one inflated elsewhere, so a layout
    // lacking any required id fails here with bind's exception.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as well as the one from inflate. rootView must itself be a
   * LinearLayout, since it is cast to that type when the binding is built. findViewById searches
   * rootView and its descendants, so every required id must appear somewhere in that tree.
   */
  @NonNull
  public static PersonActivityPersonalInformationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with a single break,
    // instead of nesting 63 ifs or repeating the throw. Only the return at the end of the block
    // leaves the method normally, so falling out of the block always means a lookup failed.
    missingId: {
      // id is set before each lookup so it always names the view being checked; otherwise the
      // error could report an earlier view that was present.
      id = R.id.account_line;
      View accountLine = rootView.findViewById(id);
      if (accountLine == null) {
        break missingId;
      }

      id = R.id.account_ll;
      // findViewById is generic and casts its result to the declared variable type. A view with
      // this id but an incompatible class therefore fails with ClassCastException rather than the
      // missing-view error.
      LinearLayout accountLl = rootView.findViewById(id);
      if (accountLl == null) {
        break missingId;
      }

      // Example: if account_line and account_ll are found but account_setting_line is not, the
      // break below leaves id equal to R.id.account_setting_line. The message then carries that
      // id's resource name rather than either earlier one.
      id = R.id.account_setting_line;
      View accountSettingLine = rootView.findViewById(id);
      if (accountSettingLine == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = rootView.findViewById(id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.ai_max;
      ImageView aiMax = rootView.findViewById(id);
      if (aiMax == null) {
        break missingId;
      }

      id = R.id.ai_voice_line;
      View aiVoiceLine = rootView.findViewById(id);
      if (aiVoiceLine == null) {
        break missingId;
      }

      id = R.id.ai_voice_next_iv;
      ImageView aiVoiceNextIv = rootView.findViewById(id);
      if (aiVoiceNextIv == null) {
        break missingId;
      }

      id = R.id.layout_ad_max;
      LinearLayout layoutAdMax = rootView.findViewById(id);
      if (layoutAdMax == null) {
        break missingId;
      }

      id = R.id.layout_ai_voice;
      LinearLayout layoutAiVoice = rootView.findViewById(id);
      if (layoutAiVoice == null) {
        break missingId;
      }

      id = R.id.line_line;
      View lineLine = rootView.findViewById(id);
      if (lineLine == null) {
        break missingId;
      }

      id = R.id.line_ll;
      LinearLayout lineLl = rootView.findViewById(id);
      if (lineLl == null) {
        break missingId;
      }

      id = R.id.line_login_ll;
      LinearLayout lineLoginLl = rootView.findViewById(id);
      if (lineLoginLl == null) {
        break missingId;
      }

      id = R.id.line_login_tv;
      TextView lineLoginTv = rootView.findViewById(id);
      if (lineLoginTv == null) {
        break missingId;
      }

      id = R.id.line_next_iv;
      ImageView lineNextIv = rootView.findViewById(id);
      if (lineNextIv == null) {
        break missingId;
      }

      id = R.id.line_switch_tx;
      TextView lineSwitchTx = rootView.findViewById(id);
      if (lineSwitchTx == null) {
        break missingId;
      }

      id = R.id.line_tv;
      TextView lineTv = rootView.findViewById(id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.linealarm_line;
      View linealarmLine = rootView.findViewById(id);
      if (linealarmLine == null) {
        break missingId;
      }

      id = R.id.linealarm_ll;
      LinearLayout linealarmLl = rootView.findViewById(id);
      if (linealarmLl == null) {
        break missingId;
      }

      id = R.id.linealarm_tv;
      TextView linealarmTv = rootView.findViewById(id);
      if (linealarmTv == null) {
        break missingId;
      }

      id = R.id.login_log_next_iv;
      ImageView loginLogNextIv = rootView.findViewById(id);
      if (loginLogNextIv == null) {
        break missingId;
      }

      id = R.id.login_record_ll;
      LinearLayout loginRecordLl = rootView.findViewById(id);
      if (loginRecordLl == null) {
        break missingId;
      }

      id = R.id.mail_line;
      View mailLine = rootView.findViewById(id);
      if (mailLine == null) {
        break missingId;
      }

      id = R.id.mail_ll;
      LinearLayout mailLl = rootView.findViewById(id);
      if (mailLl == null) {
        break missingId;
      }

      id = R.id.mail_next_iv;
      ImageView mailNextIv = rootView.findViewById(id);
      if (mailNextIv == null) {
        break missingId;
      }

      id = R.id.mail_tv;
      TextView mailTv = rootView.findViewById(id);
      if (mailTv == null) {
        break missingId;
      }

      id = R.id.mail_view;
      View mailView = rootView.findViewById(id);
      if (mailView == null) {
        break missingId;
      }

      id = R.id.mobile_ll;
      LinearLayout mobileLl = rootView.findViewById(id);
      if (mobileLl == null) {
        break missingId;
      }

      id = R.id.mobile_next_iv;
      ImageView mobileNextIv = rootView.findViewById(id);
      if (mobileNextIv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = rootView.findViewById(id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.modify_password_ll;
      LinearLayout modifyPasswordLl = rootView.findViewById(id);
      if (modifyPasswordLl == null) {
        break missingId;
      }

      id = R.id.password_next_iv;
      ImageView passwordNextIv = rootView.findViewById(id);
      if (passwordNextIv == null) {
        break missingId;
      }

      id = R.id.person_other_setting_ll;
      LinearLayout personOtherSettingLl = rootView.findViewById(id);
      if (personOtherSettingLl == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = rootView.findViewById(id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_line;
      View qrcodeLine = rootView.findViewById(id);
      if (qrcodeLine == null) {
        break missingId;
      }

      id = R.id.qrcode_ll;
      RelativeLayout qrcodeLl = rootView.findViewById(id);
      if (qrcodeLl == null) {
        break missingId;
      }

      id = R.id.qrcode_next_iv;
      ImageView qrcodeNextIv = rootView.findViewById(id);
      if (qrcodeNextIv == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are absent only the first one in this
      // sequence is reported. This one is checked after the qrcode views and before the split
      // views.
      id = R.id.setting_item_cb;
      SwitchButton settingItemCb = rootView.findViewById(id);
      if (settingItemCb == null) {
        break missingId;
      }

      id = R.id.split_common_log;
      View splitCommonLog = rootView.findViewById(id);
      if (splitCommonLog == null) {
        break missingId;
      }

      id = R.id.split_log;
      View splitLog = rootView.findViewById(id);
      if (splitLog == null) {
        break missingId;
      }

      id = R.id.title_account_tv;
      TextView titleAccountTv = rootView.findViewById(id);
      if (titleAccountTv == null) {
        break missingId;
      }

      id = R.id.title_ad_max;
      TextView titleAdMax = rootView.findViewById(id);
      if (titleAdMax == null) {
        break missingId;
      }

      id = R.id.title_base_info_tv;
      TextView titleBaseInfoTv = rootView.findViewById(id);
      if (titleBaseInfoTv == null) {
        break missingId;
      }

      id = R.id.title_edit_ai_voice_tv;
      TextView titleEditAiVoiceTv = rootView.findViewById(id);
      if (titleEditAiVoiceTv == null) {
        break missingId;
      }

      id = R.id.title_edit_pwd_tv;
      TextView titleEditPwdTv = rootView.findViewById(id);
      if (titleEditPwdTv == null) {
        break missingId;
      }

      id = R.id.title_email_tv;
      TextView titleEmailTv = rootView.findViewById(id);
      if (titleEmailTv == null) {
        break missingId;
      }

      id = R.id.title_line_login_tv;
      TextView titleLineLoginTv = rootView.findViewById(id);
      if (titleLineLoginTv == null) {
        break missingId;
      }

      // This id is spelled title_Line_tv with a capital L. R.id names are case-sensitive, so the
      // layout's id must match this exact spelling.
      id = R.id.title_Line_tv;
      TextView titleLineTv = rootView.findViewById(id);
      if (titleLineTv == null) {
        break missingId;
      }

      id = R.id.title_linealarm_tv;
      TextView titleLinealarmTv = rootView.findViewById(id);
      if (titleLinealarmTv == null) {
        break missingId;
      }

      id = R.id.title_login_log_tv;
      TextView titleLoginLogTv = rootView.findViewById(id);
      if (titleLoginLogTv == null) {
        break missingId;
      }

      id = R.id.title_mobile_tv;
      TextView titleMobileTv = rootView.findViewById(id);
      if (titleMobileTv == null) {
        break missingId;
      }

      id = R.id.title_other_tv;
      TextView titleOtherTv = rootView.findViewById(id);
      if (titleOtherTv == null) {
        break missingId;
      }

      id = R.id.title_qrcode_tv;
      TextView titleQrcodeTv = rootView.findViewById(id);
      if (titleQrcodeTv == null) {
        break missingId;
      }

      id = R.id.title_support_ai_max;
      TextView titleSupportAiMax = rootView.findViewById(id);
      if (titleSupportAiMax == null) {
        break missingId;
      }

      id = R.id.title_support_ai_voice_tv;
      TextView titleSupportAiVoiceTv = rootView.findViewById(id);
      if (titleSupportAiVoiceTv == null) {
        break missingId;
      }

      id = R.id.title_wechat_tv;
      TextView titleWechatTv = rootView.findViewById(id);
      if (titleWechatTv == null) {
        break missingId;
      }

      // Found as AppCompatTextView; a plain TextView under this id would make this assignment
      // throw ClassCastException.
      id = R.id.tv_record_number;
      AppCompatTextView tvRecordNumber = rootView.findViewById(id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.upload_log_iv;
      ImageView uploadLogIv = rootView.findViewById(id);
      if (uploadLogIv == null) {
        break missingId;
      }

      id = R.id.upload_log_ll;
      LinearLayout uploadLogLl = rootView.findViewById(id);
      if (uploadLogLl == null) {
        break missingId;
      }

      id = R.id.upload_log_tv;
      TextView uploadLogTv = rootView.findViewById(id);
      if (uploadLogTv == null) {
        break missingId;
      }

      id = R.id.wechat_line;
      View wechatLine = rootView.findViewById(id);
      if (wechatLine == null) {
        break missingId;
      }

      id = R.id.wechat_ll;
      LinearLayout wechatLl = rootView.findViewById(id);
      if (wechatLl == null) {
        break missingId;
      }

      id = R.id.wechat_next_iv;
      ImageView wechatNextIv = rootView.findViewById(id);
      if (wechatNextIv == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 63 views were found.
      id = R.id.wechat_tv;
      TextView wechatTv = rootView.findViewById(id);
      if (wechatTv == null) {
        break missingId;
      }

      // The binding is constructed only here, after every check has passed. The cast of rootView
      // throws ClassCastException if the tree's root is not a LinearLayout, and that happens only
      // after all lookups have already run.
      return new PersonActivityPersonalInformationBinding((LinearLayout) rootView, accountLine,
          accountLl, accountSettingLine, accountTv, aiMax, aiVoiceLine, aiVoiceNextIv, layoutAdMax,
          layoutAiVoice, lineLine, lineLl, lineLoginLl, lineLoginTv, lineNextIv, lineSwitchTx,
          lineTv, linealarmLine, linealarmLl, linealarmTv, loginLogNextIv, loginRecordLl, mailLine,
          mailLl, mailNextIv, mailTv, mailView, mobileLl, mobileNextIv, mobileTv, modifyPasswordLl,
          passwordNextIv, personOtherSettingLl, qrcodeIv, qrcodeLine, qrcodeLl, qrcodeNextIv,
          settingItemCb, splitCommonLog, splitLog, titleAccountTv, titleAdMax, titleBaseInfoTv,
          titleEditAiVoiceTv, titleEditPwdTv, titleEmailTv, titleLineLoginTv, titleLineTv,
          titleLinealarmTv, titleLoginLogTv, titleMobileTv, titleOtherTv, titleQrcodeTv,
          titleSupportAiMax, titleSupportAiVoiceTv, titleWechatTv, tvRecordNumber, uploadLogIv,
          uploadLogLl, uploadLogTv, wechatLine, wechatLl, wechatNextIv, wechatTv);
    }
    // Reached only through a break, so id holds the first failing lookup. getResourceName turns it
    // into a readable name of the form package:type/entry, for example ending in id/account_tv
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals that a required reference would have been null; callers get
    // no partial binding. The message gives the resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
