/*
 * Binds the device-list layout, whose root is a RelativeLayout: inflate builds
 * main_fragment_x35_device_list and hands its root to bind. bind finds the ad and community
 * containers, the empty-data text, the list and root_ll by ID. The root is exposed twice, through
 * getRoot() and as realContainer. A missing ID ends binding with a NullPointerException naming
 * that ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainFragmentX35DeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerFl;

  @NonNull
  public final FrameLayout communityContainer2;

  @NonNull
  public final AppCompatTextView emptyDataTv;

  @NonNull
  public final RecyclerView listRv;

  /**
   * Same object as rootView; it is taken from the root rather than looked up, so no missing-ID
   * check applies to it.
   */
  @NonNull
  public final RelativeLayout realContainer;

  @NonNull
  public final LinearLayout rootLl;

  private MainFragmentX35DeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerFl, @NonNull FrameLayout communityContainer2,
      @NonNull AppCompatTextView emptyDataTv, @NonNull RecyclerView listRv,
      @NonNull RelativeLayout realContainer, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.adContainerFl = adContainerFl;
    this.communityContainer2 = communityContainer2;
    this.emptyDataTv = emptyDataTv;
    this.listRv = listRv;
    this.realContainer = realContainer;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentX35DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is passed so the inflater returns the layout root instead of the parent; attachToParent
   * true then adds it with addView and needs a non-null parent.
   */
  @NonNull
  public static MainFragmentX35DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_x35_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing ID, which id still holds when the
   * labelled block is left.
   */
  @NonNull
  public static MainFragmentX35DeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container_fl;
      FrameLayout adContainerFl = (FrameLayout) rootView.findViewById(id);
      if (adContainerFl == null) {
        break missingId;
      }

      id = R.id.community_container_2;
      FrameLayout communityContainer2 = (FrameLayout) rootView.findViewById(id);
      if (communityContainer2 == null) {
        break missingId;
      }

      id = R.id.empty_data_tv;
      AppCompatTextView emptyDataTv = (AppCompatTextView) rootView.findViewById(id);
      if (emptyDataTv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = (RecyclerView) rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      // No lookup here, so id keeps the value set for list_rv; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout realContainer = (RelativeLayout) rootView;

      id = R.id.root_ll;
      LinearLayout rootLl = (LinearLayout) rootView.findViewById(id);
      if (rootLl == null) {
        break missingId;
      }

      return new MainFragmentX35DeviceListBinding((RelativeLayout) rootView, adContainerFl,
          communityContainer2, emptyDataTv, listRv, realContainer, rootLl);
    }
    // For example, a layout without root_ll leaves id at R.id.root_ll, and the message ends with
    // :id/root_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
