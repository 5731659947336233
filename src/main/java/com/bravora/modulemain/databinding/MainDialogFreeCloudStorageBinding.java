/*
 * Binds the main_dialog_free_cloud_storage layout, whose root is a RelativeLayout, to typed fields
 * for a close ImageView, a description TextView and a receive_benefits_btn Button. Both inflate
 * methods create the view unattached and then call bind. bind checks the three ids in order and
 * throws on the first one missing, so an instance always has all three fields set.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogFreeCloudStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button receiveBenefitsBtn;

  /**
   * Private, so fields are set only once, from bind's lookups.
   */
  private MainDialogFreeCloudStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView descTv, @NonNull Button receiveBenefitsBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.receiveBenefitsBtn = receiveBenefitsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFreeCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFreeCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.main_dialog_free_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFreeCloudStorageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.receive_benefits_btn;
      // The view must be a Button, or the cast from findViewById fails before the null check.
      Button receiveBenefitsBtn = rootView.findViewById(id);
      if (receiveBenefitsBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainDialogFreeCloudStorageBinding((RelativeLayout) rootView, closeIv, descTv,
          receiveBenefitsBtn);
    }
    // For example, with close_iv and desc_tv present but receive_benefits_btn absent, id holds
    // receive_benefits_btn and the message ends in package:id/receive_benefits_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
