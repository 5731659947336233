/*
 * Holds the root FrameLayout and the single text view of the common_utils_dialog_loading_layout_v2
 * layout. inflate builds the tree and passes it to bind. With only one lookup, bind checks it
 * directly instead of through a labeled block.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogLoadingLayoutV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogLoadingTv;

  private CommonUtilsDialogLoadingLayoutV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogLoadingTv) {
    this.rootView = rootView;
    this.dialogLoadingTv = dialogLoadingTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogLoadingLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogLoadingLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root itself is returned for bind. A given parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.common_utils_dialog_loading_layout_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogLoadingLayoutV2Binding bind(@NonNull View rootView) {
    int id = R.id.dialog_loading_tv;
    TextView dialogLoadingTv = rootView.findViewById(id);
    // A null result means no view in the tree carries dialog_loading_tv. The exception message
    // gives its resource name.
    if (dialogLoadingTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new CommonUtilsDialogLoadingLayoutV2Binding((FrameLayout) rootView, dialogLoadingTv);
  }
}
