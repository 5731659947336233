/*
 * Binds the person_item_select_dialog_fragment_v2 layout, whose ConstraintLayout root holds three
 * TextViews and two LinearLayouts, into one object with typed fields. inflate builds the tree and
 * passes it to bind, which checks five child ids in a fixed order and casts the root between them.
 * A missing child stops the checks and throws an exception naming it, so a returned binding has
 * every field set. getRoot returns the ConstraintLayout type, not a LinearLayout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemSelectDialogFragmentV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudServiceSelectChannelHasCloud;

  @NonNull
  public final TextView cloudServiceSelectChannelHasNoCloud;

  /**
   * Not a separate child: bind casts the root into this field, so it and rootView are one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cloudServiceSelectChannelLayout;

  @NonNull
  public final LinearLayout cloudServiceSelectChannelLayoutHas;

  @NonNull
  public final LinearLayout cloudServiceSelectChannelLayoutHasNo;

  @NonNull
  public final TextView itemContentTv;

  private PersonItemSelectDialogFragmentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudServiceSelectChannelHasCloud,
      @NonNull TextView cloudServiceSelectChannelHasNoCloud,
      @NonNull ConstraintLayout cloudServiceSelectChannelLayout,
      @NonNull LinearLayout cloudServiceSelectChannelLayoutHas,
      @NonNull LinearLayout cloudServiceSelectChannelLayoutHasNo,
      @NonNull TextView itemContentTv) {
    this.rootView = rootView;
    this.cloudServiceSelectChannelHasCloud = cloudServiceSelectChannelHasCloud;
    this.cloudServiceSelectChannelHasNoCloud = cloudServiceSelectChannelHasNoCloud;
    this.cloudServiceSelectChannelLayout = cloudServiceSelectChannelLayout;
    this.cloudServiceSelectChannelLayoutHas = cloudServiceSelectChannelLayoutHas;
    this.cloudServiceSelectChannelLayoutHasNo = cloudServiceSelectChannelLayoutHasNo;
    this.itemContentTv = itemContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSelectDialogFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemSelectDialogFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params during inflation; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_select_dialog_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemSelectDialogFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: has_cloud, has_no_cloud, layout_has, layout_has_no,
    // item_content_tv. The first null ends the block, so if has_no_cloud and item_content_tv are
    // both absent, only has_no_cloud is reported.
    missingId: {
      id = R.id.cloud_service_select_channel_has_cloud;
      TextView cloudServiceSelectChannelHasCloud = rootView.findViewById(id);
      if (cloudServiceSelectChannelHasCloud == null) {
        break missingId;
      }

      id = R.id.cloud_service_select_channel_has_no_cloud;
      TextView cloudServiceSelectChannelHasNoCloud = rootView.findViewById(id);
      if (cloudServiceSelectChannelHasNoCloud == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, but only when those two
      // children are present; otherwise the missing-view error comes first.
      ConstraintLayout cloudServiceSelectChannelLayout = (ConstraintLayout) rootView;

      id = R.id.cloud_service_select_channel_layout_has;
      LinearLayout cloudServiceSelectChannelLayoutHas = rootView.findViewById(id);
      if (cloudServiceSelectChannelLayoutHas == null) {
        break missingId;
      }

      id = R.id.cloud_service_select_channel_layout_has_no;
      LinearLayout cloudServiceSelectChannelLayoutHasNo = rootView.findViewById(id);
      if (cloudServiceSelectChannelLayoutHasNo == null) {
        break missingId;
      }

      id = R.id.item_content_tv;
      TextView itemContentTv = rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts yield the same object.
      return new PersonItemSelectDialogFragmentV2Binding((ConstraintLayout) rootView,
          cloudServiceSelectChannelHasCloud, cloudServiceSelectChannelHasNoCloud,
          cloudServiceSelectChannelLayout, cloudServiceSelectChannelLayoutHas,
          cloudServiceSelectChannelLayoutHasNo, itemContentTv);
    }
    // id holds the failed lookup's resource id at this point, and its resource name becomes part
    // of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
