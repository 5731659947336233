/*
 * Holds direct references to the filter dialog's title, description, list and three text actions,
 * so callers do not need to look them up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind checks each required view in turn and fails at the first one that is
 * absent, so every public field is non-null once an instance exists.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Binding for main_dialog_alert_message_display_filter, shared by the filter and the ignore-time
 * dialogs.
 */
public final class MainDialogAlertMessageDisplayFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private MainDialogAlertMessageDisplayFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterList, @NonNull TextView tvCancel, @NonNull TextView tvCheckAll,
      @NonNull TextView tvConfirm, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvFilterList = rvFilterList;
    this.tvCancel = tvCancel;
    this.tvCheckAll = tvCheckAll;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogAlertMessageDisplayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogAlertMessageDisplayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching is done
    // separately, so the method returns the inflated layout and not the parent. When
    // attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.main_dialog_alert_message_display_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogAlertMessageDisplayFilterBinding bind(@NonNull View rootView) {
    // id always holds the lookup tried last, so after a break it names the view that was absent.
    // When several views are absent, the order of the lookups decides which one is reported.
    int id;
    missingId: {
      id = R.id.rv_filter_list;
      RecyclerView rvFilterList = rootView.findViewById(id);
      if (rvFilterList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new MainDialogAlertMessageDisplayFilterBinding((LinearLayout) rootView, rvFilterList,
          tvCancel, tvCheckAll, tvConfirm, tvDes, tvTitle);
    }
    // Turns the numeric id into its resource name. For example, a layout with no tv_confirm gives
    // an exception that names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
