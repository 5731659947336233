/*
 * Binds the view tree of R.layout.person_activity_cloud_server, whose root is a LinearLayout, and
 * exposes its required children as final public fields, among them a JARecyclerView and a
 * SwitchButton from com.bravora.commonutils.weight. Both inflate methods end in bind. bind looks
 * up each id in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name; otherwise it passes every view to the private constructor. Since that constructor
 * is reached only from bind, every field of an instance is non-null.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;

/**
 * Holds nothing but view references; binding a different tree needs a new instance from bind.
 */
public final class PersonActivityCloudServerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind throws ClassCastException when the view it is
   * given is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIv;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final RelativeLayout cloudChannelChooseRl;

  @NonNull
  public final TextView cloudChannelTv;

  @NonNull
  public final ImageView cloudOrderIv;

  @NonNull
  public final LinearLayout cloudOrderLl;

  @NonNull
  public final TextView cloudOrderTipTv;

  @NonNull
  public final TextView cloudOrderTv;

  /**
   * The view at cloud_service_rlv must be a JARecyclerView or a subclass of it, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final JARecyclerView cloudServiceRlv;

  @NonNull
  public final TextView cloudServiceTv;

  /**
   * Same type rule as above, here for SwitchButton at cloud_switch_sbtn.
   */
  @NonNull
  public final SwitchButton cloudSwitchSbtn;

  @NonNull
  public final TextView cloudSwitchTipsTv;

  @NonNull
  public final TextView cloudSwitchTv;

  @NonNull
  public final TextView cloudTimeDetailTv;

  @NonNull
  public final TextView cloudTimeTv;

  @NonNull
  public final TextView expireTipTv;

  @NonNull
  public final Button renewBtn;

  /**
   * Stores the views as given without checks; bind is its only caller and has already rejected any
   * null.
   */
  private PersonActivityCloudServerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelIv, @NonNull TextView channelTv,
      @NonNull RelativeLayout cloudChannelChooseRl, @NonNull TextView cloudChannelTv,
      @NonNull ImageView cloudOrderIv, @NonNull LinearLayout cloudOrderLl,
      @NonNull TextView cloudOrderTipTv, @NonNull TextView cloudOrderTv,
      @NonNull JARecyclerView cloudServiceRlv, @NonNull TextView cloudServiceTv,
      @NonNull SwitchButton cloudSwitchSbtn, @NonNull TextView cloudSwitchTipsTv,
      @NonNull TextView cloudSwitchTv, @NonNull TextView cloudTimeDetailTv,
      @NonNull TextView cloudTimeTv, @NonNull TextView expireTipTv, @NonNull Button renewBtn) {
    this.rootView = rootView;
    this.channelIv = channelIv;
    this.channelTv = channelTv;
    this.cloudChannelChooseRl = cloudChannelChooseRl;
    this.cloudChannelTv = cloudChannelTv;
    this.cloudOrderIv = cloudOrderIv;
    this.cloudOrderLl = cloudOrderLl;
    this.cloudOrderTipTv = cloudOrderTipTv;
    this.cloudOrderTv = cloudOrderTv;
    this.cloudServiceRlv = cloudServiceRlv;
    this.cloudServiceTv = cloudServiceTv;
    this.cloudSwitchSbtn = cloudSwitchSbtn;
    this.cloudSwitchTipsTv = cloudSwitchTipsTv;
    this.cloudSwitchTv = cloudSwitchTv;
    this.cloudTimeDetailTv = cloudTimeDetailTv;
    this.cloudTimeTv = cloudTimeTv;
    this.expireTipTv = expireTipTv;
    this.renewBtn = renewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityCloudServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCloudServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_cloud_server, parent, false);
    // Attaching here instead of inside the inflater keeps root as the layout's own top view;
    // otherwise the inflater would return the parent and bind would search from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityCloudServerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every failed lookup breaks to the single throw below, carrying the id of that failed check.
    // For example, if the lookups up to cloud_order_tv succeed and cloud_service_rlv is absent, id
    // holds R.id.cloud_service_rlv and the remaining lookups never run.
    missingId: {
      id = R.id.channel_iv;
      ImageView channelIv = rootView.findViewById(id);
      if (channelIv == null) {
        break missingId;
      }

      id = R.id.channel_tv;
      TextView channelTv = rootView.findViewById(id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.cloud_channel_choose_rl;
      RelativeLayout cloudChannelChooseRl = rootView.findViewById(id);
      if (cloudChannelChooseRl == null) {
        break missingId;
      }

      id = R.id.cloud_channel_tv;
      TextView cloudChannelTv = rootView.findViewById(id);
      if (cloudChannelTv == null) {
        break missingId;
      }

      id = R.id.cloud_order_iv;
      ImageView cloudOrderIv = rootView.findViewById(id);
      if (cloudOrderIv == null) {
        break missingId;
      }

      id = R.id.cloud_order_ll;
      LinearLayout cloudOrderLl = rootView.findViewById(id);
      if (cloudOrderLl == null) {
        break missingId;
      }

      id = R.id.cloud_order_tip_tv;
      TextView cloudOrderTipTv = rootView.findViewById(id);
      if (cloudOrderTipTv == null) {
        break missingId;
      }

      id = R.id.cloud_order_tv;
      TextView cloudOrderTv = rootView.findViewById(id);
      if (cloudOrderTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_rlv;
      JARecyclerView cloudServiceRlv = rootView.findViewById(id);
      if (cloudServiceRlv == null) {
        break missingId;
      }

      id = R.id.cloud_service_tv;
      TextView cloudServiceTv = rootView.findViewById(id);
      if (cloudServiceTv == null) {
        break missingId;
      }

      id = R.id.cloud_switch_sbtn;
      SwitchButton cloudSwitchSbtn = rootView.findViewById(id);
      if (cloudSwitchSbtn == null) {
        break missingId;
      }

      id = R.id.cloud_switch_tips_tv;
      TextView cloudSwitchTipsTv = rootView.findViewById(id);
      if (cloudSwitchTipsTv == null) {
        break missingId;
      }

      id = R.id.cloud_switch_tv;
      TextView cloudSwitchTv = rootView.findViewById(id);
      if (cloudSwitchTv == null) {
        break missingId;
      }

      id = R.id.cloud_time_detail_tv;
      TextView cloudTimeDetailTv = rootView.findViewById(id);
      if (cloudTimeDetailTv == null) {
        break missingId;
      }

      id = R.id.cloud_time_tv;
      TextView cloudTimeTv = rootView.findViewById(id);
      if (cloudTimeTv == null) {
        break missingId;
      }

      id = R.id.expire_tip_tv;
      TextView expireTipTv = rootView.findViewById(id);
      if (expireTipTv == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      Button renewBtn = rootView.findViewById(id);
      if (renewBtn == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PersonActivityCloudServerBinding((LinearLayout) rootView, channelIv, channelTv,
          cloudChannelChooseRl, cloudChannelTv, cloudOrderIv, cloudOrderLl, cloudOrderTipTv,
          cloudOrderTv, cloudServiceRlv, cloudServiceTv, cloudSwitchSbtn, cloudSwitchTipsTv,
          cloudSwitchTv, cloudTimeDetailTv, cloudTimeTv, expireTipTv, renewBtn);
    }
    // Reports the id by resource name rather than by number, and only the first missing id is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
