/*
 * Wraps the dialog_ad_close_layout layout, whose root is a ShadowLayout, exposing eight child
 * views as typed final fields: a ShadowLayout, two ConstraintLayout groups, two images and three
 * texts. Inflation ends in bind, which finds each view under the root before the private
 * constructor runs. The first absent view throws a NullPointerException naming its resource.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.lihang.ShadowLayout;

public final class DialogAdCloseLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * groupGoStore has the same class as the root but is found through its own ID under the root.
   */
  @NonNull
  public final ShadowLayout groupGoStore;

  @NonNull
  public final ConstraintLayout groupReport;

  @NonNull
  public final ConstraintLayout groupUnlike;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivUnlike;

  @NonNull
  public final TextView tvReportDesc;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvUnLike;

  private DialogAdCloseLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout groupGoStore, @NonNull ConstraintLayout groupReport,
      @NonNull ConstraintLayout groupUnlike, @NonNull ImageView ivReport,
      @NonNull ImageView ivUnlike, @NonNull TextView tvReportDesc, @NonNull TextView tvReportTitle,
      @NonNull TextView tvUnLike) {
    // Called only from bind after all lookups succeeded, so no field is null.
    this.rootView = rootView;
    this.groupGoStore = groupGoStore;
    this.groupReport = groupReport;
    this.groupUnlike = groupUnlike;
    this.ivReport = ivReport;
    this.ivUnlike = ivUnlike;
    this.tvReportDesc = tvReportDesc;
    this.tvReportTitle = tvReportTitle;
    this.tvUnLike = tvUnLike;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes inflate return this layout's root rather than parent,
    // which bind requires. When parent is present, it still shapes the layout params.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ad_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCloseLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // Each break leaves id on the lookup that failed. Were group_report and tv_un_like both
    // absent, group_report would be named, as it is checked first.
    missingId: {
      id = R.id.group_go_store;
      ShadowLayout groupGoStore = (ShadowLayout) rootView.findViewById(id);
      if (groupGoStore == null) {
        break missingId;
      }

      id = R.id.group_report;
      ConstraintLayout groupReport = (ConstraintLayout) rootView.findViewById(id);
      if (groupReport == null) {
        break missingId;
      }

      id = R.id.group_unlike;
      ConstraintLayout groupUnlike = (ConstraintLayout) rootView.findViewById(id);
      if (groupUnlike == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = (ImageView) rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_unlike;
      ImageView ivUnlike = (ImageView) rootView.findViewById(id);
      if (ivUnlike == null) {
        break missingId;
      }

      id = R.id.tv_report_desc;
      TextView tvReportDesc = (TextView) rootView.findViewById(id);
      if (tvReportDesc == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = (TextView) rootView.findViewById(id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_like;
      TextView tvUnLike = (TextView) rootView.findViewById(id);
      if (tvUnLike == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ShadowLayout.
      return new DialogAdCloseLayoutBinding((ShadowLayout) rootView, groupGoStore, groupReport,
          groupUnlike, ivReport, ivUnlike, tvReportDesc, tvReportTitle, tvUnLike);
    }
    // Only reached after a break; turns the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
