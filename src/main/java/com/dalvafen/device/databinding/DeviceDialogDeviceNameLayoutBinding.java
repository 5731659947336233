/*
 * Binds the device-name dialog layout to typed fields. Its LinearLayout root holds title,
 * subtitle, demo and recommend texts, a name EditText, a divider view, a FlowLayout and a commit
 * button. inflate creates the tree from R.layout.device_dialog_device_name_layout and passes it to
 * bind. bind checks eight child ids in a fixed order and builds the binding only when all are
 * present. deviceDialogContainCl is not looked up: it is the root itself, so it and getRoot()
 * return the same object.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public final class DeviceDialogDeviceNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceDialogCommitBtn;

  /**
   * Same LinearLayout as rootView, so visibility, padding or children changed through it apply to
   * the whole dialog content.
   */
  @NonNull
  public final LinearLayout deviceDialogContainCl;

  @NonNull
  public final TextView deviceDialogDemoTv;

  @NonNull
  public final View deviceDialogDivider;

  /**
   * The view with this id in the layout must be a FlowLayout or a subclass of it.
   */
  @NonNull
  public final FlowLayout deviceDialogListFl;

  @NonNull
  public final EditText deviceDialogNameEt;

  @NonNull
  public final TextView deviceDialogRecommendTv;

  @NonNull
  public final TextView deviceDialogSubtitleTv;

  @NonNull
  public final TextView deviceDialogTitleTv;

  /**
   * Only bind calls this, and it passes the same reference for rootView and deviceDialogContainCl.
   */
  private DeviceDialogDeviceNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceDialogCommitBtn, @NonNull LinearLayout deviceDialogContainCl,
      @NonNull TextView deviceDialogDemoTv, @NonNull View deviceDialogDivider,
      @NonNull FlowLayout deviceDialogListFl, @NonNull EditText deviceDialogNameEt,
      @NonNull TextView deviceDialogRecommendTv, @NonNull TextView deviceDialogSubtitleTv,
      @NonNull TextView deviceDialogTitleTv) {
    this.rootView = rootView;
    this.deviceDialogCommitBtn = deviceDialogCommitBtn;
    this.deviceDialogContainCl = deviceDialogContainCl;
    this.deviceDialogDemoTv = deviceDialogDemoTv;
    this.deviceDialogDivider = deviceDialogDivider;
    this.deviceDialogListFl = deviceDialogListFl;
    this.deviceDialogNameEt = deviceDialogNameEt;
    this.deviceDialogRecommendTv = deviceDialogRecommendTv;
    this.deviceDialogSubtitleTv = deviceDialogSubtitleTv;
    this.deviceDialogTitleTv = deviceDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the inflated root itself, which bind casts, instead of
    // parent.
    View root = inflater.inflate(R.layout.device_dialog_device_name_layout, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogDeviceNameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id holding that lookup's id. Otherwise
    // control reaches the return with all eight children set.
    missingId: {
      id = R.id.device_dialog_commit_btn;
      Button deviceDialogCommitBtn = rootView.findViewById(id);
      if (deviceDialogCommitBtn == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so this field can never be the one reported as
      // missing. The cast throws ClassCastException unless the root is a LinearLayout.
      LinearLayout deviceDialogContainCl = (LinearLayout) rootView;

      id = R.id.device_dialog_demo_tv;
      TextView deviceDialogDemoTv = rootView.findViewById(id);
      if (deviceDialogDemoTv == null) {
        break missingId;
      }

      id = R.id.device_dialog_divider;
      View deviceDialogDivider = rootView.findViewById(id);
      if (deviceDialogDivider == null) {
        break missingId;
      }

      id = R.id.device_dialog_list_fl;
      // The generic lookup is cast to FlowLayout at this assignment, so a view of another class
      // with this id throws ClassCastException.
      FlowLayout deviceDialogListFl = rootView.findViewById(id);
      if (deviceDialogListFl == null) {
        break missingId;
      }

      id = R.id.device_dialog_name_et;
      EditText deviceDialogNameEt = rootView.findViewById(id);
      if (deviceDialogNameEt == null) {
        break missingId;
      }

      id = R.id.device_dialog_recommend_tv;
      TextView deviceDialogRecommendTv = rootView.findViewById(id);
      if (deviceDialogRecommendTv == null) {
        break missingId;
      }

      id = R.id.device_dialog_subtitle_tv;
      TextView deviceDialogSubtitleTv = rootView.findViewById(id);
      if (deviceDialogSubtitleTv == null) {
        break missingId;
      }

      id = R.id.device_dialog_title_tv;
      TextView deviceDialogTitleTv = rootView.findViewById(id);
      if (deviceDialogTitleTv == null) {
        break missingId;
      }

      return new DeviceDialogDeviceNameLayoutBinding((LinearLayout) rootView, deviceDialogCommitBtn,
          deviceDialogContainCl, deviceDialogDemoTv, deviceDialogDivider, deviceDialogListFl,
          deviceDialogNameEt, deviceDialogRecommendTv, deviceDialogSubtitleTv, deviceDialogTitleTv);
    }
    // For example, if only device_dialog_name_et is absent, the commit, demo, divider and list
    // lookups pass. id is then R.id.device_dialog_name_et and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
