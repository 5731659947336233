/*
 * Wraps one inflated floating-overlay layout and exposes each of its views with an id as a typed,
 * non-null field, plus a nested binding for the zoom section. Callers either call inflate, which
 * inflates main_fragment_display_float_layout_x35 and hands the root to bind, or call bind
 * directly on a view tree they already have. bind looks up every required id in a fixed order. It
 * then either builds the binding through the private constructor or throws on the first id it
 * cannot find. The root must be a FrameLayout, and that same root object is also stored as
 * displayFloatFl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;

/**
 * Every field is final and set once by bind, so an instance keeps the references found at binding
 * time; a view removed from the tree later is still reachable through its field.
 */
public final class MainFragmentDisplayFloatLayoutX35Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cancelMobileDataTipsIv;

  @NonNull
  public final ViewZoomLayoutBinding commonZoom;

  @NonNull
  public final LinearLayout display4gUseTooFastTisLl;

  @NonNull
  public final BatteryView displayFloatBatteryBv;

  @NonNull
  public final LinearLayout displayFloatBatteryLl;

  @NonNull
  public final TextView displayFloatBatteryTv;

  @NonNull
  public final LinearLayout displayFloatChnLl;

  @NonNull
  public final TextView displayFloatChnTv;

  @NonNull
  public final ImageView displayFloatFastIv;

  @NonNull
  public final LinearLayout displayFloatFastLl;

  /**
   * Not looked up by id; bind assigns the root itself here, so changes made through this field and
   * through getRoot act on one and the same view.
   */
  @NonNull
  public final FrameLayout displayFloatFl;

  @NonNull
  public final LinearLayout displayFloatPageLl;

  @NonNull
  public final TextView displayFloatPageTv;

  @NonNull
  public final ImageView displayFloatPlayIv;

  @NonNull
  public final LinearLayout displayFloatRecordStatusLl;

  @NonNull
  public final TextView displayFloatRecordStatusTv;

  @NonNull
  public final View displayFloatRecordStatusV;

  @NonNull
  public final TextView displayFloatSceenZoomTv;

  @NonNull
  public final ImageView displayFloatSignalNumberIv;

  @NonNull
  public final LinearLayout displayFloatSignalNumberLl;

  @NonNull
  public final TextView displayFloatSignalNumberTv;

  @NonNull
  public final LinearLayout displayRecordTotalTimeLl;

  @NonNull
  public final TextView displayRecordTotalTimeTv;

  @NonNull
  public final LinearLayout displayTimebarMoveTimeLl;

  @NonNull
  public final TextView displayTimebarMoveTimeTv;

  @NonNull
  public final FrameLayout floatTipContainerFl;

  @NonNull
  public final AppCompatImageView mobileDataTipsIv;

  @NonNull
  public final LinearLayout mobileDataTipsLl;

  @NonNull
  public final AppCompatTextView mobileDataTipsTv;

  @NonNull
  public final AppCompatImageView transferCloudIv;

  @NonNull
  public final LinearLayout transferCloudLl;

  @NonNull
  public final ShadowLayout transferCloudSl;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed a null check first. The argument order must match the call in bind exactly: many
   * parameters share a type (several LinearLayouts, TextViews and ImageViews), so a swapped pair
   * would still compile and silently bind the wrong view.
   */
  private MainFragmentDisplayFloatLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cancelMobileDataTipsIv, @NonNull ViewZoomLayoutBinding commonZoom,
      @NonNull LinearLayout display4gUseTooFastTisLl, @NonNull BatteryView displayFloatBatteryBv,
      @NonNull LinearLayout displayFloatBatteryLl, @NonNull TextView displayFloatBatteryTv,
      @NonNull LinearLayout displayFloatChnLl, @NonNull TextView displayFloatChnTv,
      @NonNull ImageView displayFloatFastIv, @NonNull LinearLayout displayFloatFastLl,
      @NonNull FrameLayout displayFloatFl, @NonNull LinearLayout displayFloatPageLl,
      @NonNull TextView displayFloatPageTv, @NonNull ImageView displayFloatPlayIv,
      @NonNull LinearLayout displayFloatRecordStatusLl, @NonNull TextView displayFloatRecordStatusTv,
      @NonNull View displayFloatRecordStatusV, @NonNull TextView displayFloatSceenZoomTv,
      @NonNull ImageView displayFloatSignalNumberIv, @NonNull LinearLayout displayFloatSignalNumberLl,
      @NonNull TextView displayFloatSignalNumberTv, @NonNull LinearLayout displayRecordTotalTimeLl,
      @NonNull TextView displayRecordTotalTimeTv, @NonNull LinearLayout displayTimebarMoveTimeLl,
      @NonNull TextView displayTimebarMoveTimeTv, @NonNull FrameLayout floatTipContainerFl,
      @NonNull AppCompatImageView mobileDataTipsIv, @NonNull LinearLayout mobileDataTipsLl,
      @NonNull AppCompatTextView mobileDataTipsTv, @NonNull AppCompatImageView transferCloudIv,
      @NonNull LinearLayout transferCloudLl, @NonNull ShadowLayout transferCloudSl) {
    this.rootView = rootView;
    this.cancelMobileDataTipsIv = cancelMobileDataTipsIv;
    this.commonZoom = commonZoom;
    this.display4gUseTooFastTisLl = display4gUseTooFastTisLl;
    this.displayFloatBatteryBv = displayFloatBatteryBv;
    this.displayFloatBatteryLl = displayFloatBatteryLl;
    this.displayFloatBatteryTv = displayFloatBatteryTv;
    this.displayFloatChnLl = displayFloatChnLl;
    this.displayFloatChnTv = displayFloatChnTv;
    this.displayFloatFastIv = displayFloatFastIv;
    this.displayFloatFastLl = displayFloatFastLl;
    this.displayFloatFl = displayFloatFl;
    this.displayFloatPageLl = displayFloatPageLl;
    this.displayFloatPageTv = displayFloatPageTv;
    this.displayFloatPlayIv = displayFloatPlayIv;
    this.displayFloatRecordStatusLl = displayFloatRecordStatusLl;
    this.displayFloatRecordStatusTv = displayFloatRecordStatusTv;
    this.displayFloatRecordStatusV = displayFloatRecordStatusV;
    this.displayFloatSceenZoomTv = displayFloatSceenZoomTv;
    this.displayFloatSignalNumberIv = displayFloatSignalNumberIv;
    this.displayFloatSignalNumberLl = displayFloatSignalNumberLl;
    this.displayFloatSignalNumberTv = displayFloatSignalNumberTv;
    this.displayRecordTotalTimeLl = displayRecordTotalTimeLl;
    this.displayRecordTotalTimeTv = displayRecordTotalTimeTv;
    this.displayTimebarMoveTimeLl = displayTimebarMoveTimeLl;
    this.displayTimebarMoveTimeTv = displayTimebarMoveTimeTv;
    this.floatTipContainerFl = floatTipContainerFl;
    this.mobileDataTipsIv = mobileDataTipsIv;
    this.mobileDataTipsLl = mobileDataTipsLl;
    this.mobileDataTipsTv = mobileDataTipsTv;
    this.transferCloudIv = transferCloudIv;
    this.transferCloudLl = transferCloudLl;
    this.transferCloudSl = transferCloudSl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, which is the top of the inflated layout or of
    // whatever tree the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static MainFragmentDisplayFloatLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout parameters from the XML are not
    // resolved against any container, and the caller must add the returned root somewhere for it
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentDisplayFloatLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that its layout parameters are generated for the root. Attaching
    // is always false here and is done by hand below, because LayoutInflater returns the parent
    // instead of the root when it attaches. This way bind always receives the inflated root.
    View root = inflater.inflate(R.layout.main_fragment_display_float_layout_x35, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is fully inflated, and attached if requested, before any lookup runs, so a missing
    // id fails here in the same way as for a tree passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static MainFragmentDisplayFloatLayoutX35Binding bind(@NonNull View rootView) {
    // The current id is kept so that a missing view can be reported by its resource name.
    int id;
    // Each lookup breaks out of this block as soon as one view is null and skips all later
    // lookups. The only normal exit is the return at the end, so reaching the code after the block
    // means id holds the first missing id. For example, if display_float_chn_tv is absent, the
    // seven earlier lookups succeed, id is left at that id, and nothing after it is checked.
    missingId: {
      id = R.id.cancel_mobile_data_tips_iv;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth. The generic result is cast to the local's type on assignment, so a view of another
      // class under this id fails with a ClassCastException rather than at the null check.
      AppCompatImageView cancelMobileDataTipsIv = rootView.findViewById(id);
      if (cancelMobileDataTipsIv == null) {
        break missingId;
      }

      id = R.id.common_zoom;
      View commonZoom = rootView.findViewById(id);
      if (commonZoom == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view, and its
      // result is what the commonZoom field holds.
      ViewZoomLayoutBinding binding_commonZoom = ViewZoomLayoutBinding.bind(commonZoom);

      id = R.id.display_4g_use_too_fast_tis_ll;
      LinearLayout display4gUseTooFastTisLl = rootView.findViewById(id);
      if (display4gUseTooFastTisLl == null) {
        break missingId;
      }

      id = R.id.display_float_battery_bv;
      BatteryView displayFloatBatteryBv = rootView.findViewById(id);
      if (displayFloatBatteryBv == null) {
        break missingId;
      }

      id = R.id.display_float_battery_ll;
      LinearLayout displayFloatBatteryLl = rootView.findViewById(id);
      if (displayFloatBatteryLl == null) {
        break missingId;
      }

      id = R.id.display_float_battery_tv;
      TextView displayFloatBatteryTv = rootView.findViewById(id);
      if (displayFloatBatteryTv == null) {
        break missingId;
      }

      id = R.id.display_float_chn_ll;
      LinearLayout displayFloatChnLl = rootView.findViewById(id);
      if (displayFloatChnLl == null) {
        break missingId;
      }

      id = R.id.display_float_chn_tv;
      TextView displayFloatChnTv = rootView.findViewById(id);
      if (displayFloatChnTv == null) {
        break missingId;
      }

      id = R.id.display_float_fast_iv;
      ImageView displayFloatFastIv = rootView.findViewById(id);
      if (displayFloatFastIv == null) {
        break missingId;
      }

      id = R.id.display_float_fast_ll;
      LinearLayout displayFloatFastLl = rootView.findViewById(id);
      if (displayFloatFastLl == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for. The cast throws
      // ClassCastException if the view given to bind is not a FrameLayout, and the same cast is
      // repeated for rootView in the constructor call below.
      FrameLayout displayFloatFl = (FrameLayout) rootView;

      id = R.id.display_float_page_ll;
      LinearLayout displayFloatPageLl = rootView.findViewById(id);
      if (displayFloatPageLl == null) {
        break missingId;
      }

      id = R.id.display_float_page_tv;
      TextView displayFloatPageTv = rootView.findViewById(id);
      if (displayFloatPageTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_iv;
      ImageView displayFloatPlayIv = rootView.findViewById(id);
      if (displayFloatPlayIv == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_ll;
      LinearLayout displayFloatRecordStatusLl = rootView.findViewById(id);
      if (displayFloatRecordStatusLl == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_tv;
      TextView displayFloatRecordStatusTv = rootView.findViewById(id);
      if (displayFloatRecordStatusTv == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_v;
      View displayFloatRecordStatusV = rootView.findViewById(id);
      if (displayFloatRecordStatusV == null) {
        break missingId;
      }

      id = R.id.display_float_sceen_zoom_tv;
      TextView displayFloatSceenZoomTv = rootView.findViewById(id);
      if (displayFloatSceenZoomTv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_number_iv;
      ImageView displayFloatSignalNumberIv = rootView.findViewById(id);
      if (displayFloatSignalNumberIv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_number_ll;
      LinearLayout displayFloatSignalNumberLl = rootView.findViewById(id);
      if (displayFloatSignalNumberLl == null) {
        break missingId;
      }

      id = R.id.display_float_signal_number_tv;
      TextView displayFloatSignalNumberTv = rootView.findViewById(id);
      if (displayFloatSignalNumberTv == null) {
        break missingId;
      }

      id = R.id.display_record_total_time_ll;
      LinearLayout displayRecordTotalTimeLl = rootView.findViewById(id);
      if (displayRecordTotalTimeLl == null) {
        break missingId;
      }

      id = R.id.display_record_total_time_tv;
      TextView displayRecordTotalTimeTv = rootView.findViewById(id);
      if (displayRecordTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.display_timebar_move_time_ll;
      LinearLayout displayTimebarMoveTimeLl = rootView.findViewById(id);
      if (displayTimebarMoveTimeLl == null) {
        break missingId;
      }

      id = R.id.display_timebar_move_time_tv;
      TextView displayTimebarMoveTimeTv = rootView.findViewById(id);
      if (displayTimebarMoveTimeTv == null) {
        break missingId;
      }

      id = R.id.float_tip_container_fl;
      FrameLayout floatTipContainerFl = rootView.findViewById(id);
      if (floatTipContainerFl == null) {
        break missingId;
      }

      id = R.id.mobile_data_tips_iv;
      AppCompatImageView mobileDataTipsIv = rootView.findViewById(id);
      if (mobileDataTipsIv == null) {
        break missingId;
      }

      id = R.id.mobile_data_tips_ll;
      LinearLayout mobileDataTipsLl = rootView.findViewById(id);
      if (mobileDataTipsLl == null) {
        break missingId;
      }

      id = R.id.mobile_data_tips_tv;
      AppCompatTextView mobileDataTipsTv = rootView.findViewById(id);
      if (mobileDataTipsTv == null) {
        break missingId;
      }

      id = R.id.transfer_cloud_iv;
      AppCompatImageView transferCloudIv = rootView.findViewById(id);
      if (transferCloudIv == null) {
        break missingId;
      }

      id = R.id.transfer_cloud_ll;
      LinearLayout transferCloudLl = rootView.findViewById(id);
      if (transferCloudLl == null) {
        break missingId;
      }

      id = R.id.transfer_cloud_sl;
      ShadowLayout transferCloudSl = rootView.findViewById(id);
      if (transferCloudSl == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded, so no field of the new binding is
      // null.
      return new MainFragmentDisplayFloatLayoutX35Binding((FrameLayout) rootView,
          cancelMobileDataTipsIv, binding_commonZoom, display4gUseTooFastTisLl,
          displayFloatBatteryBv, displayFloatBatteryLl, displayFloatBatteryTv, displayFloatChnLl,
          displayFloatChnTv, displayFloatFastIv, displayFloatFastLl, displayFloatFl,
          displayFloatPageLl, displayFloatPageTv, displayFloatPlayIv, displayFloatRecordStatusLl,
          displayFloatRecordStatusTv, displayFloatRecordStatusV, displayFloatSceenZoomTv,
          displayFloatSignalNumberIv, displayFloatSignalNumberLl, displayFloatSignalNumberTv,
          displayRecordTotalTimeLl, displayRecordTotalTimeTv, displayTimebarMoveTimeLl,
          displayTimebarMoveTimeTv, floatTipContainerFl, mobileDataTipsIv, mobileDataTipsLl,
          mobileDataTipsTv, transferCloudIv, transferCloudLl, transferCloudSl);
    }
    // Turns the id that failed into its resource name so the message names the view. For example,
    // a missing transfer_cloud_sl is reported with its full name, such as
    // com.bravora.modulemain:id/transfer_cloud_sl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means that neither bind nor either inflate overload
    // ever returns null. A layout that does not match the expected ids is caught at binding time,
    // not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
