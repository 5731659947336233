/*
 * Binds twenty views of the person_activity_x35_offline_help layout, whose root is a LinearLayout,
 * to final fields: three LinearLayout containers, a divider held as a plain View, and sixteen text
 * views. inflate builds the tree and passes it to bind. bind looks up the ids in alphabetical
 * order of their names, stops at the first absent one and throws with its resource name. Only a
 * complete set reaches the private constructor, so no field of a returned instance is null.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityX35OfflineHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonHelpLl;

  @NonNull
  public final TextView commonHelpTv1;

  @NonNull
  public final TextView commonHelpTv2;

  @NonNull
  public final TextView commonHelpTv3;

  /**
   * Typed as plain View, so any view class under divider_v is accepted, whereas the other lookups
   * throw ClassCastException when the class does not match.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final LinearLayout flowCardLl;

  @NonNull
  public final LinearLayout flowHelpLl;

  @NonNull
  public final TextView flowHelpTv1;

  /**
   * Sits between flowHelpTv1 and flowHelpTv2 because the ids are handled in alphabetical order,
   * where flow_help_tv_10 sorts before flow_help_tv_2. This order decides which id is reported
   * when several are absent.
   */
  @NonNull
  public final TextView flowHelpTv10;

  /**
   * flowHelpTv2, flowHelpTv4 and flowHelpTv9 are typed AppCompatTextView, so a plain TextView at
   * one of those ids throws ClassCastException in bind. The TextView fields accept an
   * AppCompatTextView, since it subclasses TextView.
   */
  @NonNull
  public final AppCompatTextView flowHelpTv2;

  @NonNull
  public final TextView flowHelpTv3;

  @NonNull
  public final AppCompatTextView flowHelpTv4;

  @NonNull
  public final TextView flowHelpTv5;

  @NonNull
  public final TextView flowHelpTv6;

  @NonNull
  public final TextView flowHelpTv7;

  @NonNull
  public final TextView flowHelpTv8;

  @NonNull
  public final AppCompatTextView flowHelpTv9;

  @NonNull
  public final TextView flowPackageTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView onlineTv;

  /**
   * Neighbouring parameters share types, for example flowHelpTv1 and flowHelpTv10, so a swapped
   * argument in bind's call compiles and binds the wrong view. Keep that call in this exact order.
   */
  private PersonActivityX35OfflineHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonHelpLl, @NonNull TextView commonHelpTv1,
      @NonNull TextView commonHelpTv2, @NonNull TextView commonHelpTv3, @NonNull View dividerV,
      @NonNull LinearLayout flowCardLl, @NonNull LinearLayout flowHelpLl,
      @NonNull TextView flowHelpTv1, @NonNull TextView flowHelpTv10,
      @NonNull AppCompatTextView flowHelpTv2, @NonNull TextView flowHelpTv3,
      @NonNull AppCompatTextView flowHelpTv4, @NonNull TextView flowHelpTv5,
      @NonNull TextView flowHelpTv6, @NonNull TextView flowHelpTv7, @NonNull TextView flowHelpTv8,
      @NonNull AppCompatTextView flowHelpTv9, @NonNull TextView flowPackageTv,
      @NonNull TextView moreTv, @NonNull TextView onlineTv) {
    this.rootView = rootView;
    this.commonHelpLl = commonHelpLl;
    this.commonHelpTv1 = commonHelpTv1;
    this.commonHelpTv2 = commonHelpTv2;
    this.commonHelpTv3 = commonHelpTv3;
    this.dividerV = dividerV;
    this.flowCardLl = flowCardLl;
    this.flowHelpLl = flowHelpLl;
    this.flowHelpTv1 = flowHelpTv1;
    this.flowHelpTv10 = flowHelpTv10;
    this.flowHelpTv2 = flowHelpTv2;
    this.flowHelpTv3 = flowHelpTv3;
    this.flowHelpTv4 = flowHelpTv4;
    this.flowHelpTv5 = flowHelpTv5;
    this.flowHelpTv6 = flowHelpTv6;
    this.flowHelpTv7 = flowHelpTv7;
    this.flowHelpTv8 = flowHelpTv8;
    this.flowHelpTv9 = flowHelpTv9;
    this.flowPackageTv = flowPackageTv;
    this.moreTv = moreTv;
    this.onlineTv = onlineTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityX35OfflineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params, so the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityX35OfflineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; false stops the inflater from attaching, so the
    // root is added at most once, below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_x35_offline_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityX35OfflineHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any null breaks out of this block to the throw after it. Example: with flow_help_tv_2 and
    // flow_help_tv_10 both absent, flow_help_tv_10 is looked up first, so the message names it and
    // flow_help_tv_2 is never checked.
    missingId: {
      id = R.id.common_help_ll;
      LinearLayout commonHelpLl = rootView.findViewById(id);
      if (commonHelpLl == null) {
        break missingId;
      }

      id = R.id.common_help_tv_1;
      TextView commonHelpTv1 = rootView.findViewById(id);
      if (commonHelpTv1 == null) {
        break missingId;
      }

      id = R.id.common_help_tv_2;
      TextView commonHelpTv2 = rootView.findViewById(id);
      if (commonHelpTv2 == null) {
        break missingId;
      }

      id = R.id.common_help_tv_3;
      TextView commonHelpTv3 = rootView.findViewById(id);
      if (commonHelpTv3 == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = rootView.findViewById(id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.flow_card_ll;
      LinearLayout flowCardLl = rootView.findViewById(id);
      if (flowCardLl == null) {
        break missingId;
      }

      id = R.id.flow_help_ll;
      LinearLayout flowHelpLl = rootView.findViewById(id);
      if (flowHelpLl == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_1;
      TextView flowHelpTv1 = rootView.findViewById(id);
      if (flowHelpTv1 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_10;
      TextView flowHelpTv10 = rootView.findViewById(id);
      if (flowHelpTv10 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_2;
      AppCompatTextView flowHelpTv2 = rootView.findViewById(id);
      if (flowHelpTv2 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_3;
      TextView flowHelpTv3 = rootView.findViewById(id);
      if (flowHelpTv3 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_4;
      AppCompatTextView flowHelpTv4 = rootView.findViewById(id);
      if (flowHelpTv4 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_5;
      TextView flowHelpTv5 = rootView.findViewById(id);
      if (flowHelpTv5 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_6;
      TextView flowHelpTv6 = rootView.findViewById(id);
      if (flowHelpTv6 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_7;
      TextView flowHelpTv7 = rootView.findViewById(id);
      if (flowHelpTv7 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_8;
      TextView flowHelpTv8 = rootView.findViewById(id);
      if (flowHelpTv8 == null) {
        break missingId;
      }

      id = R.id.flow_help_tv_9;
      AppCompatTextView flowHelpTv9 = rootView.findViewById(id);
      if (flowHelpTv9 == null) {
        break missingId;
      }

      id = R.id.flow_package_tv;
      TextView flowPackageTv = rootView.findViewById(id);
      if (flowPackageTv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = rootView.findViewById(id);
      if (onlineTv == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PersonActivityX35OfflineHelpBinding((LinearLayout) rootView, commonHelpLl,
          commonHelpTv1, commonHelpTv2, commonHelpTv3, dividerV, flowCardLl, flowHelpLl,
          flowHelpTv1, flowHelpTv10, flowHelpTv2, flowHelpTv3, flowHelpTv4, flowHelpTv5,
          flowHelpTv6, flowHelpTv7, flowHelpTv8, flowHelpTv9, flowPackageTv, moreTv, onlineTv);
    }
    // The id is turned into its package:type/entry resource name so the exception message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
