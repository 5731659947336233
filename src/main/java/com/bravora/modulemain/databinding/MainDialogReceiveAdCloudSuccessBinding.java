/*
 * Gives typed access to the two required views, a Button and a TextView, of the
 * receive-ad-cloud-success dialog layout rooted at a ConstraintLayout. inflate builds the tree,
 * and bind finds both views by ID, throwing with the resource name of the first one missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogReceiveAdCloudSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView descTv;

  private MainDialogReceiveAdCloudSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmBtn, @NonNull TextView descTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogReceiveAdCloudSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogReceiveAdCloudSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is honoured only here, so passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_dialog_receive_ad_cloud_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogReceiveAdCloudSuccessBinding bind(@NonNull View rootView) {
    int id;
    // confirm_btn is checked before desc_tv, so if both are absent the error names confirm_btn.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new MainDialogReceiveAdCloudSuccessBinding((ConstraintLayout) rootView, confirmBtn,
          descTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
