/*
 * View binding that looks up a confirm button and an exit text in the inflated
 * main_dialog_abort_video_ad_cloud layout, whose root is a LinearLayout. inflate never attaches
 * while inflating; it adds the view to the parent afterwards, only when asked, and hands the view
 * to bind. bind checks each required id in turn and throws on the first one missing, naming it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Binding for main_dialog_abort_video_ad_cloud: the confirm button and the "next time" text.
 */
public final class MainDialogAbortVideoAdCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView exitTv;

  private MainDialogAbortVideoAdCloudBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull TextView exitTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.exitTv = exitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogAbortVideoAdCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root tag's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogAbortVideoAdCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so that the inflated root rather than
    // the parent is returned and bound; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_dialog_abort_video_ad_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogAbortVideoAdCloudBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = rootView.findViewById(id);
      if (exitTv == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new MainDialogAbortVideoAdCloudBinding((LinearLayout) rootView, confirmBtn, exitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
