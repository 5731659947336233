/*
 * Binds the views of the main_activity_guard_postition_setting layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate methods build the view tree and end in
 * bind, and callers that already hold an inflated root can call bind directly. bind resolves every
 * required child by ID in a fixed order and builds a nested binding for the included checkbox
 * layout. It constructs the object only after all thirteen children are found; the first absent ID
 * aborts with a NullPointerException that names it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.WeekHourCheckView;

/**
 * Holds the root LinearLayout and one final reference per bound child. The constructor is private,
 * so bind is the only way to create an instance, and bind passes a reference only after it has
 * checked that reference for null.
 */
public final class MainActivityGuardPostitionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button guardBtnSave;

  @NonNull
  public final MainItemSettingCheckboxLayoutBinding guardIncludeEnable;

  @NonNull
  public final LinearLayout guardLlStay;

  @NonNull
  public final SeekBar guardSbStay;

  @NonNull
  public final NestedScrollView guardScrollView;

  @NonNull
  public final TextView guardTv01;

  @NonNull
  public final TextView guardTv02;

  @NonNull
  public final TextView guardTv03;

  @NonNull
  public final TextView guardTv04;

  @NonNull
  public final TextView guardTvCurrentStayTime;

  @NonNull
  public final TextView guardTvProgressMax;

  @NonNull
  public final TextView guardTvProgressMin;

  @NonNull
  public final WeekHourCheckView guardWeekHourCheckView;

  private MainActivityGuardPostitionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button guardBtnSave, @NonNull MainItemSettingCheckboxLayoutBinding guardIncludeEnable,
      @NonNull LinearLayout guardLlStay, @NonNull SeekBar guardSbStay,
      @NonNull NestedScrollView guardScrollView, @NonNull TextView guardTv01,
      @NonNull TextView guardTv02, @NonNull TextView guardTv03, @NonNull TextView guardTv04,
      @NonNull TextView guardTvCurrentStayTime, @NonNull TextView guardTvProgressMax,
      @NonNull TextView guardTvProgressMin, @NonNull WeekHourCheckView guardWeekHourCheckView) {
    this.rootView = rootView;
    this.guardBtnSave = guardBtnSave;
    this.guardIncludeEnable = guardIncludeEnable;
    this.guardLlStay = guardLlStay;
    this.guardSbStay = guardSbStay;
    this.guardScrollView = guardScrollView;
    this.guardTv01 = guardTv01;
    this.guardTv02 = guardTv02;
    this.guardTv03 = guardTv03;
    this.guardTv04 = guardTv04;
    this.guardTvCurrentStayTime = guardTvCurrentStayTime;
    this.guardTvProgressMax = guardTvProgressMax;
    this.guardTvProgressMin = guardTvProgressMin;
    this.guardWeekHourCheckView = guardWeekHourCheckView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root is not attached anywhere. The caller must add getRoot()
   * to a container or set it as content.
   */
  @NonNull
  public static MainActivityGuardPostitionSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGuardPostitionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout's own root
    // rather than the parent. A non-null parent only supplies layout params for that root here.
    View root = inflater.inflate(R.layout.main_activity_guard_postition_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The root is attached before bind runs, so if a child is missing the exception is thrown
    // while the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID in the order below and stops at the first one for which findViewById
   * returns null. Example: if guard_btn_save and guard_include_enable resolve but guard_ll_stay
   * does not, control breaks out with id still holding guard_ll_stay, and the exception names that
   * resource. The root must itself be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static MainActivityGuardPostitionSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path. id is set before each
    // lookup, so at a break it always names the view that was being sought.
    missingId: {
      id = R.id.guard_btn_save;
      Button guardBtnSave = rootView.findViewById(id);
      if (guardBtnSave == null) {
        break missingId;
      }

      id = R.id.guard_include_enable;
      View guardIncludeEnable = rootView.findViewById(id);
      if (guardIncludeEnable == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's own bind. Any exception thrown there
      // passes straight out of this method before the remaining IDs are checked.
      MainItemSettingCheckboxLayoutBinding binding_guardIncludeEnable = MainItemSettingCheckboxLayoutBinding.bind(guardIncludeEnable);

      id = R.id.guard_ll_stay;
      LinearLayout guardLlStay = rootView.findViewById(id);
      if (guardLlStay == null) {
        break missingId;
      }

      id = R.id.guard_sb_stay;
      SeekBar guardSbStay = rootView.findViewById(id);
      if (guardSbStay == null) {
        break missingId;
      }

      id = R.id.guard_scroll_view;
      NestedScrollView guardScrollView = rootView.findViewById(id);
      if (guardScrollView == null) {
        break missingId;
      }

      id = R.id.guard_tv_01;
      TextView guardTv01 = rootView.findViewById(id);
      if (guardTv01 == null) {
        break missingId;
      }

      id = R.id.guard_tv_02;
      TextView guardTv02 = rootView.findViewById(id);
      if (guardTv02 == null) {
        break missingId;
      }

      id = R.id.guard_tv_03;
      TextView guardTv03 = rootView.findViewById(id);
      if (guardTv03 == null) {
        break missingId;
      }

      id = R.id.guard_tv_04;
      TextView guardTv04 = rootView.findViewById(id);
      if (guardTv04 == null) {
        break missingId;
      }

      id = R.id.guard_tv_current_stay_time;
      TextView guardTvCurrentStayTime = rootView.findViewById(id);
      if (guardTvCurrentStayTime == null) {
        break missingId;
      }

      id = R.id.guard_tv_progress_max;
      TextView guardTvProgressMax = rootView.findViewById(id);
      if (guardTvProgressMax == null) {
        break missingId;
      }

      id = R.id.guard_tv_progress_min;
      TextView guardTvProgressMin = rootView.findViewById(id);
      if (guardTvProgressMin == null) {
        break missingId;
      }

      id = R.id.guard_week_hour_check_view;
      WeekHourCheckView guardWeekHourCheckView = rootView.findViewById(id);
      if (guardWeekHourCheckView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The references are passed in field order,
      // together with the root cast to LinearLayout.
      return new MainActivityGuardPostitionSettingBinding((LinearLayout) rootView, guardBtnSave,
          binding_guardIncludeEnable, guardLlStay, guardSbStay, guardScrollView, guardTv01, guardTv02,
          guardTv03, guardTv04, guardTvCurrentStayTime, guardTvProgressMax, guardTvProgressMin,
          guardWeekHourCheckView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
