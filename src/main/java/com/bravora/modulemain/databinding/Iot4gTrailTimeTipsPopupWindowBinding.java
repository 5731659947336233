/*
 * Binds the iot_4g_trail_time_tips_popup_window layout, a LinearLayout root with a close
 * ImageButton, an ImageView and three TextViews. inflate builds the view tree and hands it to
 * bind. bind looks up the five children in a fixed order and builds the binding only once all of
 * them are present. If any is absent, it throws and names the missing ID. The root and each child
 * are then held in final fields for the binding's lifetime.
 */
package com.bravora.modulemain.databinding;

import com.bravora.modulemain.R;

public final class Iot4gTrailTimeTipsPopupWindowBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton iot4gTrailTimeTipsClose;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iot4gTrailTimeTipsDecIv;

  @androidx.annotation.NonNull
  public final android.widget.TextView iot4gTrailTimeTipsDecTv;

  @androidx.annotation.NonNull
  public final android.widget.TextView iot4gTrailTimeTipsInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView iot4gTrailTimeTipsRecharge;

  private Iot4gTrailTimeTipsPopupWindowBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageButton iot4gTrailTimeTipsClose,
      @androidx.annotation.NonNull android.widget.ImageView iot4gTrailTimeTipsDecIv,
      @androidx.annotation.NonNull android.widget.TextView iot4gTrailTimeTipsDecTv,
      @androidx.annotation.NonNull android.widget.TextView iot4gTrailTimeTipsInfo,
      @androidx.annotation.NonNull android.widget.TextView iot4gTrailTimeTipsRecharge) {
    this.rootView = rootView;
    this.iot4gTrailTimeTipsClose = iot4gTrailTimeTipsClose;
    this.iot4gTrailTimeTipsDecIv = iot4gTrailTimeTipsDecIv;
    this.iot4gTrailTimeTipsDecTv = iot4gTrailTimeTipsDecTv;
    this.iot4gTrailTimeTipsInfo = iot4gTrailTimeTipsInfo;
    this.iot4gTrailTimeTipsRecharge = iot4gTrailTimeTipsRecharge;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static Iot4gTrailTimeTipsPopupWindowBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static Iot4gTrailTimeTipsPopupWindowBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout parameters. Passing false keeps the inflater from
    // attaching, so attaching can be done explicitly, and only when requested.
    android.view.View root = inflater.inflate(R.layout.iot_4g_trail_time_tips_popup_window, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static Iot4gTrailTimeTipsPopupWindowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id is reassigned before every lookup, so leaving the labelled block by break leaves it
    // holding the ID that failed. For example, if dec_tv is absent, id ends as
    // R.id.iot_4g_trail_time_tips_dec_tv, and the button and image view found before it are
    // discarded.
    int id;
    missingId: {
      // This lookup order decides which ID is reported when several views are missing: only the
      // first absent one in the sequence appears in the exception.
      id = R.id.iot_4g_trail_time_tips_close;
      android.widget.ImageButton iot4gTrailTimeTipsClose = rootView.findViewById(id);
      if (iot4gTrailTimeTipsClose == null) {
        break missingId;
      }

      id = R.id.iot_4g_trail_time_tips_dec_iv;
      android.widget.ImageView iot4gTrailTimeTipsDecIv = rootView.findViewById(id);
      if (iot4gTrailTimeTipsDecIv == null) {
        break missingId;
      }

      id = R.id.iot_4g_trail_time_tips_dec_tv;
      android.widget.TextView iot4gTrailTimeTipsDecTv = rootView.findViewById(id);
      if (iot4gTrailTimeTipsDecTv == null) {
        break missingId;
      }

      id = R.id.iot_4g_trail_time_tips_info;
      android.widget.TextView iot4gTrailTimeTipsInfo = rootView.findViewById(id);
      if (iot4gTrailTimeTipsInfo == null) {
        break missingId;
      }

      id = R.id.iot_4g_trail_time_tips_recharge;
      android.widget.TextView iot4gTrailTimeTipsRecharge = rootView.findViewById(id);
      if (iot4gTrailTimeTipsRecharge == null) {
        break missingId;
      }

      // This line is reached only if all five lookups succeeded. The root must be a LinearLayout,
      // or this cast throws a ClassCastException.
      return new Iot4gTrailTimeTipsPopupWindowBinding((android.widget.LinearLayout) rootView,
          iot4gTrailTimeTipsClose, iot4gTrailTimeTipsDecIv, iot4gTrailTimeTipsDecTv, iot4gTrailTimeTipsInfo,
          iot4gTrailTimeTipsRecharge);
    }
    // getResourceName converts the numeric ID into its readable resource name, which is used in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
