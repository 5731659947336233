/*
 * Binds the person_item_cloud_service layout, whose root is a RelativeLayout, to typed fields for
 * an icon, three text views and two entrance containers. The inflate overloads create the tree and
 * pass its root to bind. bind performs six ID lookups in field order, with no field aliasing the
 * root. It returns only once every lookup has succeeded and otherwise throws with the ID of the
 * first failure.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemCloudServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCloudIv;

  @NonNull
  public final TextView itemCloudNameTv;

  @NonNull
  public final TextView itemCloudStatusTv;

  @NonNull
  public final TextView itemDeviceIdTv;

  /**
   * A child LinearLayout found by ID, separate from the root; the layout must give this ID to a
   * LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout msgEntranceLl;

  /**
   * Found by ID like msgEntranceLl, but as a FrameLayout; the declared type must match the view
   * type in the layout.
   */
  @NonNull
  public final FrameLayout recordEntranceFl;

  private PersonItemCloudServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCloudIv, @NonNull TextView itemCloudNameTv,
      @NonNull TextView itemCloudStatusTv, @NonNull TextView itemDeviceIdTv,
      @NonNull LinearLayout msgEntranceLl, @NonNull FrameLayout recordEntranceFl) {
    this.rootView = rootView;
    this.itemCloudIv = itemCloudIv;
    this.itemCloudNameTv = itemCloudNameTv;
    this.itemCloudStatusTv = itemCloudStatusTv;
    this.itemDeviceIdTv = itemDeviceIdTv;
    this.msgEntranceLl = msgEntranceLl;
    this.recordEntranceFl = recordEntranceFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the method always returns the item root; passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_item_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCloudServiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_cloud_iv;
      ImageView itemCloudIv = rootView.findViewById(id);
      if (itemCloudIv == null) {
        break missingId;
      }

      id = R.id.item_cloud_name_tv;
      TextView itemCloudNameTv = rootView.findViewById(id);
      if (itemCloudNameTv == null) {
        break missingId;
      }

      id = R.id.item_cloud_status_tv;
      TextView itemCloudStatusTv = rootView.findViewById(id);
      if (itemCloudStatusTv == null) {
        break missingId;
      }

      id = R.id.item_device_id_tv;
      TextView itemDeviceIdTv = rootView.findViewById(id);
      if (itemDeviceIdTv == null) {
        break missingId;
      }

      id = R.id.msg_entrance_ll;
      LinearLayout msgEntranceLl = rootView.findViewById(id);
      if (msgEntranceLl == null) {
        break missingId;
      }

      id = R.id.record_entrance_fl;
      FrameLayout recordEntranceFl = rootView.findViewById(id);
      if (recordEntranceFl == null) {
        break missingId;
      }

      // Each of the six checks above must pass before this point, so every field of the new
      // binding is non-null; the root must be a RelativeLayout for the cast.
      return new PersonItemCloudServiceBinding((RelativeLayout) rootView, itemCloudIv,
          itemCloudNameTv, itemCloudStatusTv, itemDeviceIdTv, msgEntranceLl, recordEntranceFl);
    }
    // id holds the last assigned lookup; for example, if item_device_id_tv is absent, the first
    // three lookups succeed and the message names item_device_id_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
