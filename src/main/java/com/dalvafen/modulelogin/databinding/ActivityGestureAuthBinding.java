/*
 * Binds the activity_gesture_auth layout to its FrameLayout root and four views: the ImageView
 * dialog_close_iv, the TextViews tv_tips and tv_title, and the VerifySurfaceView verify_view.
 * inflate builds the tree and passes it to bind. bind looks up the views one by one and throws if
 * any is absent, so a constructed binding always holds all five references.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.bussiness.widget.VerifySurfaceView;
import com.dalvafen.modulelogin.R;

public final class ActivityGestureAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerifySurfaceView verifyView;

  private ActivityGestureAuthBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogCloseIv, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull VerifySurfaceView verifyView) {
    this.rootView = rootView;
    this.dialogCloseIv = dialogCloseIv;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.verifyView = verifyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, which keeps bind working on the inflated root
    // rather than on parent.
    View root = inflater.inflate(R.layout.activity_gesture_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in the order dialog_close_iv, tv_tips, tv_title, verify_view. For
    // example, if tv_tips and verify_view are both missing, id equals R.id.tv_tips at the break
    // and the message names only tv_tips.
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = rootView.findViewById(id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verify_view;
      // findViewById returns the view typed as VerifySurfaceView, so a view of another class with
      // this id fails with ClassCastException before the null check.
      VerifySurfaceView verifyView = rootView.findViewById(id);
      if (verifyView == null) {
        break missingId;
      }

      return new ActivityGestureAuthBinding((FrameLayout) rootView, dialogCloseIv, tvTips, tvTitle,
          verifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
