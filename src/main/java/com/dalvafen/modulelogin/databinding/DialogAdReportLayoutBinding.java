/*
 * Wraps the dialog_ad_report_layout layout, a LinearLayout root holding a JARecyclerView and two
 * text views, exposing them as typed final fields. Inflation ends in bind, which requires all
 * three views and throws a NullPointerException naming the first missing one.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DialogAdReportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogAdReportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView rvList, @NonNull TextView tvCancel, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in the inflate call so that the layout root, not parent, is returned for
    // bind. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_ad_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdReportLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // A break leaves id on the failing ID. With rv_list and tv_title both absent, rv_list is
    // named.
    missingId: {
      id = R.id.rv_list;
      JARecyclerView rvList = (JARecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogAdReportLayoutBinding((LinearLayout) rootView, rvList, tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
