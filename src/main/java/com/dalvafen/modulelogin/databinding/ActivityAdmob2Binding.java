/*
 * Binds the activity_admob2 layout to its ConstraintLayout root and the ImageView iv_admod_tip. It
 * has the same single view and root type as the adgo splash binding but reads a different layout
 * resource. bind is the only path to the private constructor.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityAdmob2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdmodTip;

  private ActivityAdmob2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdmodTip) {
    this.rootView = rootView;
    this.ivAdmodTip = ivAdmodTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmob2Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, so no parent supplies layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmob2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admob2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmob2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If findViewById returns null, the break skips the return below, and the id left in id names
    // the missing view in the thrown NullPointerException.
    missingId: {
      id = R.id.iv_admod_tip;
      ImageView ivAdmodTip = rootView.findViewById(id);
      if (ivAdmodTip == null) {
        break missingId;
      }

      return new ActivityAdmob2Binding((ConstraintLayout) rootView, ivAdmodTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
