/*
 * Binds the views of a screen made of four TextViews, three LinearLayouts, three pairs of color
 * ImageViews, a JAGLSurfaceView, a FrameLayout and a JARecyclerView, all under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind finds all sixteen child views by id in
 * a fixed order and hands them to the private constructor. The binding is created only when every
 * view exists, so every public field is non-null. The first missing view stops the search and is
 * named in the thrown exception.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityPrivacyMaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPrivacyMaskTv;

  @NonNull
  public final TextView clearPrivacyMaskTv;

  @NonNull
  public final FrameLayout displayContainerFl;

  @NonNull
  public final JAGLSurfaceView displayGlv;

  @NonNull
  public final TextView privacyAddTv;

  @NonNull
  public final TextView privacyDescriptionTv;

  @NonNull
  public final LinearLayout privacyMaskAddLl;

  @NonNull
  public final LinearLayout privacyMaskBottomAddLl;

  /**
   * Each of the three colors has a ...BgIv and a plain ...Iv image view, held as separate fields,
   * and each is found by its own id.
   */
  @NonNull
  public final ImageView privacyMaskColorOneBgIv;

  @NonNull
  public final ImageView privacyMaskColorOneIv;

  @NonNull
  public final ImageView privacyMaskColorThreeBgIv;

  @NonNull
  public final ImageView privacyMaskColorThreeIv;

  @NonNull
  public final ImageView privacyMaskColorTwoBgIv;

  @NonNull
  public final ImageView privacyMaskColorTwoIv;

  @NonNull
  public final LinearLayout privacyMaskLl;

  /**
   * The list is the last view bind looks up, so a missing list is reported only after all fifteen
   * other lookups have passed.
   */
  @NonNull
  public final JARecyclerView privacyMaskRv;

  /**
   * The constructor is private, so instances come only from bind. The arguments are stored
   * unchanged, in the same order as the fields.
   */
  private MainActivityPrivacyMaskLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPrivacyMaskTv, @NonNull TextView clearPrivacyMaskTv,
      @NonNull FrameLayout displayContainerFl, @NonNull JAGLSurfaceView displayGlv,
      @NonNull TextView privacyAddTv, @NonNull TextView privacyDescriptionTv,
      @NonNull LinearLayout privacyMaskAddLl, @NonNull LinearLayout privacyMaskBottomAddLl,
      @NonNull ImageView privacyMaskColorOneBgIv, @NonNull ImageView privacyMaskColorOneIv,
      @NonNull ImageView privacyMaskColorThreeBgIv, @NonNull ImageView privacyMaskColorThreeIv,
      @NonNull ImageView privacyMaskColorTwoBgIv, @NonNull ImageView privacyMaskColorTwoIv,
      @NonNull LinearLayout privacyMaskLl, @NonNull JARecyclerView privacyMaskRv) {
    this.rootView = rootView;
    this.addPrivacyMaskTv = addPrivacyMaskTv;
    this.clearPrivacyMaskTv = clearPrivacyMaskTv;
    this.displayContainerFl = displayContainerFl;
    this.displayGlv = displayGlv;
    this.privacyAddTv = privacyAddTv;
    this.privacyDescriptionTv = privacyDescriptionTv;
    this.privacyMaskAddLl = privacyMaskAddLl;
    this.privacyMaskBottomAddLl = privacyMaskBottomAddLl;
    this.privacyMaskColorOneBgIv = privacyMaskColorOneBgIv;
    this.privacyMaskColorOneIv = privacyMaskColorOneIv;
    this.privacyMaskColorThreeBgIv = privacyMaskColorThreeBgIv;
    this.privacyMaskColorThreeIv = privacyMaskColorThreeIv;
    this.privacyMaskColorTwoBgIv = privacyMaskColorTwoBgIv;
    this.privacyMaskColorTwoIv = privacyMaskColorTwoIv;
    this.privacyMaskLl = privacyMaskLl;
    this.privacyMaskRv = privacyMaskRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root gets no parent layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static MainActivityPrivacyMaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPrivacyMaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional addView below is the only attach step, and
    // it requires parent to be non-null.
    View root = inflater.inflate(R.layout.main_activity_privacy_mask_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPrivacyMaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: each step sets id first and then searches,
    // and a null result breaks straight to the throw with id naming that view. For example, if
    // privacy_mask_ll is absent, the first fourteen lookups succeed, id is set to
    // R.id.privacy_mask_ll, and privacy_mask_rv is never searched.
    missingId: {
      id = R.id.add_privacy_mask_tv;
      TextView addPrivacyMaskTv = rootView.findViewById(id);
      // A missing first view stops the search at once, and none of the later ids are looked up.
      if (addPrivacyMaskTv == null) {
        break missingId;
      }

      id = R.id.clear_privacy_mask_tv;
      TextView clearPrivacyMaskTv = rootView.findViewById(id);
      if (clearPrivacyMaskTv == null) {
        break missingId;
      }

      id = R.id.display_container_fl;
      FrameLayout displayContainerFl = rootView.findViewById(id);
      if (displayContainerFl == null) {
        break missingId;
      }

      // The surface view is searched from rootView like every other field, so bind does not
      // require it to sit inside the display container.
      id = R.id.display_glv;
      JAGLSurfaceView displayGlv = rootView.findViewById(id);
      if (displayGlv == null) {
        break missingId;
      }

      id = R.id.privacy_add_tv;
      TextView privacyAddTv = rootView.findViewById(id);
      if (privacyAddTv == null) {
        break missingId;
      }

      id = R.id.privacy_description_tv;
      TextView privacyDescriptionTv = rootView.findViewById(id);
      if (privacyDescriptionTv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_add_ll;
      LinearLayout privacyMaskAddLl = rootView.findViewById(id);
      if (privacyMaskAddLl == null) {
        break missingId;
      }

      id = R.id.privacy_mask_bottom_add_ll;
      LinearLayout privacyMaskBottomAddLl = rootView.findViewById(id);
      if (privacyMaskBottomAddLl == null) {
        break missingId;
      }

      id = R.id.privacy_mask_color_one_bg_iv;
      ImageView privacyMaskColorOneBgIv = rootView.findViewById(id);
      if (privacyMaskColorOneBgIv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_color_one_iv;
      ImageView privacyMaskColorOneIv = rootView.findViewById(id);
      if (privacyMaskColorOneIv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_color_three_bg_iv;
      ImageView privacyMaskColorThreeBgIv = rootView.findViewById(id);
      if (privacyMaskColorThreeBgIv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_color_three_iv;
      ImageView privacyMaskColorThreeIv = rootView.findViewById(id);
      if (privacyMaskColorThreeIv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_color_two_bg_iv;
      ImageView privacyMaskColorTwoBgIv = rootView.findViewById(id);
      if (privacyMaskColorTwoBgIv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_color_two_iv;
      ImageView privacyMaskColorTwoIv = rootView.findViewById(id);
      if (privacyMaskColorTwoIv == null) {
        break missingId;
      }

      id = R.id.privacy_mask_ll;
      LinearLayout privacyMaskLl = rootView.findViewById(id);
      if (privacyMaskLl == null) {
        break missingId;
      }

      id = R.id.privacy_mask_rv;
      JARecyclerView privacyMaskRv = rootView.findViewById(id);
      if (privacyMaskRv == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeed. The cast throws a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new MainActivityPrivacyMaskLayoutBinding((LinearLayout) rootView, addPrivacyMaskTv,
          clearPrivacyMaskTv, displayContainerFl, displayGlv, privacyAddTv, privacyDescriptionTv,
          privacyMaskAddLl, privacyMaskBottomAddLl, privacyMaskColorOneBgIv, privacyMaskColorOneIv,
          privacyMaskColorThreeBgIv, privacyMaskColorThreeIv, privacyMaskColorTwoBgIv,
          privacyMaskColorTwoIv, privacyMaskLl, privacyMaskRv);
    }
    // getResourceName yields the full name, of the form package:id/entry, and the message appends
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
