/*
 * Binds the main_item_demo_device_layout2 layout, whose root is a CardView, to one field for each
 * of its four child views. Both inflate methods end in bind, which looks up the device name, the
 * play count, the thumbnail image and the thumbnail text in that order. It stops at the first one
 * that is absent and raises an exception naming that id. The object is built only once all four
 * are present, so none of its fields is ever null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public final class MainItemDemoDeviceLayout2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, so this is the same object as rootView rather than a child found by id.
   */
  @NonNull
  public final CardView itemBgLl;

  @NonNull
  public final TextView itemDeviceNameTv;

  @NonNull
  public final TextView itemDevicePlayCountTv;

  @NonNull
  public final JAImageView itemThumbIv;

  @NonNull
  public final TextView itemThumbTv;

  private MainItemDemoDeviceLayout2Binding(@NonNull CardView rootView,
      @NonNull CardView itemBgLl, @NonNull TextView itemDeviceNameTv,
      @NonNull TextView itemDevicePlayCountTv, @NonNull JAImageView itemThumbIv,
      @NonNull TextView itemThumbTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemDeviceNameTv = itemDeviceNameTv;
    this.itemDevicePlayCountTv = itemDevicePlayCountTv;
    this.itemThumbIv = itemThumbIv;
    this.itemThumbTv = itemThumbTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDemoDeviceLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: the result has no parent and its root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDemoDeviceLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing the parent lets the root get layout
    // params sized for that parent. Attaching happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.main_item_demo_device_layout2, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDemoDeviceLayout2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a CardView throws ClassCastException
      // rather than the missing-view exception.
      CardView itemBgLl = (CardView) rootView;

      id = R.id.item_device_name_tv;
      TextView itemDeviceNameTv = rootView.findViewById(id);
      if (itemDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.item_device_play_count_tv;
      TextView itemDevicePlayCountTv = rootView.findViewById(id);
      if (itemDevicePlayCountTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      // The assignment infers JAImageView for findViewById, so a view of another class under this
      // id throws ClassCastException instead of taking the break path.
      JAImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      id = R.id.item_thumb_tv;
      TextView itemThumbTv = rootView.findViewById(id);
      if (itemThumbTv == null) {
        break missingId;
      }

      return new MainItemDemoDeviceLayout2Binding((CardView) rootView, itemBgLl, itemDeviceNameTv,
          itemDevicePlayCountTv, itemThumbIv, itemThumbTv);
    }
    // Turns the numeric id left by the break into its resource name for the message, such as the
    // entry name of item_thumb_tv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
