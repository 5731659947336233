/*
 * Gives typed, non-null access to the views of main_dialog_x35_share_layout, whose root is a
 * CardView. inflate creates the view tree and forwards its root to bind. bind looks up eight child
 * views by id, then constructs the binding holding them as public final fields. If a view is
 * missing, it throws instead of returning a partly filled binding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogX35ShareLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as CardView. bind's cast requires the
   * inflated root element to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogDeviceIdTv;

  @NonNull
  public final ImageView dialogQrIv;

  @NonNull
  public final Button dialogShareBtn;

  @NonNull
  public final ImageView dialogThumbIv;

  @NonNull
  public final TextView dialogTimeTv;

  @NonNull
  public final FrameLayout markFl;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final LinearLayout refreshLl;

  /**
   * Private, so only bind creates instances, and it does so after every one of the eight lookups
   * found a view.
   */
  private MainDialogX35ShareLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView dialogDeviceIdTv, @NonNull ImageView dialogQrIv,
      @NonNull Button dialogShareBtn, @NonNull ImageView dialogThumbIv,
      @NonNull TextView dialogTimeTv, @NonNull FrameLayout markFl, @NonNull ImageView refreshIv,
      @NonNull LinearLayout refreshLl) {
    this.rootView = rootView;
    this.dialogDeviceIdTv = dialogDeviceIdTv;
    this.dialogQrIv = dialogQrIv;
    this.dialogShareBtn = dialogShareBtn;
    this.dialogThumbIv = dialogThumbIv;
    this.dialogTimeTv = dialogTimeTv;
    this.markFl = markFl;
    this.refreshIv = refreshIv;
    this.refreshLl = refreshLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogX35ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams; the
    // caller has to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogX35ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams because attachToRoot is false. Attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.main_dialog_x35_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogX35ShareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block before the constructor runs, leaving id at the view
    // that was not found. For example, a missing mark_fl leaves id at R.id.mark_fl after five
    // successful lookups.
    missingId: {
      id = R.id.dialog_device_id_tv;
      TextView dialogDeviceIdTv = rootView.findViewById(id);
      if (dialogDeviceIdTv == null) {
        break missingId;
      }

      id = R.id.dialog_qr_iv;
      ImageView dialogQrIv = rootView.findViewById(id);
      if (dialogQrIv == null) {
        break missingId;
      }

      id = R.id.dialog_share_btn;
      Button dialogShareBtn = rootView.findViewById(id);
      if (dialogShareBtn == null) {
        break missingId;
      }

      id = R.id.dialog_thumb_iv;
      ImageView dialogThumbIv = rootView.findViewById(id);
      if (dialogThumbIv == null) {
        break missingId;
      }

      id = R.id.dialog_time_tv;
      TextView dialogTimeTv = rootView.findViewById(id);
      if (dialogTimeTv == null) {
        break missingId;
      }

      id = R.id.mark_fl;
      FrameLayout markFl = rootView.findViewById(id);
      if (markFl == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.refresh_ll;
      LinearLayout refreshLl = rootView.findViewById(id);
      if (refreshLl == null) {
        break missingId;
      }

      // Reached only if all eight views were found. The cast throws ClassCastException when the
      // root passed in is not a CardView.
      return new MainDialogX35ShareLayoutBinding((CardView) rootView, dialogDeviceIdTv, dialogQrIv,
          dialogShareBtn, dialogThumbIv, dialogTimeTv, markFl, refreshIv, refreshLl);
    }
    // Maps the failing id to its package:type/name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
