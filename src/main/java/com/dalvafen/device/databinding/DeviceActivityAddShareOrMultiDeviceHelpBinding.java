/*
 * Binds the device_activity_add_share_or_multi_device_help layout. It resolves an included title
 * section, seven TextViews and four plain Views beneath a ConstraintLayout root. The included
 * section is not kept as a view: bind wraps it in CommonIncludeTitleActivityBinding and stores
 * that nested binding. Both inflate overloads route through bind. Lookups run in a fixed order and
 * stop at the first absent id, reported by name in a NullPointerException.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;

public final class DeviceActivityAddShareOrMultiDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonIncludeTitleActivityBinding commonTitleBgFl;

  @NonNull
  public final TextView shareOrMultiDeviceHelpKnow;

  @NonNull
  public final TextView shareOrMultiDeviceHelpText1;

  @NonNull
  public final TextView shareOrMultiDeviceHelpText2;

  @NonNull
  public final TextView shareOrMultiDeviceHelpText3;

  @NonNull
  public final TextView shareOrMultiDeviceHelpText31;

  @NonNull
  public final TextView shareOrMultiDeviceHelpText4;

  @NonNull
  public final TextView shareOrMultiDeviceHelpText5;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  @NonNull
  public final View view3;

  private DeviceActivityAddShareOrMultiDeviceHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIncludeTitleActivityBinding commonTitleBgFl,
      @NonNull TextView shareOrMultiDeviceHelpKnow,
      @NonNull TextView shareOrMultiDeviceHelpText1, @NonNull TextView shareOrMultiDeviceHelpText2,
      @NonNull TextView shareOrMultiDeviceHelpText3,
      @NonNull TextView shareOrMultiDeviceHelpText31,
      @NonNull TextView shareOrMultiDeviceHelpText4,
      @NonNull TextView shareOrMultiDeviceHelpText5, @NonNull View view, @NonNull View view2,
      @NonNull View view21, @NonNull View view3) {
    this.rootView = rootView;
    this.commonTitleBgFl = commonTitleBgFl;
    this.shareOrMultiDeviceHelpKnow = shareOrMultiDeviceHelpKnow;
    this.shareOrMultiDeviceHelpText1 = shareOrMultiDeviceHelpText1;
    this.shareOrMultiDeviceHelpText2 = shareOrMultiDeviceHelpText2;
    this.shareOrMultiDeviceHelpText3 = shareOrMultiDeviceHelpText3;
    this.shareOrMultiDeviceHelpText31 = shareOrMultiDeviceHelpText31;
    this.shareOrMultiDeviceHelpText4 = shareOrMultiDeviceHelpText4;
    this.shareOrMultiDeviceHelpText5 = shareOrMultiDeviceHelpText5;
    this.view = view;
    this.view2 = view2;
    this.view21 = view21;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddShareOrMultiDeviceHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddShareOrMultiDeviceHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root LayoutParams of the parent's type. The
    // addView below attaches it only on request. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.device_activity_add_share_or_multi_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddShareOrMultiDeviceHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it holds the first view not found. For example,
    // if common_title_bg_fl and share_or_multi_device_help_know are present but
    // share_or_multi_device_help_text_1 is absent, id ends as
    // R.id.share_or_multi_device_help_text_1 and the remaining ten lookups do not run.
    missingId: {
      id = R.id.common_title_bg_fl;
      // No cast here: the included section is only null-checked, then passed whole to the nested
      // binding's bind.
      View commonTitleBgFl = rootView.findViewById(id);
      if (commonTitleBgFl == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding class, whose bind works on this subtree.
      // This step runs before the remaining lookups in this method.
      CommonIncludeTitleActivityBinding binding_commonTitleBgFl = CommonIncludeTitleActivityBinding.bind(commonTitleBgFl);

      id = R.id.share_or_multi_device_help_know;
      TextView shareOrMultiDeviceHelpKnow = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpKnow == null) {
        break missingId;
      }

      id = R.id.share_or_multi_device_help_text_1;
      TextView shareOrMultiDeviceHelpText1 = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpText1 == null) {
        break missingId;
      }

      id = R.id.share_or_multi_device_help_text_2;
      TextView shareOrMultiDeviceHelpText2 = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpText2 == null) {
        break missingId;
      }

      id = R.id.share_or_multi_device_help_text_3;
      TextView shareOrMultiDeviceHelpText3 = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpText3 == null) {
        break missingId;
      }

      // The id share_or_multi_device_help_text_3_1 maps to the field shareOrMultiDeviceHelpText31.
      // The underscore between 3 and 1 is dropped in the Java name.
      id = R.id.share_or_multi_device_help_text_3_1;
      TextView shareOrMultiDeviceHelpText31 = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpText31 == null) {
        break missingId;
      }

      id = R.id.share_or_multi_device_help_text_4;
      TextView shareOrMultiDeviceHelpText4 = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpText4 == null) {
        break missingId;
      }

      id = R.id.share_or_multi_device_help_text_5;
      TextView shareOrMultiDeviceHelpText5 = (TextView) rootView.findViewById(id);
      if (shareOrMultiDeviceHelpText5 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Likewise, view2_1 in the layout becomes view21 here.
      id = R.id.view2_1;
      View view21 = rootView.findViewById(id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a ConstraintLayout, or
      // this cast throws.
      return new DeviceActivityAddShareOrMultiDeviceHelpBinding((ConstraintLayout) rootView,
          binding_commonTitleBgFl, shareOrMultiDeviceHelpKnow, shareOrMultiDeviceHelpText1,
          shareOrMultiDeviceHelpText2, shareOrMultiDeviceHelpText3, shareOrMultiDeviceHelpText31,
          shareOrMultiDeviceHelpText4, shareOrMultiDeviceHelpText5, view, view2, view21, view3);
    }
    // Turns the leftover id into its package:type/entry resource name, so the message identifies
    // which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
