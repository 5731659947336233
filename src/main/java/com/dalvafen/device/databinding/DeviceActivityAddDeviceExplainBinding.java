/*
 * Binds the views of layout device_activity_add_device_explain to typed public fields: nine
 * TextView, three ImageView and one Button, all under a LinearLayout root. Both inflate overloads
 * end in bind. bind looks up each required ID under the root in a fixed order and builds an
 * instance only after all thirteen lookups succeed. The first lookup that returns null stops the
 * sequence, and its resource name goes into a NullPointerException, so no partly filled binding is
 * ever returned. An instance holds only final references, so it stays tied to the one view tree it
 * was built from.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Callers reach the widgets through the public final fields after calling inflate or bind. Because
 * the constructor is private, no instance can exist unless bind found every field.
 */
public final class DeviceActivityAddDeviceExplainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as LinearLayout, because bind casts the root view to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSuitConnectNetwork;

  @NonNull
  public final TextView addSuitConnectWIFI;

  @NonNull
  public final ImageView addSuitImg1;

  @NonNull
  public final ImageView addSuitImg2;

  @NonNull
  public final ImageView addSuitImg3;

  @NonNull
  public final TextView addSuitStep1;

  @NonNull
  public final TextView addSuitStep2;

  @NonNull
  public final TextView addSuitStep3;

  @NonNull
  public final TextView addSuitType1;

  @NonNull
  public final TextView addSuitType1Detail;

  @NonNull
  public final TextView addSuitType2;

  @NonNull
  public final TextView addSuitType2Detail;

  @NonNull
  public final Button startAddBtn;

  /**
   * Stores the references without checking them. bind is the only caller, and it has already
   * rejected every null.
   */
  private DeviceActivityAddDeviceExplainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addSuitConnectNetwork, @NonNull TextView addSuitConnectWIFI,
      @NonNull ImageView addSuitImg1, @NonNull ImageView addSuitImg2,
      @NonNull ImageView addSuitImg3, @NonNull TextView addSuitStep1,
      @NonNull TextView addSuitStep2, @NonNull TextView addSuitStep3,
      @NonNull TextView addSuitType1, @NonNull TextView addSuitType1Detail,
      @NonNull TextView addSuitType2, @NonNull TextView addSuitType2Detail,
      @NonNull Button startAddBtn) {
    this.rootView = rootView;
    this.addSuitConnectNetwork = addSuitConnectNetwork;
    this.addSuitConnectWIFI = addSuitConnectWIFI;
    this.addSuitImg1 = addSuitImg1;
    this.addSuitImg2 = addSuitImg2;
    this.addSuitImg3 = addSuitImg3;
    this.addSuitStep1 = addSuitStep1;
    this.addSuitStep2 = addSuitStep2;
    this.addSuitStep3 = addSuitStep3;
    this.addSuitType1 = addSuitType1;
    this.addSuitType1Detail = addSuitType1Detail;
    this.addSuitType2 = addSuitType2;
    this.addSuitType2Detail = addSuitType2Detail;
    this.startAddBtn = startAddBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params from any
    // container, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so parent only supplies
    // layout params here. This keeps the returned View the layout root rather than the parent, and
    // the lines below do the attaching by hand.
    View root = inflater.inflate(R.layout.device_activity_add_device_explain, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds all thirteen IDs. If a view at one of
   * those IDs has a class that differs from the field type, the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static DeviceActivityAddDeviceExplainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the exception names exactly
    // the view that was not found.
    int id;
    // Any break jumps past the return to the throw below, so leaving this block means a lookup
    // failed. Example: if add_suit_img_2 is absent, the first three lookups pass and the fourth
    // returns null. id still holds add_suit_img_2, and the later IDs are never checked.
    missingId: {
      id = R.id.add_suit_connect_network;
      TextView addSuitConnectNetwork = rootView.findViewById(id);
      if (addSuitConnectNetwork == null) {
        break missingId;
      }

      id = R.id.add_suit_connect_WIFI;
      TextView addSuitConnectWIFI = rootView.findViewById(id);
      if (addSuitConnectWIFI == null) {
        break missingId;
      }

      id = R.id.add_suit_img_1;
      ImageView addSuitImg1 = rootView.findViewById(id);
      if (addSuitImg1 == null) {
        break missingId;
      }

      id = R.id.add_suit_img_2;
      ImageView addSuitImg2 = rootView.findViewById(id);
      if (addSuitImg2 == null) {
        break missingId;
      }

      id = R.id.add_suit_img_3;
      ImageView addSuitImg3 = rootView.findViewById(id);
      if (addSuitImg3 == null) {
        break missingId;
      }

      id = R.id.add_suit_step_1;
      TextView addSuitStep1 = rootView.findViewById(id);
      if (addSuitStep1 == null) {
        break missingId;
      }

      id = R.id.add_suit_step_2;
      TextView addSuitStep2 = rootView.findViewById(id);
      if (addSuitStep2 == null) {
        break missingId;
      }

      id = R.id.add_suit_step_3;
      TextView addSuitStep3 = rootView.findViewById(id);
      if (addSuitStep3 == null) {
        break missingId;
      }

      id = R.id.add_suit_type_1;
      TextView addSuitType1 = rootView.findViewById(id);
      if (addSuitType1 == null) {
        break missingId;
      }

      id = R.id.add_suit_type_1_detail;
      TextView addSuitType1Detail = rootView.findViewById(id);
      if (addSuitType1Detail == null) {
        break missingId;
      }

      id = R.id.add_suit_type_2;
      TextView addSuitType2 = rootView.findViewById(id);
      if (addSuitType2 == null) {
        break missingId;
      }

      id = R.id.add_suit_type_2_detail;
      TextView addSuitType2Detail = rootView.findViewById(id);
      if (addSuitType2Detail == null) {
        break missingId;
      }

      id = R.id.start_add_btn;
      Button startAddBtn = rootView.findViewById(id);
      if (startAddBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above was non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DeviceActivityAddDeviceExplainBinding((LinearLayout) rootView,
          addSuitConnectNetwork, addSuitConnectWIFI, addSuitImg1, addSuitImg2, addSuitImg3,
          addSuitStep1, addSuitStep2, addSuitStep3, addSuitType1, addSuitType1Detail, addSuitType2,
          addSuitType2Detail, startAddBtn);
    }
    // getResourceName turns the int ID back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
