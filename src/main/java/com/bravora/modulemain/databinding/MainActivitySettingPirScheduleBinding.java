/*
 * Binds the main_activity_setting_pir_schedule layout, whose root is a FrameLayout, to twenty-six
 * typed child fields. These are SwitchButtons, LinearLayouts and RelativeLayouts, a ScrollView, a
 * TabLayout, TextViews, ImageViews, a DragRecyclerView and a CardView. inflate creates the tree
 * and hands it to bind. bind walks the ids in a fixed order matching the fields, stops at the
 * first one not found and throws; otherwise it passes all twenty-six views to the private
 * constructor. Unlike the LinearLayout-rooted bindings beside it, getRoot here yields a
 * FrameLayout.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public final class MainActivitySettingPirScheduleBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot exposes FrameLayout methods; the cast in bind is what
   * guarantees this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchButton anhongCheckboxCb;

  @NonNull
  public final LinearLayout anhongLayout;

  @NonNull
  public final RelativeLayout armingRl;

  @NonNull
  public final LinearLayout btnContainerLl;

  @NonNull
  public final ScrollView contentSv;

  @NonNull
  public final TabLayout dayTabTl;

  @NonNull
  public final TextView hourIndicateLeftTv;

  @NonNull
  public final TextView hourIndicateRightTv;

  @NonNull
  public final DragRecyclerView hourIndicateRv;

  @NonNull
  public final RelativeLayout levelRl;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView nextIv2;

  @NonNull
  public final ImageView nextIv3;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView prompt3Tv;

  @NonNull
  public final TextView prompt4Tv;

  @NonNull
  public final SwitchButton pushCb;

  @NonNull
  public final RelativeLayout pushRl;

  @NonNull
  public final RelativeLayout recordDelayRl;

  @NonNull
  public final TextView recordDelayTv;

  @NonNull
  public final RelativeLayout recordTimeRl;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final CardView scheduleCv;

  /**
   * Private, so instances come only from bind, which has already checked all twenty-six references
   * for null; the constructor stores them without further checks.
   */
  private MainActivitySettingPirScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchButton anhongCheckboxCb, @NonNull LinearLayout anhongLayout,
      @NonNull RelativeLayout armingRl, @NonNull LinearLayout btnContainerLl,
      @NonNull ScrollView contentSv, @NonNull TabLayout dayTabTl,
      @NonNull TextView hourIndicateLeftTv, @NonNull TextView hourIndicateRightTv,
      @NonNull DragRecyclerView hourIndicateRv, @NonNull RelativeLayout levelRl,
      @NonNull TextView levelText, @NonNull TextView levelTv, @NonNull ImageView nextIv,
      @NonNull ImageView nextIv2, @NonNull ImageView nextIv3, @NonNull TextView prompt1Tv,
      @NonNull TextView prompt2Tv, @NonNull TextView prompt3Tv, @NonNull TextView prompt4Tv,
      @NonNull SwitchButton pushCb, @NonNull RelativeLayout pushRl,
      @NonNull RelativeLayout recordDelayRl, @NonNull TextView recordDelayTv,
      @NonNull RelativeLayout recordTimeRl, @NonNull TextView recordTimeTv,
      @NonNull CardView scheduleCv) {
    this.rootView = rootView;
    this.anhongCheckboxCb = anhongCheckboxCb;
    this.anhongLayout = anhongLayout;
    this.armingRl = armingRl;
    this.btnContainerLl = btnContainerLl;
    this.contentSv = contentSv;
    this.dayTabTl = dayTabTl;
    this.hourIndicateLeftTv = hourIndicateLeftTv;
    this.hourIndicateRightTv = hourIndicateRightTv;
    this.hourIndicateRv = hourIndicateRv;
    this.levelRl = levelRl;
    this.levelText = levelText;
    this.levelTv = levelTv;
    this.nextIv = nextIv;
    this.nextIv2 = nextIv2;
    this.nextIv3 = nextIv3;
    this.prompt1Tv = prompt1Tv;
    this.prompt2Tv = prompt2Tv;
    this.prompt3Tv = prompt3Tv;
    this.prompt4Tv = prompt4Tv;
    this.pushCb = pushCb;
    this.pushRl = pushRl;
    this.recordDelayRl = recordDelayRl;
    this.recordDelayTv = recordDelayTv;
    this.recordTimeRl = recordTimeRl;
    this.recordTimeTv = recordTimeTv;
    this.scheduleCv = scheduleCv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back detached and with no layout
   * params derived from a parent.
   */
  @NonNull
  public static MainActivitySettingPirScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingPirScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params here. The attach, if requested, is
    // the addView call below, which fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.main_activity_setting_pir_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingPirScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // Falling out of the block means the lookups stopped early.
    missingId: {
      // First in the sequence: if this SwitchButton is absent, the error reports
      // anhong_checkbox_cb even when later ids are missing too.
      id = R.id.anhong_checkbox_cb;
      SwitchButton anhongCheckboxCb = rootView.findViewById(id);
      if (anhongCheckboxCb == null) {
        break missingId;
      }

      id = R.id.anhongLayout;
      LinearLayout anhongLayout = rootView.findViewById(id);
      if (anhongLayout == null) {
        break missingId;
      }

      id = R.id.arming_rl;
      RelativeLayout armingRl = rootView.findViewById(id);
      if (armingRl == null) {
        break missingId;
      }

      id = R.id.btn_container_ll;
      LinearLayout btnContainerLl = rootView.findViewById(id);
      if (btnContainerLl == null) {
        break missingId;
      }

      id = R.id.content_sv;
      ScrollView contentSv = rootView.findViewById(id);
      if (contentSv == null) {
        break missingId;
      }

      // day_tab_tl, the hour_indicate ids, prompt1_tv, prompt2_tv and schedule_cv are the same
      // R.id constants the message push schedule binding uses. A lookup searches only this root,
      // so sharing ids across layouts does not mix the views up.
      id = R.id.day_tab_tl;
      TabLayout dayTabTl = rootView.findViewById(id);
      if (dayTabTl == null) {
        break missingId;
      }

      id = R.id.hour_indicate_left_tv;
      TextView hourIndicateLeftTv = rootView.findViewById(id);
      if (hourIndicateLeftTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_right_tv;
      TextView hourIndicateRightTv = rootView.findViewById(id);
      if (hourIndicateRightTv == null) {
        break missingId;
      }

      // findViewById infers DragRecyclerView from the assignment; a view of another class with
      // this id throws ClassCastException here instead of reaching the null check.
      id = R.id.hour_indicate_rv;
      DragRecyclerView hourIndicateRv = rootView.findViewById(id);
      if (hourIndicateRv == null) {
        break missingId;
      }

      id = R.id.level_rl;
      RelativeLayout levelRl = rootView.findViewById(id);
      if (levelRl == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      // next_iv, next_iv_2 and next_iv_3 are three separate ids, and all three must exist for the
      // bind to succeed.
      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.next_iv_2;
      ImageView nextIv2 = rootView.findViewById(id);
      if (nextIv2 == null) {
        break missingId;
      }

      id = R.id.next_iv_3;
      ImageView nextIv3 = rootView.findViewById(id);
      if (nextIv3 == null) {
        break missingId;
      }

      // prompt1_tv through prompt4_tv are checked one by one. If only prompt3_tv is missing, the
      // message names prompt3_tv and prompt4_tv is never looked up.
      id = R.id.prompt1_tv;
      TextView prompt1Tv = rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt3_tv;
      TextView prompt3Tv = rootView.findViewById(id);
      if (prompt3Tv == null) {
        break missingId;
      }

      id = R.id.prompt4_tv;
      TextView prompt4Tv = rootView.findViewById(id);
      if (prompt4Tv == null) {
        break missingId;
      }

      // The second SwitchButton; it and anhong_checkbox_cb are separate required children with
      // distinct ids.
      id = R.id.push_cb;
      SwitchButton pushCb = rootView.findViewById(id);
      if (pushCb == null) {
        break missingId;
      }

      id = R.id.push_rl;
      RelativeLayout pushRl = rootView.findViewById(id);
      if (pushRl == null) {
        break missingId;
      }

      id = R.id.record_delay_rl;
      RelativeLayout recordDelayRl = rootView.findViewById(id);
      if (recordDelayRl == null) {
        break missingId;
      }

      id = R.id.record_delay_tv;
      TextView recordDelayTv = rootView.findViewById(id);
      if (recordDelayTv == null) {
        break missingId;
      }

      id = R.id.record_time_rl;
      RelativeLayout recordTimeRl = rootView.findViewById(id);
      if (recordTimeRl == null) {
        break missingId;
      }

      id = R.id.record_time_tv;
      TextView recordTimeTv = rootView.findViewById(id);
      if (recordTimeTv == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means all twenty-six children were found.
      id = R.id.schedule_cv;
      CardView scheduleCv = rootView.findViewById(id);
      if (scheduleCv == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root element to be a FrameLayout; any other
      // root class throws ClassCastException here rather than the missing-view error.
      return new MainActivitySettingPirScheduleBinding((FrameLayout) rootView, anhongCheckboxCb,
          anhongLayout, armingRl, btnContainerLl, contentSv, dayTabTl, hourIndicateLeftTv,
          hourIndicateRightTv, hourIndicateRv, levelRl, levelText, levelTv, nextIv, nextIv2,
          nextIv3, prompt1Tv, prompt2Tv, prompt3Tv, prompt4Tv, pushCb, pushRl, recordDelayRl,
          recordDelayTv, recordTimeRl, recordTimeTv, scheduleCv);
    }
    // getResourceName turns the failed int id into its package:type/entry name, so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
