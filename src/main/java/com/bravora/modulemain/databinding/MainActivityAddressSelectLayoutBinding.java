/*
 * Holds the views of the main_activity_address_select_layout resource: a FrameLayout root plus
 * thirteen required child views in public final fields. An instance comes either from inflate,
 * which builds the view tree and passes its root to bind, or from bind on a tree that already
 * exists. bind looks up each child by ID in a fixed order and keeps each result in a local. It
 * calls the private constructor only once every lookup has succeeded, so a returned binding never
 * has a null field. A single absent ID ends the lookups with an exception that names that ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityAddressSelectLayoutBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView checkTipIv;

  @NonNull
  public final ImageView clearInputIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final JARecyclerView recyclerview;

  @NonNull
  public final EditText searchAddressEt;

  @NonNull
  public final TextView searchAddressTv;

  @NonNull
  public final LinearLayout searchEditLayout;

  @NonNull
  public final LinearLayout searchNoDataLayout;

  @NonNull
  public final TextView searchNoDataTv;

  @NonNull
  public final LinearLayout searchNonmalLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before it gets here.
   */
  private MainActivityAddressSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancleTv, @NonNull ImageView centerImage, @NonNull ImageView checkTipIv,
      @NonNull ImageView clearInputIv, @NonNull TextView confirmTv, @NonNull ImageView locationIv,
      @NonNull JARecyclerView recyclerview, @NonNull EditText searchAddressEt,
      @NonNull TextView searchAddressTv, @NonNull LinearLayout searchEditLayout,
      @NonNull LinearLayout searchNoDataLayout, @NonNull TextView searchNoDataTv,
      @NonNull LinearLayout searchNonmalLayout) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.centerImage = centerImage;
    this.checkTipIv = checkTipIv;
    this.clearInputIv = clearInputIv;
    this.confirmTv = confirmTv;
    this.locationIv = locationIv;
    this.recyclerview = recyclerview;
    this.searchAddressEt = searchAddressEt;
    this.searchAddressTv = searchAddressTv;
    this.searchEditLayout = searchEditLayout;
    this.searchNoDataLayout = searchNoDataLayout;
    this.searchNoDataTv = searchNoDataTv;
    this.searchNonmalLayout = searchNonmalLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAddressSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAddressSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, because
    // LayoutInflater returns the parent rather than the new layout when it attaches. Here parent
    // only supplies layout parameters, and the addView below does the attaching, so root is always
    // the layout's own top view.
    View root = inflater.inflate(R.layout.main_activity_address_select_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every path, so a layout that lacks a required ID fails here rather than at the
    // first use of a field.
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree of rootView, so the IDs may sit at any depth. rootView
   * itself must be a FrameLayout, or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static MainActivityAddressSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // The lookups run in alphabetical order of ID name, and that order decides which ID is
      // reported. If both cancle_tv and confirm_tv were absent, id still holds cancle_tv when the
      // break happens, so only cancle_tv is named.
      id = R.id.cancle_tv;
      TextView cancleTv = rootView.findViewById(id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.check_tip_iv;
      ImageView checkTipIv = rootView.findViewById(id);
      if (checkTipIv == null) {
        break missingId;
      }

      id = R.id.clear_input_iv;
      ImageView clearInputIv = rootView.findViewById(id);
      if (clearInputIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      JARecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_address_et;
      EditText searchAddressEt = rootView.findViewById(id);
      if (searchAddressEt == null) {
        break missingId;
      }

      id = R.id.search_address_tv;
      TextView searchAddressTv = rootView.findViewById(id);
      if (searchAddressTv == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      LinearLayout searchEditLayout = rootView.findViewById(id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.search_no_data_layout;
      LinearLayout searchNoDataLayout = rootView.findViewById(id);
      if (searchNoDataLayout == null) {
        break missingId;
      }

      id = R.id.search_no_data_tv;
      TextView searchNoDataTv = rootView.findViewById(id);
      if (searchNoDataTv == null) {
        break missingId;
      }

      id = R.id.search_nonmal_layout;
      LinearLayout searchNonmalLayout = rootView.findViewById(id);
      if (searchNonmalLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The arguments are in the same order
      // as the constructor's parameters.
      return new MainActivityAddressSelectLayoutBinding((FrameLayout) rootView, cancleTv,
          centerImage, checkTipIv, clearInputIv, confirmTv, locationIv, recyclerview,
          searchAddressEt, searchAddressTv, searchEditLayout, searchNoDataLayout, searchNoDataTv,
          searchNonmalLayout);
    }
    // id still holds the value assigned just before the break, which is the first absent view.
    // getResourceName turns it into the package:type/entry form, so the message ends in something
    // like id/search_no_data_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time, with its resource name in the message, instead of leaving
    // a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
