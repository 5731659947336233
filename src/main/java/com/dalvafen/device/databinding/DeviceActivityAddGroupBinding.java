/*
 * Holds typed references to the six child views of the device_activity_add_group layout, including
 * the EditText for the group name, plus its LinearLayout root. Both inflate overloads end in bind.
 * bind looks each view up by ID under the root and constructs the binding only when all six are
 * found; otherwise it throws, naming the first ID that was missing.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityAddGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final LinearLayout groupManagerLl;

  @NonNull
  public final TextView groupManagerTv;

  /**
   * This is the only editable view here. Its type is EditText, so text-input calls apply without a
   * cast.
   */
  @NonNull
  public final EditText groupNameEdt;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView promptTv;

  private DeviceActivityAddGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIv,
      @NonNull LinearLayout groupManagerLl, @NonNull TextView groupManagerTv,
      @NonNull EditText groupNameEdt, @NonNull ImageView nextIv, @NonNull TextView promptTv) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.groupManagerLl = groupManagerLl;
    this.groupManagerTv = groupManagerTv;
    this.groupNameEdt = groupNameEdt;
    this.nextIv = nextIv;
    this.promptTv = promptTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below so that bind receives the layout root rather than the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.device_activity_add_group, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddGroupBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both clear_iv and prompt_tv are absent, the
      // message names clear_iv.
      id = R.id.clear_iv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.group_manager_ll;
      LinearLayout groupManagerLl = rootView.findViewById(id);
      if (groupManagerLl == null) {
        break missingId;
      }

      id = R.id.group_manager_tv;
      TextView groupManagerTv = rootView.findViewById(id);
      if (groupManagerTv == null) {
        break missingId;
      }

      id = R.id.group_name_edt;
      EditText groupNameEdt = rootView.findViewById(id);
      if (groupNameEdt == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      // This runs only after all six lookups pass. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DeviceActivityAddGroupBinding((LinearLayout) rootView, clearIv, groupManagerLl,
          groupManagerTv, groupNameEdt, nextIv, promptTv);
    }
    // id holds the ID of the failed lookup, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
