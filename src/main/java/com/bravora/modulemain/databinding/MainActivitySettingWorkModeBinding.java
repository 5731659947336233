/*
 * Gives typed access to twenty-two views inside the main_activity_setting_work_mode layout, whose
 * root must be a LinearLayout. They are confirmBtn, a title, popShowTv, three tips views, and four
 * mode groups (normal, auto long alive, low battery, ultra low battery), each with a
 * RelativeLayout, an ImageView and two TextViews. Both inflate overloads end in bind, which
 * resolves every id in a fixed order and throws a NullPointerException naming the first absent
 * one. Only then does bind call the private constructor, so each reference is non-null and never
 * reassigned.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivitySettingWorkModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button in the binding, and the first id bind checks, so a layout without confirm_btn
   * reports that id whatever else is absent.
   */
  @NonNull
  public final Button confirmBtn;

  /**
   * Its id, main_setting_work_low_battery_des_tv, sorts before every main_setting_work_mode id, so
   * bind looks it up second, right after confirm_btn.
   */
  @NonNull
  public final TextView mainSettingWorkLowBatteryDesTv;

  @NonNull
  public final TextView mainSettingWorkModeAutoLongAliveDesTv;

  @NonNull
  public final ImageView mainSettingWorkModeAutoLongAliveIv;

  @NonNull
  public final RelativeLayout mainSettingWorkModeAutoLongAliveRl;

  @NonNull
  public final TextView mainSettingWorkModeAutoLongAliveTv;

  @NonNull
  public final ImageView mainSettingWorkModeLowBatteryIv;

  @NonNull
  public final RelativeLayout mainSettingWorkModeLowBatteryRl;

  @NonNull
  public final TextView mainSettingWorkModeLowBatteryTv;

  @NonNull
  public final TextView mainSettingWorkModeNormalDesTv;

  @NonNull
  public final ImageView mainSettingWorkModeNormalIv;

  @NonNull
  public final RelativeLayout mainSettingWorkModeNormalRl;

  @NonNull
  public final TextView mainSettingWorkModeNormalTv;

  /**
   * Typed as TextView; bind casts the view found under main_setting_work_mode_title to that class,
   * so a view of any other class throws ClassCastException.
   */
  @NonNull
  public final TextView mainSettingWorkModeTitle;

  @NonNull
  public final TextView mainSettingWorkModeUltraLowBatteryDesTv;

  @NonNull
  public final ImageView mainSettingWorkModeUltraLowBatteryIv;

  @NonNull
  public final RelativeLayout mainSettingWorkModeUltraLowBatteryRl;

  @NonNull
  public final TextView mainSettingWorkModeUltraLowBatteryTv;

  /**
   * Looked up after all main_setting ids and before the three tips views, following the
   * alphabetical order bind uses.
   */
  @NonNull
  public final TextView popShowTv;

  /**
   * tipsIv, tipsTitleTv and tipsTv are the last three lookups in bind, so they are only searched
   * once all nineteen earlier views have been found.
   */
  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTitleTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private and called only from bind once all twenty-two lookups succeed, so the argument order
   * there must match this parameter list exactly. Many neighbouring parameters share a type, so a
   * mismatch would silently swap views rather than fail to compile.
   */
  private MainActivitySettingWorkModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull TextView mainSettingWorkLowBatteryDesTv,
      @NonNull TextView mainSettingWorkModeAutoLongAliveDesTv,
      @NonNull ImageView mainSettingWorkModeAutoLongAliveIv,
      @NonNull RelativeLayout mainSettingWorkModeAutoLongAliveRl,
      @NonNull TextView mainSettingWorkModeAutoLongAliveTv,
      @NonNull ImageView mainSettingWorkModeLowBatteryIv,
      @NonNull RelativeLayout mainSettingWorkModeLowBatteryRl,
      @NonNull TextView mainSettingWorkModeLowBatteryTv,
      @NonNull TextView mainSettingWorkModeNormalDesTv,
      @NonNull ImageView mainSettingWorkModeNormalIv,
      @NonNull RelativeLayout mainSettingWorkModeNormalRl,
      @NonNull TextView mainSettingWorkModeNormalTv, @NonNull TextView mainSettingWorkModeTitle,
      @NonNull TextView mainSettingWorkModeUltraLowBatteryDesTv,
      @NonNull ImageView mainSettingWorkModeUltraLowBatteryIv,
      @NonNull RelativeLayout mainSettingWorkModeUltraLowBatteryRl,
      @NonNull TextView mainSettingWorkModeUltraLowBatteryTv, @NonNull TextView popShowTv,
      @NonNull ImageView tipsIv, @NonNull TextView tipsTitleTv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.mainSettingWorkLowBatteryDesTv = mainSettingWorkLowBatteryDesTv;
    this.mainSettingWorkModeAutoLongAliveDesTv = mainSettingWorkModeAutoLongAliveDesTv;
    this.mainSettingWorkModeAutoLongAliveIv = mainSettingWorkModeAutoLongAliveIv;
    this.mainSettingWorkModeAutoLongAliveRl = mainSettingWorkModeAutoLongAliveRl;
    this.mainSettingWorkModeAutoLongAliveTv = mainSettingWorkModeAutoLongAliveTv;
    this.mainSettingWorkModeLowBatteryIv = mainSettingWorkModeLowBatteryIv;
    this.mainSettingWorkModeLowBatteryRl = mainSettingWorkModeLowBatteryRl;
    this.mainSettingWorkModeLowBatteryTv = mainSettingWorkModeLowBatteryTv;
    this.mainSettingWorkModeNormalDesTv = mainSettingWorkModeNormalDesTv;
    this.mainSettingWorkModeNormalIv = mainSettingWorkModeNormalIv;
    this.mainSettingWorkModeNormalRl = mainSettingWorkModeNormalRl;
    this.mainSettingWorkModeNormalTv = mainSettingWorkModeNormalTv;
    this.mainSettingWorkModeTitle = mainSettingWorkModeTitle;
    this.mainSettingWorkModeUltraLowBatteryDesTv = mainSettingWorkModeUltraLowBatteryDesTv;
    this.mainSettingWorkModeUltraLowBatteryIv = mainSettingWorkModeUltraLowBatteryIv;
    this.mainSettingWorkModeUltraLowBatteryRl = mainSettingWorkModeUltraLowBatteryRl;
    this.mainSettingWorkModeUltraLowBatteryTv = mainSettingWorkModeUltraLowBatteryTv;
    this.popShowTv = popShowTv;
    this.tipsIv = tipsIv;
    this.tipsTitleTv = tipsTitleTv;
    this.tipsTv = tipsTv;
  }

  /**
   * Returns the root as LinearLayout, narrowing the View return type declared by
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build matching layout params; attaching is
    // done here, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_activity_setting_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingWorkModeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // The twenty-two lookups run in alphabetical order of their id names, confirm_btn first and
    // tips_tv last; each assigns id before searching so the break leaves the right value behind.
    missingId: {
      id = R.id.confirm_btn;
      // findViewById matches the root itself and all its descendants; a view found under this id
      // but of another class throws ClassCastException here instead of taking the break.
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.main_setting_work_low_battery_des_tv;
      TextView mainSettingWorkLowBatteryDesTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkLowBatteryDesTv == null) {
        break missingId;
      }

      // Within each mode group the ids sort as des_tv, iv, rl, tv, so the auto long alive
      // description is fetched before its ImageView, RelativeLayout and text view. The low battery
      // description was already fetched above under its shorter id.
      id = R.id.main_setting_work_mode_auto_long_alive_des_tv;
      TextView mainSettingWorkModeAutoLongAliveDesTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeAutoLongAliveDesTv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_auto_long_alive_iv;
      ImageView mainSettingWorkModeAutoLongAliveIv = (ImageView) rootView.findViewById(id);
      if (mainSettingWorkModeAutoLongAliveIv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_auto_long_alive_rl;
      RelativeLayout mainSettingWorkModeAutoLongAliveRl = (RelativeLayout) rootView.findViewById(id);
      if (mainSettingWorkModeAutoLongAliveRl == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_auto_long_alive_tv;
      TextView mainSettingWorkModeAutoLongAliveTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeAutoLongAliveTv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_low_battery_iv;
      ImageView mainSettingWorkModeLowBatteryIv = (ImageView) rootView.findViewById(id);
      if (mainSettingWorkModeLowBatteryIv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_low_battery_rl;
      RelativeLayout mainSettingWorkModeLowBatteryRl = (RelativeLayout) rootView.findViewById(id);
      if (mainSettingWorkModeLowBatteryRl == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_low_battery_tv;
      TextView mainSettingWorkModeLowBatteryTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeLowBatteryTv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_normal_des_tv;
      TextView mainSettingWorkModeNormalDesTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeNormalDesTv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_normal_iv;
      ImageView mainSettingWorkModeNormalIv = (ImageView) rootView.findViewById(id);
      if (mainSettingWorkModeNormalIv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_normal_rl;
      RelativeLayout mainSettingWorkModeNormalRl = (RelativeLayout) rootView.findViewById(id);
      if (mainSettingWorkModeNormalRl == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_normal_tv;
      TextView mainSettingWorkModeNormalTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeNormalTv == null) {
        break missingId;
      }

      // main_setting_work_mode_title sorts between the normal and ultra low battery groups, so a
      // missing title is reported only if every normal-group view was found.
      id = R.id.main_setting_work_mode_title;
      TextView mainSettingWorkModeTitle = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeTitle == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_ultra_low_battery_des_tv;
      TextView mainSettingWorkModeUltraLowBatteryDesTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeUltraLowBatteryDesTv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_ultra_low_battery_iv;
      ImageView mainSettingWorkModeUltraLowBatteryIv = (ImageView) rootView.findViewById(id);
      if (mainSettingWorkModeUltraLowBatteryIv == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_ultra_low_battery_rl;
      RelativeLayout mainSettingWorkModeUltraLowBatteryRl = (RelativeLayout) rootView.findViewById(id);
      if (mainSettingWorkModeUltraLowBatteryRl == null) {
        break missingId;
      }

      id = R.id.main_setting_work_mode_ultra_low_battery_tv;
      TextView mainSettingWorkModeUltraLowBatteryTv = (TextView) rootView.findViewById(id);
      if (mainSettingWorkModeUltraLowBatteryTv == null) {
        break missingId;
      }

      id = R.id.pop_show_tv;
      TextView popShowTv = (TextView) rootView.findViewById(id);
      if (popShowTv == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = (ImageView) rootView.findViewById(id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tips_title_tv;
      TextView tipsTitleTv = (TextView) rootView.findViewById(id);
      if (tipsTitleTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reached only when all twenty-two views were found; the root cast to LinearLayout can still
      // throw ClassCastException here, after every lookup has succeeded.
      return new MainActivitySettingWorkModeBinding((LinearLayout) rootView, confirmBtn,
          mainSettingWorkLowBatteryDesTv, mainSettingWorkModeAutoLongAliveDesTv,
          mainSettingWorkModeAutoLongAliveIv, mainSettingWorkModeAutoLongAliveRl,
          mainSettingWorkModeAutoLongAliveTv, mainSettingWorkModeLowBatteryIv,
          mainSettingWorkModeLowBatteryRl, mainSettingWorkModeLowBatteryTv,
          mainSettingWorkModeNormalDesTv, mainSettingWorkModeNormalIv,
          mainSettingWorkModeNormalRl, mainSettingWorkModeNormalTv, mainSettingWorkModeTitle,
          mainSettingWorkModeUltraLowBatteryDesTv, mainSettingWorkModeUltraLowBatteryIv,
          mainSettingWorkModeUltraLowBatteryRl, mainSettingWorkModeUltraLowBatteryTv, popShowTv,
          tipsIv, tipsTitleTv, tipsTv);
    }
    // Example: if confirm_btn and main_setting_work_low_battery_des_tv resolve but
    // main_setting_work_mode_auto_long_alive_des_tv does not, id still holds that third id and the
    // remaining nineteen lookups never run. getResourceName then turns the id into the full
    // package:type/name string that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
