/*
 * Binds the main_popup_alert_message_list_land_layout resource, whose root is a LinearLayout, to
 * ten typed view references. inflate produces the tree and hands its root to bind. bind fetches
 * each child by id in alphabetical order of the fields and aborts at the first one that
 * findViewById cannot locate anywhere under the root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and only after every
 * referenced view has been found.
 */
public final class MainPopupAlertMessageListLandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView binocularFilterIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final RelativeLayout messageFilterLandRl;

  @NonNull
  public final RecyclerView msgRecyclerviewLand;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final LinearLayout noAlertMessageLand;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final LinearLayout titleBinocularLandLl;

  private MainPopupAlertMessageListLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView binocularFilterIv, @NonNull TextView dateTv, @NonNull ImageView filterIv,
      @NonNull RelativeLayout messageFilterLandRl, @NonNull RecyclerView msgRecyclerviewLand,
      @NonNull ImageView nextIv, @NonNull LinearLayout noAlertMessageLand,
      @NonNull ImageView previousIv, @NonNull ImageView titleBackIv,
      @NonNull LinearLayout titleBinocularLandLl) {
    this.rootView = rootView;
    this.binocularFilterIv = binocularFilterIv;
    this.dateTv = dateTv;
    this.filterIv = filterIv;
    this.messageFilterLandRl = messageFilterLandRl;
    this.msgRecyclerviewLand = msgRecyclerviewLand;
    this.nextIv = nextIv;
    this.noAlertMessageLand = noAlertMessageLand;
    this.previousIv = previousIv;
    this.titleBackIv = titleBackIv;
    this.titleBinocularLandLl = titleBinocularLandLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupAlertMessageListLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupAlertMessageListLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the caller asks, so root is the inflated
    // layout's top view and never parent. That root is what bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.main_popup_alert_message_list_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupAlertMessageListLandLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and each is checked before the next. When several views
      // are absent, only the first in the sequence is reported: with both date_tv and next_iv
      // missing, the message names date_tv.
      id = R.id.binocular_filter_iv;
      ImageView binocularFilterIv = (ImageView) rootView.findViewById(id);
      if (binocularFilterIv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.filter_iv;
      ImageView filterIv = (ImageView) rootView.findViewById(id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.message_filter_land_rl;
      RelativeLayout messageFilterLandRl = (RelativeLayout) rootView.findViewById(id);
      if (messageFilterLandRl == null) {
        break missingId;
      }

      id = R.id.msg_recyclerview_land;
      // bind sets no adapter or layout manager on this RecyclerView; that is left to whoever uses
      // msgRecyclerviewLand.
      RecyclerView msgRecyclerviewLand = (RecyclerView) rootView.findViewById(id);
      if (msgRecyclerviewLand == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = (ImageView) rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.no_alert_message_land;
      // noAlertMessageLand is fetched like any other view. bind does not touch its visibility, so
      // whatever the layout declares stays in effect.
      LinearLayout noAlertMessageLand = (LinearLayout) rootView.findViewById(id);
      if (noAlertMessageLand == null) {
        break missingId;
      }

      id = R.id.previous_iv;
      ImageView previousIv = (ImageView) rootView.findViewById(id);
      if (previousIv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = (ImageView) rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_binocular_land_ll;
      LinearLayout titleBinocularLandLl = (LinearLayout) rootView.findViewById(id);
      if (titleBinocularLandLl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found. A root of
      // another type therefore fails with ClassCastException only once all ten lookups have
      // passed.
      return new MainPopupAlertMessageListLandLayoutBinding((LinearLayout) rootView,
          binocularFilterIv, dateTv, filterIv, messageFilterLandRl, msgRecyclerviewLand, nextIv,
          noAlertMessageLand, previousIv, titleBackIv, titleBinocularLandLl);
    }
    // getResourceName converts the saved numeric id into its resource name for the message. The
    // exception type is NullPointerException even though no null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
