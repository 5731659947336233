/*
 * Binds the main_item_device_developer_layout layout, a LinearLayout root with a name text, a
 * state text and a thumbnail image. Both inflate methods finish in bind, which casts the root and
 * then checks the three children in the order name, state, thumbnail. A missing child ends the
 * labeled block early, and its id goes into a NullPointerException. A binding is returned only
 * when all three are present.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemDeviceDeveloperLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Identical to rootView: bind fills it from the root cast, not from findViewById.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemStateTv;

  @NonNull
  public final ImageView itemThumbIv;

  private MainItemDeviceDeveloperLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemNameTv,
      @NonNull TextView itemStateTv, @NonNull ImageView itemThumbIv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemNameTv = itemNameTv;
    this.itemStateTv = itemStateTv;
    this.itemThumbIv = itemThumbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDeviceDeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDeviceDeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false lets the inflater give the root layout params suited
    // to that parent, while attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.main_item_device_developer_layout, parent, false);
    // This branch requires a non-null parent; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDeviceDeveloperLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before every lookup, so a root of the wrong type fails with
      // ClassCastException instead of a missing-view error.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      // id is assigned before each lookup so that, after a break, it names the child that was
      // absent.
      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_state_tv;
      TextView itemStateTv = rootView.findViewById(id);
      if (itemStateTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      // The declared ImageView type is inferred for findViewById, so a view with this id but of
      // another class throws ClassCastException.
      ImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      return new MainItemDeviceDeveloperLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemNameTv, itemStateTv, itemThumbIv);
    }
    // Reached only by a break: if the name and state views exist but the thumbnail does not, id is
    // R.id.item_thumb_iv and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
