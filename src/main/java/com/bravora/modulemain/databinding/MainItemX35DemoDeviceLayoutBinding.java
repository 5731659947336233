/*
 * Holds typed references to the views of a list-item layout rooted at a LinearLayout: a thumbnail
 * image with a label, a device name and a play count. Both inflate overloads end in bind, and
 * callers may also call bind directly with a view that already exists. bind looks up each child by
 * id and throws on the first one that is absent. The fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public final class MainItemX35DemoDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child: bind casts rootView to fill it, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final AppCompatTextView itemDeviceNameTv;

  @NonNull
  public final AppCompatTextView itemDevicePlayCountTv;

  @NonNull
  public final JAImageView itemThumbIv;

  @NonNull
  public final AppCompatTextView itemThumbTv;

  private MainItemX35DemoDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull AppCompatTextView itemDeviceNameTv,
      @NonNull AppCompatTextView itemDevicePlayCountTv, @NonNull JAImageView itemThumbIv,
      @NonNull AppCompatTextView itemThumbTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemDeviceNameTv = itemDeviceNameTv;
    this.itemDevicePlayCountTv = itemDevicePlayCountTv;
    this.itemThumbIv = itemThumbIv;
    this.itemThumbTv = itemThumbTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DemoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout width and height attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35DemoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when the caller asks to attach. This
    // lets the parent's layout params apply while the call still returns the inflated root rather
    // than the parent; the attach happens separately below.
    View root = inflater.inflate(R.layout.main_item_x35_demo_device_layout, parent, false);
    if (attachToParent) {
      // Although parent is marked nullable, passing attachToParent true requires a non-null
      // parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35DemoDeviceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if only
      // item_thumb_iv is absent, the first two lookups succeed and id holds R.id.item_thumb_iv
      // when the block is left.
      id = R.id.item_device_name_tv;
      AppCompatTextView itemDeviceNameTv = rootView.findViewById(id);
      if (itemDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.item_device_play_count_tv;
      AppCompatTextView itemDevicePlayCountTv = rootView.findViewById(id);
      if (itemDevicePlayCountTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      JAImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      id = R.id.item_thumb_tv;
      AppCompatTextView itemThumbTv = rootView.findViewById(id);
      if (itemThumbTv == null) {
        break missingId;
      }

      return new MainItemX35DemoDeviceLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemDeviceNameTv, itemDevicePlayCountTv, itemThumbIv, itemThumbTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
