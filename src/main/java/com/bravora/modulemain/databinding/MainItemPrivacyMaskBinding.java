/*
 * Binds the eight TextView children of the main_item_privacy_mask layout, plus its LinearLayout
 * root, to typed fields. inflate creates the root, attached or detached, and hands it to bind.
 * bind resolves each child id in turn and builds the instance only when all eight are present.
 * Unlike the preset bindings, no field here is the root itself, so every child must be found by
 * id. A missing child makes bind throw with that child's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Fields are final and set once by the private constructor, so a binding always refers to the
 * views it was created with.
 */
public final class MainItemPrivacyMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyMaskEditTv;

  @NonNull
  public final TextView privacyMaskHeightTitleTv;

  @NonNull
  public final TextView privacyMaskHeightTv;

  @NonNull
  public final TextView privacyMaskLocationTitleTv;

  @NonNull
  public final TextView privacyMaskLocationTv;

  @NonNull
  public final TextView privacyMaskTitleTv;

  @NonNull
  public final TextView privacyMaskWidthTitleTv;

  @NonNull
  public final TextView privacyMaskWidthTv;

  private MainItemPrivacyMaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyMaskEditTv, @NonNull TextView privacyMaskHeightTitleTv,
      @NonNull TextView privacyMaskHeightTv, @NonNull TextView privacyMaskLocationTitleTv,
      @NonNull TextView privacyMaskLocationTv, @NonNull TextView privacyMaskTitleTv,
      @NonNull TextView privacyMaskWidthTitleTv, @NonNull TextView privacyMaskWidthTv) {
    this.rootView = rootView;
    this.privacyMaskEditTv = privacyMaskEditTv;
    this.privacyMaskHeightTitleTv = privacyMaskHeightTitleTv;
    this.privacyMaskHeightTv = privacyMaskHeightTv;
    this.privacyMaskLocationTitleTv = privacyMaskLocationTitleTv;
    this.privacyMaskLocationTv = privacyMaskLocationTv;
    this.privacyMaskTitleTv = privacyMaskTitleTv;
    this.privacyMaskWidthTitleTv = privacyMaskWidthTitleTv;
    this.privacyMaskWidthTv = privacyMaskWidthTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPrivacyMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPrivacyMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens below only when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.main_item_privacy_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPrivacyMaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go in field order, so when several ids are absent the error names the earliest one;
    // for example, if both privacy_mask_height_tv and privacy_mask_width_tv are missing, the
    // message names privacy_mask_height_tv.
    missingId: {
      id = R.id.privacy_mask_edit_tv;
      TextView privacyMaskEditTv = rootView.findViewById(id);
      if (privacyMaskEditTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_height_title_tv;
      TextView privacyMaskHeightTitleTv = rootView.findViewById(id);
      if (privacyMaskHeightTitleTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_height_tv;
      TextView privacyMaskHeightTv = rootView.findViewById(id);
      if (privacyMaskHeightTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_location_title_tv;
      TextView privacyMaskLocationTitleTv = rootView.findViewById(id);
      if (privacyMaskLocationTitleTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_location_tv;
      TextView privacyMaskLocationTv = rootView.findViewById(id);
      if (privacyMaskLocationTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_title_tv;
      TextView privacyMaskTitleTv = rootView.findViewById(id);
      if (privacyMaskTitleTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_width_title_tv;
      TextView privacyMaskWidthTitleTv = rootView.findViewById(id);
      if (privacyMaskWidthTitleTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_width_tv;
      TextView privacyMaskWidthTv = rootView.findViewById(id);
      if (privacyMaskWidthTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, but
      // only after all eight children were found.
      return new MainItemPrivacyMaskBinding((LinearLayout) rootView, privacyMaskEditTv,
          privacyMaskHeightTitleTv, privacyMaskHeightTv, privacyMaskLocationTitleTv,
          privacyMaskLocationTv, privacyMaskTitleTv, privacyMaskWidthTitleTv, privacyMaskWidthTv);
    }
    // getResourceName resolves id through the root's resources and is called only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
