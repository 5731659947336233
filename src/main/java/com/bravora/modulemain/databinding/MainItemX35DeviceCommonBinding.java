/*
 * Binds a card item that combines three included sub-layouts (menu, id/state and title) with two
 * FrameLayouts, a play icon and a thumbnail row. bind finds each include's root by id and hands it
 * to that include's own binding class. The item's fields are therefore either direct views or
 * nested bindings through which the include's children are reached. The inflate overloads create
 * the card and then call bind. Any missing view, at this level or inside an include, ends in a
 * NullPointerException naming the id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35DeviceCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is a nested binding over the view found at R.id.common_menu; the include's own children
   * are reached through its fields.
   */
  @NonNull
  public final MainItemX35IncludeDeviceMenuBinding commonMenu;

  @NonNull
  public final MainItemX35IncludeDeviceIdStateBinding commonState;

  @NonNull
  public final MainItemX35IncludeDeviceTitleBinding commonTitle;

  /**
   * This is the root card itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView contentCv;

  @NonNull
  public final FrameLayout dynamicFl;

  @NonNull
  public final FrameLayout majorFl;

  @NonNull
  public final AppCompatImageView playIv;

  @NonNull
  public final LinearLayout thumbnailContentLl;

  private MainItemX35DeviceCommonBinding(@NonNull CardView rootView,
      @NonNull MainItemX35IncludeDeviceMenuBinding commonMenu,
      @NonNull MainItemX35IncludeDeviceIdStateBinding commonState,
      @NonNull MainItemX35IncludeDeviceTitleBinding commonTitle, @NonNull CardView contentCv,
      @NonNull FrameLayout dynamicFl, @NonNull FrameLayout majorFl,
      @NonNull AppCompatImageView playIv, @NonNull LinearLayout thumbnailContentLl) {
    this.rootView = rootView;
    this.commonMenu = commonMenu;
    this.commonState = commonState;
    this.commonTitle = commonTitle;
    this.contentCv = contentCv;
    this.dynamicFl = dynamicFl;
    this.majorFl = majorFl;
    this.playIv = playIv;
    this.thumbnailContentLl = thumbnailContentLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35DeviceCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns the card. It is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_x35_device_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35DeviceCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.common_menu;
      // The include's root is first fetched as a plain View. It only gets typed access through the
      // nested bind on the next step.
      View commonMenu = rootView.findViewById(id);
      if (commonMenu == null) {
        break missingId;
      }
      // The nested bind runs at once, before the ids below are checked. If the include lacks one
      // of its own children, that bind throws with the inner id, and the remaining lookups here
      // never run.
      MainItemX35IncludeDeviceMenuBinding binding_commonMenu = MainItemX35IncludeDeviceMenuBinding.bind(commonMenu);

      id = R.id.common_state;
      View commonState = rootView.findViewById(id);
      if (commonState == null) {
        break missingId;
      }
      MainItemX35IncludeDeviceIdStateBinding binding_commonState = MainItemX35IncludeDeviceIdStateBinding.bind(commonState);

      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      MainItemX35IncludeDeviceTitleBinding binding_commonTitle = MainItemX35IncludeDeviceTitleBinding.bind(commonTitle);

      // The cast sits midway through the lookups. A root that is not a CardView fails only after
      // all three includes have bound successfully.
      CardView contentCv = (CardView) rootView;

      // From here on, direct children are checked in order, and the first absent one decides which
      // id is reported.
      id = R.id.dynamic_fl;
      FrameLayout dynamicFl = rootView.findViewById(id);
      if (dynamicFl == null) {
        break missingId;
      }

      id = R.id.major_fl;
      FrameLayout majorFl = rootView.findViewById(id);
      if (majorFl == null) {
        break missingId;
      }

      id = R.id.play_iv;
      AppCompatImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.thumbnail_content_ll;
      LinearLayout thumbnailContentLl = rootView.findViewById(id);
      if (thumbnailContentLl == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field; contentCv holds the same object.
      return new MainItemX35DeviceCommonBinding((CardView) rootView, binding_commonMenu,
          binding_commonState, binding_commonTitle, contentCv, dynamicFl, majorFl, playIv,
          thumbnailContentLl);
    }
    // This handles misses at this level only, meaning the three include roots and the four direct
    // views. Misses inside an include surface from that include's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
