/*
 * Binds main_dialog_x35_doorbell_permission_tips, whose root is a LinearLayout and which exposes
 * no child views, so binding is only a null check and a cast of the root. inflate builds the tree
 * and passes it to bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogX35DoorbellPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainDialogX35DoorbellPermissionTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogX35DoorbellPermissionTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogX35DoorbellPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built; attaching is done by addView below,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_x35_doorbell_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogX35DoorbellPermissionTipsBinding bind(@NonNull View rootView) {
    // With no findViewById call here, nothing else would dereference rootView. Casting null
    // succeeds, so without this check a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainDialogX35DoorbellPermissionTipsBinding((LinearLayout) rootView);
  }
}
