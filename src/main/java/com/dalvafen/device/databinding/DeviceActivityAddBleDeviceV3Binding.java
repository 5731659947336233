/*
 * Holds typed references to the views of the device_activity_add_ble_device_v3 layout so callers
 * can use them without their own lookups. Callers either hand an already built view tree to bind
 * or call inflate, which builds the tree from the layout, optionally attaches it, and then calls
 * bind. bind looks up each required id, stops at the first view it cannot find and throws, and
 * otherwise passes every view to the private constructor. The resulting object never changes, and
 * getRoot returns the LinearLayout at the top of the tree.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Every field is final and set once. Because the constructor is private, the only way to get an
 * instance is through bind, either directly or through inflate.
 */
public final class DeviceActivityAddBleDeviceV3Binding implements ViewBinding {
  /**
   * Top view of the layout. It stays private and is handed out only through getRoot, and it is
   * typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field comes from a lookup that bind has already checked for null, so the
   * NonNull mark holds for every binding this class creates.
   */
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView helpTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView otherAddWayRv;

  @NonNull
  public final AppCompatImageView questionIv;

  /**
   * This is not the object getRoot returns. It is found by id as a CoordinatorLayout, while
   * getRoot gives back the LinearLayout passed to bind.
   */
  @NonNull
  public final CoordinatorLayout rootCl;

  @NonNull
  public final TextView scanDeviceContentTv;

  @NonNull
  public final TextView scanDeviceItemTitleTv;

  @NonNull
  public final ConstraintLayout scanDeviceOpenBleCl;

  @NonNull
  public final TextView scanDeviceOpenBleContentTv;

  @NonNull
  public final ImageView scanDeviceOpenBleIv;

  @NonNull
  public final TextView scanDeviceOpenBleOpenTv;

  @NonNull
  public final ConstraintLayout scanDeviceSearchCl;

  @NonNull
  public final ImageView scanDeviceSearchGifIv;

  @NonNull
  public final ConstraintLayout scanDeviceSearchResultCl;

  @NonNull
  public final RecyclerView scanDeviceSearchResultRv;

  @NonNull
  public final ConstraintLayout scanDeviceSearchTimeoutCl;

  @NonNull
  public final ImageView scanDeviceSearchTimeoutGifIv;

  @NonNull
  public final TextView scanDeviceTipTv;

  @NonNull
  public final FrameLayout searchContainerFl;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * Only bind calls this, after all of its null checks. The argument order must match that call
   * exactly, because many parameters share a type such as TextView or ConstraintLayout, and
   * swapping two of them would still compile.
   */
  private DeviceActivityAddBleDeviceV3Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView helpTv,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView otherAddWayRv,
      @NonNull AppCompatImageView questionIv, @NonNull CoordinatorLayout rootCl,
      @NonNull TextView scanDeviceContentTv, @NonNull TextView scanDeviceItemTitleTv,
      @NonNull ConstraintLayout scanDeviceOpenBleCl, @NonNull TextView scanDeviceOpenBleContentTv,
      @NonNull ImageView scanDeviceOpenBleIv, @NonNull TextView scanDeviceOpenBleOpenTv,
      @NonNull ConstraintLayout scanDeviceSearchCl, @NonNull ImageView scanDeviceSearchGifIv,
      @NonNull ConstraintLayout scanDeviceSearchResultCl,
      @NonNull RecyclerView scanDeviceSearchResultRv,
      @NonNull ConstraintLayout scanDeviceSearchTimeoutCl,
      @NonNull ImageView scanDeviceSearchTimeoutGifIv, @NonNull TextView scanDeviceTipTv,
      @NonNull FrameLayout searchContainerFl, @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.helpTv = helpTv;
    this.nestedScrollView = nestedScrollView;
    this.otherAddWayRv = otherAddWayRv;
    this.questionIv = questionIv;
    this.rootCl = rootCl;
    this.scanDeviceContentTv = scanDeviceContentTv;
    this.scanDeviceItemTitleTv = scanDeviceItemTitleTv;
    this.scanDeviceOpenBleCl = scanDeviceOpenBleCl;
    this.scanDeviceOpenBleContentTv = scanDeviceOpenBleContentTv;
    this.scanDeviceOpenBleIv = scanDeviceOpenBleIv;
    this.scanDeviceOpenBleOpenTv = scanDeviceOpenBleOpenTv;
    this.scanDeviceSearchCl = scanDeviceSearchCl;
    this.scanDeviceSearchGifIv = scanDeviceSearchGifIv;
    this.scanDeviceSearchResultCl = scanDeviceSearchResultCl;
    this.scanDeviceSearchResultRv = scanDeviceSearchResultRv;
    this.scanDeviceSearchTimeoutCl = scanDeviceSearchTimeoutCl;
    this.scanDeviceSearchTimeoutGifIv = scanDeviceSearchTimeoutGifIv;
    this.scanDeviceTipTv = scanDeviceTipTv;
    this.searchContainerFl = searchContainerFl;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddBleDeviceV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. With a null parent, LayoutInflater cannot build
    // layout parameters for the root, so the root's own layout_ attributes are ignored until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddBleDeviceV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets the inflater create matching layout
    // parameters. Attaching is done separately below so that bind receives the layout's own root;
    // with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.device_activity_add_ble_device_v3, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddBleDeviceV3Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in "id".
    int id;
    // Ids are checked in alphabetical order, so if several views are missing the error names the
    // first one in that order. For example, if cancel_tv is present but help_tv and
    // title_layout_ll are both absent, the error reports help_tv.
    missingId: {
      id = R.id.cancel_tv;
      // findViewById also tests rootView itself. Its generic result is cast to the declared type
      // at this assignment, so a view with this id but an unrelated class throws
      // ClassCastException here instead of reaching the null check.
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.help_tv;
      AppCompatTextView helpTv = rootView.findViewById(id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.other_add_way_rv;
      RecyclerView otherAddWayRv = rootView.findViewById(id);
      if (otherAddWayRv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      AppCompatImageView questionIv = rootView.findViewById(id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.root_cl;
      CoordinatorLayout rootCl = rootView.findViewById(id);
      if (rootCl == null) {
        break missingId;
      }

      id = R.id.scan_device_content_tv;
      TextView scanDeviceContentTv = rootView.findViewById(id);
      if (scanDeviceContentTv == null) {
        break missingId;
      }

      id = R.id.scan_device_item_title_tv;
      TextView scanDeviceItemTitleTv = rootView.findViewById(id);
      if (scanDeviceItemTitleTv == null) {
        break missingId;
      }

      id = R.id.scan_device_open_ble_cl;
      ConstraintLayout scanDeviceOpenBleCl = rootView.findViewById(id);
      if (scanDeviceOpenBleCl == null) {
        break missingId;
      }

      id = R.id.scan_device_open_ble_content_tv;
      TextView scanDeviceOpenBleContentTv = rootView.findViewById(id);
      if (scanDeviceOpenBleContentTv == null) {
        break missingId;
      }

      id = R.id.scan_device_open_ble_iv;
      ImageView scanDeviceOpenBleIv = rootView.findViewById(id);
      if (scanDeviceOpenBleIv == null) {
        break missingId;
      }

      id = R.id.scan_device_open_ble_open_tv;
      TextView scanDeviceOpenBleOpenTv = rootView.findViewById(id);
      if (scanDeviceOpenBleOpenTv == null) {
        break missingId;
      }

      id = R.id.scan_device_search_cl;
      ConstraintLayout scanDeviceSearchCl = rootView.findViewById(id);
      if (scanDeviceSearchCl == null) {
        break missingId;
      }

      id = R.id.scan_device_search_gif_iv;
      ImageView scanDeviceSearchGifIv = rootView.findViewById(id);
      if (scanDeviceSearchGifIv == null) {
        break missingId;
      }

      id = R.id.scan_device_search_result_cl;
      ConstraintLayout scanDeviceSearchResultCl = rootView.findViewById(id);
      if (scanDeviceSearchResultCl == null) {
        break missingId;
      }

      id = R.id.scan_device_search_result_rv;
      RecyclerView scanDeviceSearchResultRv = rootView.findViewById(id);
      if (scanDeviceSearchResultRv == null) {
        break missingId;
      }

      id = R.id.scan_device_search_timeout_cl;
      ConstraintLayout scanDeviceSearchTimeoutCl = rootView.findViewById(id);
      if (scanDeviceSearchTimeoutCl == null) {
        break missingId;
      }

      id = R.id.scan_device_search_timeout_gif_iv;
      ImageView scanDeviceSearchTimeoutGifIv = rootView.findViewById(id);
      if (scanDeviceSearchTimeoutGifIv == null) {
        break missingId;
      }

      id = R.id.scan_device_tip_tv;
      TextView scanDeviceTipTv = rootView.findViewById(id);
      if (scanDeviceTipTv == null) {
        break missingId;
      }

      id = R.id.search_container_fl;
      FrameLayout searchContainerFl = rootView.findViewById(id);
      if (searchContainerFl == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top element to be
      // a LinearLayout, otherwise it throws ClassCastException.
      return new DeviceActivityAddBleDeviceV3Binding((LinearLayout) rootView, cancelTv, helpTv,
          nestedScrollView, otherAddWayRv, questionIv, rootCl, scanDeviceContentTv,
          scanDeviceItemTitleTv, scanDeviceOpenBleCl, scanDeviceOpenBleContentTv,
          scanDeviceOpenBleIv, scanDeviceOpenBleOpenTv, scanDeviceSearchCl, scanDeviceSearchGifIv,
          scanDeviceSearchResultCl, scanDeviceSearchResultRv, scanDeviceSearchTimeoutCl,
          scanDeviceSearchTimeoutGifIv, scanDeviceTipTv, searchContainerFl, titleLayoutLl);
    }
    // Reached only through a break. The String can reuse the label's name because Java keeps
    // labels in a separate namespace. getResourceName returns the full package:type/entry form, so
    // a missing help_tv gives a message ending in ":id/help_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these views therefore fails at bind time, before any field could
    // be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
