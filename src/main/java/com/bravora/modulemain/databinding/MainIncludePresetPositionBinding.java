/*
 * Holds direct references to the views of the preset-position layout, so callers can reach them
 * without doing their own lookups. The static inflate methods build the view tree from
 * R.layout.main_include_preset_position and hand its root to bind. bind can also take a root that
 * was inflated elsewhere; it resolves each required child id once and passes the results to the
 * private constructor. All references are final and set only in the constructor, so the binding
 * reflects the tree as it was when bind ran. A layout that lacks any required id fails at bind
 * time with a NullPointerException naming the first id not found, rather than failing later when
 * the view is used.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainIncludePresetPositionBinding implements ViewBinding {
  /**
   * This is the top of the bound tree and is returned by getRoot. It is the same object as
   * displayPresetLl, because bind uses the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayPresetAddTv;

  @NonNull
  public final TextView displayPresetCancelTv;

  @NonNull
  public final TextView displayPresetConvenientCallTv;

  @NonNull
  public final TextView displayPresetConvenientDelTv;

  @NonNull
  public final LinearLayout displayPresetConvenientLl;

  @NonNull
  public final EditText displayPresetConvenientPresetNumEt;

  @NonNull
  public final TextView displayPresetConvenientSettingTv;

  @NonNull
  public final ImageView displayPresetDisplayModeIv;

  @NonNull
  public final LinearLayout displayPresetDisplayModeLl;

  @NonNull
  public final TextView displayPresetDisplayModeTv;

  @NonNull
  public final JARecyclerView displayPresetJaRv;

  /**
   * This field is not a looked-up child: bind sets it to the root view itself, so it and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout displayPresetLl;

  @NonNull
  public final FrameLayout displayPresetNormalFl;

  @NonNull
  public final RelativeLayout displayPresetRl;

  @NonNull
  public final ImageView displayPresetUsageIv;

  @NonNull
  public final RelativeLayout displayPtrRl;

  @NonNull
  public final LinearLayout presetContentLl;

  /**
   * The PTZ views are bound in pairs, one FrameLayout and one ImageView for each of up, down,
   * left, right and cruise. Each member of a pair is looked up on its own, so each must carry its
   * own id in the layout.
   */
  @NonNull
  public final FrameLayout presetDisplayPtzCruiseFl;

  @NonNull
  public final ImageView presetDisplayPtzCruiseIv;

  @NonNull
  public final FrameLayout presetDisplayPtzDownFl;

  @NonNull
  public final ImageView presetDisplayPtzDownIv;

  @NonNull
  public final FrameLayout presetDisplayPtzLeftFl;

  @NonNull
  public final ImageView presetDisplayPtzLeftIv;

  @NonNull
  public final FrameLayout presetDisplayPtzRightFl;

  @NonNull
  public final ImageView presetDisplayPtzRightIv;

  @NonNull
  public final FrameLayout presetDisplayPtzUpFl;

  @NonNull
  public final ImageView presetDisplayPtzUpIv;

  /**
   * The constructor is private, so within this class instances come only from bind, which has
   * already checked that every argument was found. It stores each reference in the field of the
   * same name.
   */
  private MainIncludePresetPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayPresetAddTv, @NonNull TextView displayPresetCancelTv,
      @NonNull TextView displayPresetConvenientCallTv, @NonNull TextView displayPresetConvenientDelTv,
      @NonNull LinearLayout displayPresetConvenientLl,
      @NonNull EditText displayPresetConvenientPresetNumEt,
      @NonNull TextView displayPresetConvenientSettingTv,
      @NonNull ImageView displayPresetDisplayModeIv,
      @NonNull LinearLayout displayPresetDisplayModeLl,
      @NonNull TextView displayPresetDisplayModeTv, @NonNull JARecyclerView displayPresetJaRv,
      @NonNull LinearLayout displayPresetLl, @NonNull FrameLayout displayPresetNormalFl,
      @NonNull RelativeLayout displayPresetRl, @NonNull ImageView displayPresetUsageIv,
      @NonNull RelativeLayout displayPtrRl, @NonNull LinearLayout presetContentLl,
      @NonNull FrameLayout presetDisplayPtzCruiseFl, @NonNull ImageView presetDisplayPtzCruiseIv,
      @NonNull FrameLayout presetDisplayPtzDownFl, @NonNull ImageView presetDisplayPtzDownIv,
      @NonNull FrameLayout presetDisplayPtzLeftFl, @NonNull ImageView presetDisplayPtzLeftIv,
      @NonNull FrameLayout presetDisplayPtzRightFl, @NonNull ImageView presetDisplayPtzRightIv,
      @NonNull FrameLayout presetDisplayPtzUpFl, @NonNull ImageView presetDisplayPtzUpIv) {
    this.rootView = rootView;
    this.displayPresetAddTv = displayPresetAddTv;
    this.displayPresetCancelTv = displayPresetCancelTv;
    this.displayPresetConvenientCallTv = displayPresetConvenientCallTv;
    this.displayPresetConvenientDelTv = displayPresetConvenientDelTv;
    this.displayPresetConvenientLl = displayPresetConvenientLl;
    this.displayPresetConvenientPresetNumEt = displayPresetConvenientPresetNumEt;
    this.displayPresetConvenientSettingTv = displayPresetConvenientSettingTv;
    this.displayPresetDisplayModeIv = displayPresetDisplayModeIv;
    this.displayPresetDisplayModeLl = displayPresetDisplayModeLl;
    this.displayPresetDisplayModeTv = displayPresetDisplayModeTv;
    this.displayPresetJaRv = displayPresetJaRv;
    this.displayPresetLl = displayPresetLl;
    this.displayPresetNormalFl = displayPresetNormalFl;
    this.displayPresetRl = displayPresetRl;
    this.displayPresetUsageIv = displayPresetUsageIv;
    this.displayPtrRl = displayPtrRl;
    this.presetContentLl = presetContentLl;
    this.presetDisplayPtzCruiseFl = presetDisplayPtzCruiseFl;
    this.presetDisplayPtzCruiseIv = presetDisplayPtzCruiseIv;
    this.presetDisplayPtzDownFl = presetDisplayPtzDownFl;
    this.presetDisplayPtzDownIv = presetDisplayPtzDownIv;
    this.presetDisplayPtzLeftFl = presetDisplayPtzLeftFl;
    this.presetDisplayPtzLeftIv = presetDisplayPtzLeftIv;
    this.presetDisplayPtzRightFl = presetDisplayPtzRightFl;
    this.presetDisplayPtzRightIv = presetDisplayPtzRightIv;
    this.presetDisplayPtzUpFl = presetDisplayPtzUpFl;
    this.presetDisplayPtzUpIv = presetDisplayPtzUpIv;
  }

  /**
   * Returns the outermost LinearLayout: the view to add to a parent, or to set as content, when
   * the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so the root gets no layout params from one and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static MainIncludePresetPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so its root's layout attributes are resolved with
   * parent's LayoutParams, but false is always passed for attaching and the view is added here
   * afterwards. This keeps the value handed to bind as the layout's own top view rather than
   * parent. attachToParent true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static MainIncludePresetPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_include_preset_position, parent, false);
    // Attaching happens before bind runs, so if an id turns out to be missing, the exception is
    // thrown with the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order and returns a binding holding them
   * all. rootView must be a LinearLayout, and each found view must match its field's type;
   * otherwise the matching cast throws ClassCastException rather than the NullPointerException
   * below.
   */
  @NonNull
  public static MainIncludePresetPositionBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its id in "id" for the error message below.
    int id;
    // The labelled block acts as an early exit: any failed lookup breaks out to the throw after
    // it, while full success returns from inside. The code after the block therefore runs only on
    // failure.
    missingId: {
      // findViewById searches rootView and its descendants, and a null result means no view in the
      // tree has this id.
      id = R.id.display_preset_add_tv;
      TextView displayPresetAddTv = (TextView) rootView.findViewById(id);
      if (displayPresetAddTv == null) {
        break missingId;
      }

      id = R.id.display_preset_cancel_tv;
      TextView displayPresetCancelTv = (TextView) rootView.findViewById(id);
      if (displayPresetCancelTv == null) {
        break missingId;
      }

      id = R.id.display_preset_convenient_call_tv;
      TextView displayPresetConvenientCallTv = (TextView) rootView.findViewById(id);
      if (displayPresetConvenientCallTv == null) {
        break missingId;
      }

      id = R.id.display_preset_convenient_del_tv;
      TextView displayPresetConvenientDelTv = (TextView) rootView.findViewById(id);
      if (displayPresetConvenientDelTv == null) {
        break missingId;
      }

      id = R.id.display_preset_convenient_ll;
      LinearLayout displayPresetConvenientLl = (LinearLayout) rootView.findViewById(id);
      if (displayPresetConvenientLl == null) {
        break missingId;
      }

      id = R.id.display_preset_convenient_preset_num_et;
      EditText displayPresetConvenientPresetNumEt = (EditText) rootView.findViewById(id);
      if (displayPresetConvenientPresetNumEt == null) {
        break missingId;
      }

      id = R.id.display_preset_convenient_setting_tv;
      TextView displayPresetConvenientSettingTv = (TextView) rootView.findViewById(id);
      if (displayPresetConvenientSettingTv == null) {
        break missingId;
      }

      id = R.id.display_preset_display_mode_iv;
      ImageView displayPresetDisplayModeIv = (ImageView) rootView.findViewById(id);
      if (displayPresetDisplayModeIv == null) {
        break missingId;
      }

      id = R.id.display_preset_display_mode_ll;
      LinearLayout displayPresetDisplayModeLl = (LinearLayout) rootView.findViewById(id);
      if (displayPresetDisplayModeLl == null) {
        break missingId;
      }

      id = R.id.display_preset_display_mode_tv;
      TextView displayPresetDisplayModeTv = (TextView) rootView.findViewById(id);
      if (displayPresetDisplayModeTv == null) {
        break missingId;
      }

      id = R.id.display_preset_ja_rv;
      JARecyclerView displayPresetJaRv = (JARecyclerView) rootView.findViewById(id);
      if (displayPresetJaRv == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup, so there is no null check here and
      // id keeps its previous value.
      LinearLayout displayPresetLl = (LinearLayout) rootView;

      id = R.id.display_preset_normal_fl;
      FrameLayout displayPresetNormalFl = (FrameLayout) rootView.findViewById(id);
      if (displayPresetNormalFl == null) {
        break missingId;
      }

      id = R.id.display_preset_rl;
      RelativeLayout displayPresetRl = (RelativeLayout) rootView.findViewById(id);
      if (displayPresetRl == null) {
        break missingId;
      }

      id = R.id.display_preset_usage_iv;
      ImageView displayPresetUsageIv = (ImageView) rootView.findViewById(id);
      if (displayPresetUsageIv == null) {
        break missingId;
      }

      id = R.id.display_ptr_rl;
      RelativeLayout displayPtrRl = (RelativeLayout) rootView.findViewById(id);
      if (displayPtrRl == null) {
        break missingId;
      }

      id = R.id.preset_content_ll;
      LinearLayout presetContentLl = (LinearLayout) rootView.findViewById(id);
      if (presetContentLl == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_cruise_fl;
      FrameLayout presetDisplayPtzCruiseFl = (FrameLayout) rootView.findViewById(id);
      if (presetDisplayPtzCruiseFl == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_cruise_iv;
      ImageView presetDisplayPtzCruiseIv = (ImageView) rootView.findViewById(id);
      if (presetDisplayPtzCruiseIv == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_down_fl;
      FrameLayout presetDisplayPtzDownFl = (FrameLayout) rootView.findViewById(id);
      if (presetDisplayPtzDownFl == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_down_iv;
      ImageView presetDisplayPtzDownIv = (ImageView) rootView.findViewById(id);
      if (presetDisplayPtzDownIv == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_left_fl;
      FrameLayout presetDisplayPtzLeftFl = (FrameLayout) rootView.findViewById(id);
      if (presetDisplayPtzLeftFl == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_left_iv;
      ImageView presetDisplayPtzLeftIv = (ImageView) rootView.findViewById(id);
      if (presetDisplayPtzLeftIv == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_right_fl;
      FrameLayout presetDisplayPtzRightFl = (FrameLayout) rootView.findViewById(id);
      if (presetDisplayPtzRightFl == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_right_iv;
      ImageView presetDisplayPtzRightIv = (ImageView) rootView.findViewById(id);
      if (presetDisplayPtzRightIv == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_up_fl;
      FrameLayout presetDisplayPtzUpFl = (FrameLayout) rootView.findViewById(id);
      if (presetDisplayPtzUpFl == null) {
        break missingId;
      }

      id = R.id.preset_display_ptz_up_iv;
      ImageView presetDisplayPtzUpIv = (ImageView) rootView.findViewById(id);
      if (presetDisplayPtzUpIv == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The arguments must follow the
      // constructor's parameter order, since many neighbouring parameters share a type and a swap
      // would compile but bind the wrong view.
      return new MainIncludePresetPositionBinding((LinearLayout) rootView, displayPresetAddTv,
          displayPresetCancelTv, displayPresetConvenientCallTv, displayPresetConvenientDelTv,
          displayPresetConvenientLl, displayPresetConvenientPresetNumEt,
          displayPresetConvenientSettingTv, displayPresetDisplayModeIv, displayPresetDisplayModeLl,
          displayPresetDisplayModeTv, displayPresetJaRv, displayPresetLl, displayPresetNormalFl,
          displayPresetRl, displayPresetUsageIv, displayPtrRl, presetContentLl,
          presetDisplayPtzCruiseFl, presetDisplayPtzCruiseIv, presetDisplayPtzDownFl,
          presetDisplayPtzDownIv, presetDisplayPtzLeftFl, presetDisplayPtzLeftIv,
          presetDisplayPtzRightFl, presetDisplayPtzRightIv, presetDisplayPtzUpFl,
          presetDisplayPtzUpIv);
    }
    // id still holds the last id assigned, which is the one whose lookup failed, and
    // getResourceName turns it into a readable package:type/name string. For example, if
    // display_preset_rl is absent, every lookup before it has passed, so the message names
    // display_preset_rl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no field of a returned binding is ever
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
