/*
 * Binds main_item_x35_include_device_title, a ConstraintLayout root whose twenty child views are
 * resolved by id into typed fields. These fields include image and text views, frame and linear
 * layouts, and a group of views whose ids start with iot_4g_use_info. Both inflate overloads
 * inflate without attaching, add the root to the parent only when asked, and then call bind. bind
 * can also wrap an already inflated view. Resolution happens once, so the fields keep pointing at
 * these views for the binding's lifetime. A missing child stops construction with an exception
 * naming the first absent id, and unlike the menu bindings no field aliases the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemX35IncludeDeviceTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView apIv;

  @NonNull
  public final ScrollTextView cloudVideoTv;

  @NonNull
  public final ConstraintLayout iot4gUseInfo;

  @NonNull
  public final ImageView iot4gUseInfoActionIv;

  @NonNull
  public final TextView iot4gUseInfoActionTv;

  @NonNull
  public final ScrollTextView iot4gUseInfoContentTv;

  /**
   * Kept as a plain View, so bind does no cast for it and a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View iot4gUseInfoDeIv;

  @NonNull
  public final ImageView iot4gUseInfoTitleIv;

  @NonNull
  public final TextView iot4gUseInfoTitleTv;

  @NonNull
  public final FrameLayout itemArmFl;

  @NonNull
  public final ImageView itemArmIv;

  @NonNull
  public final LinearLayout itemArmLl;

  @NonNull
  public final TextView itemArmTv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView serviceIv;

  /**
   * Typed as AppCompatTextView here, while share_tv in the device menu binding is a
   * ScrollTextView. Each binding casts against its own layout, so the same id name may carry
   * different types.
   */
  @NonNull
  public final AppCompatTextView shareTv;

  @NonNull
  public final FrameLayout x35ItemMoreFl;

  @NonNull
  public final ScrollTextView x35ItemMoreTv;

  /**
   * Parameter order must match the argument list in bind. Many parameters share a type, so
   * swapping two of the same type would still compile but would silently attach views to the wrong
   * fields.
   */
  private MainItemX35IncludeDeviceTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView apIv, @NonNull ScrollTextView cloudVideoTv,
      @NonNull ConstraintLayout iot4gUseInfo, @NonNull ImageView iot4gUseInfoActionIv,
      @NonNull TextView iot4gUseInfoActionTv, @NonNull ScrollTextView iot4gUseInfoContentTv,
      @NonNull View iot4gUseInfoDeIv, @NonNull ImageView iot4gUseInfoTitleIv,
      @NonNull TextView iot4gUseInfoTitleTv, @NonNull FrameLayout itemArmFl,
      @NonNull ImageView itemArmIv, @NonNull LinearLayout itemArmLl, @NonNull TextView itemArmTv,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView menuIv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView serviceIv,
      @NonNull AppCompatTextView shareTv, @NonNull FrameLayout x35ItemMoreFl,
      @NonNull ScrollTextView x35ItemMoreTv) {
    this.rootView = rootView;
    this.apIv = apIv;
    this.cloudVideoTv = cloudVideoTv;
    this.iot4gUseInfo = iot4gUseInfo;
    this.iot4gUseInfoActionIv = iot4gUseInfoActionIv;
    this.iot4gUseInfoActionTv = iot4gUseInfoActionTv;
    this.iot4gUseInfoContentTv = iot4gUseInfoContentTv;
    this.iot4gUseInfoDeIv = iot4gUseInfoDeIv;
    this.iot4gUseInfoTitleIv = iot4gUseInfoTitleIv;
    this.iot4gUseInfoTitleTv = iot4gUseInfoTitleTv;
    this.itemArmFl = itemArmFl;
    this.itemArmIv = itemArmIv;
    this.itemArmLl = itemArmLl;
    this.itemArmTv = itemArmTv;
    this.linearLayout = linearLayout;
    this.menuIv = menuIv;
    this.nameTv = nameTv;
    this.serviceIv = serviceIv;
    this.shareTv = shareTv;
    this.x35ItemMoreFl = x35ItemMoreFl;
    this.x35ItemMoreTv = x35ItemMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35IncludeDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35IncludeDeviceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root rather than the parent that
    // bind must not receive.
    View root = inflater.inflate(R.layout.main_item_x35_include_device_title, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35IncludeDeviceTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup casts before its null check. A cast of null succeeds, so an absent view reaches
    // the missing-id path, but a present view of the wrong type throws ClassCastException instead.
    missingId: {
      id = R.id.ap_iv;
      AppCompatImageView apIv = (AppCompatImageView) rootView.findViewById(id);
      if (apIv == null) {
        break missingId;
      }

      id = R.id.cloud_video_tv;
      ScrollTextView cloudVideoTv = (ScrollTextView) rootView.findViewById(id);
      if (cloudVideoTv == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info;
      ConstraintLayout iot4gUseInfo = (ConstraintLayout) rootView.findViewById(id);
      if (iot4gUseInfo == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info_action_iv;
      ImageView iot4gUseInfoActionIv = (ImageView) rootView.findViewById(id);
      if (iot4gUseInfoActionIv == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info_action_tv;
      TextView iot4gUseInfoActionTv = (TextView) rootView.findViewById(id);
      if (iot4gUseInfoActionTv == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info_content_tv;
      ScrollTextView iot4gUseInfoContentTv = (ScrollTextView) rootView.findViewById(id);
      if (iot4gUseInfoContentTv == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info_de_iv;
      // No cast here, matching the plain View field, so only absence can fail this step.
      View iot4gUseInfoDeIv = rootView.findViewById(id);
      if (iot4gUseInfoDeIv == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info_title_iv;
      ImageView iot4gUseInfoTitleIv = (ImageView) rootView.findViewById(id);
      if (iot4gUseInfoTitleIv == null) {
        break missingId;
      }

      id = R.id.iot_4g_use_info_title_tv;
      TextView iot4gUseInfoTitleTv = (TextView) rootView.findViewById(id);
      if (iot4gUseInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.item_arm_fl;
      FrameLayout itemArmFl = (FrameLayout) rootView.findViewById(id);
      if (itemArmFl == null) {
        break missingId;
      }

      id = R.id.item_arm_iv;
      ImageView itemArmIv = (ImageView) rootView.findViewById(id);
      if (itemArmIv == null) {
        break missingId;
      }

      id = R.id.item_arm_ll;
      LinearLayout itemArmLl = (LinearLayout) rootView.findViewById(id);
      if (itemArmLl == null) {
        break missingId;
      }

      id = R.id.item_arm_tv;
      TextView itemArmTv = (TextView) rootView.findViewById(id);
      if (itemArmTv == null) {
        break missingId;
      }

      // The id is written in camel case as linearLayout, unlike the underscore ids around it, and
      // the field name follows it.
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      AppCompatImageView menuIv = (AppCompatImageView) rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      // name_tv also exists in the group item layout; findViewById searches only this root's
      // subtree, so the two cannot be confused.
      id = R.id.name_tv;
      AppCompatTextView nameTv = (AppCompatTextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.service_iv;
      AppCompatImageView serviceIv = (AppCompatImageView) rootView.findViewById(id);
      if (serviceIv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      AppCompatTextView shareTv = (AppCompatTextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.x35_item_more_fl;
      FrameLayout x35ItemMoreFl = (FrameLayout) rootView.findViewById(id);
      if (x35ItemMoreFl == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the constructor call
      // below, so every one of the twenty lookups has returned a view.
      id = R.id.x35_item_more_tv;
      ScrollTextView x35ItemMoreTv = (ScrollTextView) rootView.findViewById(id);
      if (x35ItemMoreTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so a root of another type fails only after
      // all twenty children were found.
      return new MainItemX35IncludeDeviceTitleBinding((ConstraintLayout) rootView, apIv,
          cloudVideoTv, iot4gUseInfo, iot4gUseInfoActionIv, iot4gUseInfoActionTv,
          iot4gUseInfoContentTv, iot4gUseInfoDeIv, iot4gUseInfoTitleIv, iot4gUseInfoTitleTv,
          itemArmFl, itemArmIv, itemArmLl, itemArmTv, linearLayout, menuIv, nameTv, serviceIv,
          shareTv, x35ItemMoreFl, x35ItemMoreTv);
    }
    // Turns the numeric id left by the failing lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
