/*
 * Gives typed, direct access to the views of the main_activity_cloud_service_layout layout, so
 * callers need no lookups of their own. Both inflate overloads end in bind, which searches the
 * view tree for each required id and passes every view it found to the private constructor. The
 * root must be a LinearLayout, and getRoot returns it unchanged. The common_network_error subtree
 * is exposed as its own CloudServiceNetworkErrorAndReloadBinding instead of a plain view. If any
 * required id is absent, bind throws NullPointerException naming that id rather than returning a
 * partly filled binding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

/**
 * Every public field is final and set once in the constructor. A binding therefore keeps pointing
 * at the same view objects for its whole life, even if some of them are later removed from the
 * tree.
 */
public final class MainActivityCloudServiceLayoutBinding implements ViewBinding {
  /**
   * Holds the same view that was handed to bind, already cast to LinearLayout; callers reach it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds this through rootView.findViewById, so it is rootView itself or one of its
   * descendants; the same holds for every view field here.
   */
  @NonNull
  public final ScrollView dataScroll;

  @NonNull
  public final ImageView cloudServicePastExpireRechargeIv;

  @NonNull
  public final TextView cloudServicePastExpireRechargeTv;

  @NonNull
  public final CardView cloudServicePastExpireRechargeAnimationLayout;

  @NonNull
  public final ConstraintLayout cloudServicePastExpireLayout;

  @NonNull
  public final TextView cloudServicePastExpireTipTv;

  @NonNull
  public final TextView cloudServiceHasdayDay;

  @NonNull
  public final TextView cloudServiceDay;

  @NonNull
  public final ConstraintLayout cloudServiceDayLayout;

  @NonNull
  public final ConstraintLayout cloudServiceInfoLayout;

  @NonNull
  public final TextView expireTipTv;

  @NonNull
  public final TextView cloudSwitchTipsTv;

  @NonNull
  public final TextView cloudServiceTotalHasDayTv;

  @NonNull
  public final Button renewBtn;

  @NonNull
  public final TextView cloudServiceCancelAutoRenewTv;

  /**
   * Declared as plain View, so the element under line_cancel_auto_renew may be of any view class;
   * no narrower type is required for it.
   */
  @NonNull
  public final View lineCancelAutoRenew;

  @NonNull
  public final ConstraintLayout cloudServiceCancelAutoRenewLl;

  @NonNull
  public final TextView cloudServiceMoredesTv;

  @NonNull
  public final ConstraintLayout cloudServiceMoredesLl;

  @NonNull
  public final TextView cloudOrderTv;

  @NonNull
  public final TextView cloudTimeDetailTv;

  @NonNull
  public final TextView cloudServiceDesTv;

  @NonNull
  public final ImageView cloudOrderIv;

  @NonNull
  public final ImageView cloudChannelIv;

  @NonNull
  public final TextView cloudServiceDontHas;

  @NonNull
  public final ImageView cloudServiceMoredesIv;

  @NonNull
  public final LinearLayout cloudServiceLayoutVideo;

  @NonNull
  public final TextView cloudServiceTotalDay;

  @NonNull
  public final TextView cloudSwitchTv;

  /**
   * bind assigns the lookup to a SwitchButton variable, so the layout must declare that class or a
   * subclass under cloud_switch_sbtn.
   */
  @NonNull
  public final SwitchButton cloudSwitchSbtn;

  @NonNull
  public final TextView cloudOrderTipTv;

  @NonNull
  public final TextView cloudChannelTv;

  @NonNull
  public final TextView cloudServiceEventCardTv;

  @NonNull
  public final ImageView cloudServiceCancelAutoRenewIv;

  @NonNull
  public final LinearLayout cloudOrderLl;

  /**
   * Not a view but a nested binding built from the view under common_network_error; the included
   * views are reached through its own fields.
   */
  @NonNull
  public final CloudServiceNetworkErrorAndReloadBinding commonNetworkError;

  /**
   * Private, so instances come only from bind. Parameters follow the field order, not the order in
   * which bind looks views up. A new view must therefore go into the matching position both here
   * and in the call at the end of bind.
   */
  private MainActivityCloudServiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView dataScroll, @NonNull ImageView cloudServicePastExpireRechargeIv,
      @NonNull TextView cloudServicePastExpireRechargeTv,
      @NonNull CardView cloudServicePastExpireRechargeAnimationLayout,
      @NonNull ConstraintLayout cloudServicePastExpireLayout,
      @NonNull TextView cloudServicePastExpireTipTv, @NonNull TextView cloudServiceHasdayDay,
      @NonNull TextView cloudServiceDay, @NonNull ConstraintLayout cloudServiceDayLayout,
      @NonNull ConstraintLayout cloudServiceInfoLayout, @NonNull TextView expireTipTv,
      @NonNull TextView cloudSwitchTipsTv, @NonNull TextView cloudServiceTotalHasDayTv,
      @NonNull Button renewBtn, @NonNull TextView cloudServiceCancelAutoRenewTv,
      @NonNull View lineCancelAutoRenew,
      @NonNull ConstraintLayout cloudServiceCancelAutoRenewLl,
      @NonNull TextView cloudServiceMoredesTv, @NonNull ConstraintLayout cloudServiceMoredesLl,
      @NonNull TextView cloudOrderTv, @NonNull TextView cloudTimeDetailTv,
      @NonNull TextView cloudServiceDesTv, @NonNull ImageView cloudOrderIv,
      @NonNull ImageView cloudChannelIv, @NonNull TextView cloudServiceDontHas,
      @NonNull ImageView cloudServiceMoredesIv, @NonNull LinearLayout cloudServiceLayoutVideo,
      @NonNull TextView cloudServiceTotalDay, @NonNull TextView cloudSwitchTv,
      @NonNull SwitchButton cloudSwitchSbtn, @NonNull TextView cloudOrderTipTv,
      @NonNull TextView cloudChannelTv, @NonNull TextView cloudServiceEventCardTv,
      @NonNull ImageView cloudServiceCancelAutoRenewIv, @NonNull LinearLayout cloudOrderLl,
      @NonNull CloudServiceNetworkErrorAndReloadBinding commonNetworkError) {
    // The assignments do no null checks because bind reaches this constructor only after every
    // lookup has returned a view.
    this.rootView = rootView;
    this.dataScroll = dataScroll;
    this.cloudServicePastExpireRechargeIv = cloudServicePastExpireRechargeIv;
    this.cloudServicePastExpireRechargeTv = cloudServicePastExpireRechargeTv;
    this.cloudServicePastExpireRechargeAnimationLayout = cloudServicePastExpireRechargeAnimationLayout;
    this.cloudServicePastExpireLayout = cloudServicePastExpireLayout;
    this.cloudServicePastExpireTipTv = cloudServicePastExpireTipTv;
    this.cloudServiceHasdayDay = cloudServiceHasdayDay;
    this.cloudServiceDay = cloudServiceDay;
    this.cloudServiceDayLayout = cloudServiceDayLayout;
    this.cloudServiceInfoLayout = cloudServiceInfoLayout;
    this.expireTipTv = expireTipTv;
    this.cloudSwitchTipsTv = cloudSwitchTipsTv;
    this.cloudServiceTotalHasDayTv = cloudServiceTotalHasDayTv;
    this.renewBtn = renewBtn;
    this.cloudServiceCancelAutoRenewTv = cloudServiceCancelAutoRenewTv;
    this.lineCancelAutoRenew = lineCancelAutoRenew;
    this.cloudServiceCancelAutoRenewLl = cloudServiceCancelAutoRenewLl;
    this.cloudServiceMoredesTv = cloudServiceMoredesTv;
    this.cloudServiceMoredesLl = cloudServiceMoredesLl;
    this.cloudOrderTv = cloudOrderTv;
    this.cloudTimeDetailTv = cloudTimeDetailTv;
    this.cloudServiceDesTv = cloudServiceDesTv;
    this.cloudOrderIv = cloudOrderIv;
    this.cloudChannelIv = cloudChannelIv;
    this.cloudServiceDontHas = cloudServiceDontHas;
    this.cloudServiceMoredesIv = cloudServiceMoredesIv;
    this.cloudServiceLayoutVideo = cloudServiceLayoutVideo;
    this.cloudServiceTotalDay = cloudServiceTotalDay;
    this.cloudSwitchTv = cloudSwitchTv;
    this.cloudSwitchSbtn = cloudSwitchSbtn;
    this.cloudOrderTipTv = cloudOrderTipTv;
    this.cloudChannelTv = cloudChannelTv;
    this.cloudServiceEventCardTv = cloudServiceEventCardTv;
    this.cloudServiceCancelAutoRenewIv = cloudServiceCancelAutoRenewIv;
    this.cloudOrderLl = cloudOrderLl;
    this.commonNetworkError = commonNetworkError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The narrowed return type lets callers use the root as a LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static MainActivityCloudServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCloudServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // layout parameters for the root that suit that parent. Attaching, when requested, happens in
    // the next step instead.
    View root = inflater.inflate(R.layout.main_activity_cloud_service_layout, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. Whenever attachToParent is true, parent must be
      // non-null.
      parent.addView(root);
    }
    // Binding runs after attaching. If an id is missing, the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree, not only one produced by inflate. Each findViewById searches
   * rootView and all of its descendants. rootView must be a LinearLayout, because it is cast to
   * one before the constructor call.
   */
  @NonNull
  public static MainActivityCloudServiceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;missingId: {
      // Ids are checked in alphabetical order of their names, not in field order. When several are
      // missing, the error names the alphabetically first. For example, if cloud_order_ll and
      // renew_btn are both absent, the three lookups before cloud_order_ll succeed and the
      // exception names cloud_order_ll.
      id = R.id.cloud_channel_iv;
      ImageView cloudChannelIv = rootView.findViewById(id);
      if (cloudChannelIv == null) {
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

      id = R.id.cloud_service_cancel_auto_renew_iv;
      ImageView cloudServiceCancelAutoRenewIv = rootView.findViewById(id);
      if (cloudServiceCancelAutoRenewIv == null) {
        break missingId;
      }

      id = R.id.cloud_service_cancel_auto_renew_ll;
      ConstraintLayout cloudServiceCancelAutoRenewLl = rootView.findViewById(id);
      if (cloudServiceCancelAutoRenewLl == null) {
        break missingId;
      }

      id = R.id.cloud_service_cancel_auto_renew_tv;
      TextView cloudServiceCancelAutoRenewTv = rootView.findViewById(id);
      if (cloudServiceCancelAutoRenewTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_day;
      TextView cloudServiceDay = rootView.findViewById(id);
      if (cloudServiceDay == null) {
        break missingId;
      }

      id = R.id.cloud_service_day_layout;
      ConstraintLayout cloudServiceDayLayout = rootView.findViewById(id);
      if (cloudServiceDayLayout == null) {
        break missingId;
      }

      id = R.id.cloud_service_des_tv;
      TextView cloudServiceDesTv = rootView.findViewById(id);
      if (cloudServiceDesTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_dont_has;
      TextView cloudServiceDontHas = rootView.findViewById(id);
      if (cloudServiceDontHas == null) {
        break missingId;
      }

      id = R.id.cloud_service_event_card_tv;
      TextView cloudServiceEventCardTv = rootView.findViewById(id);
      if (cloudServiceEventCardTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_hasday_day;
      TextView cloudServiceHasdayDay = rootView.findViewById(id);
      if (cloudServiceHasdayDay == null) {
        break missingId;
      }

      id = R.id.cloud_service_info_layout;
      ConstraintLayout cloudServiceInfoLayout = rootView.findViewById(id);
      if (cloudServiceInfoLayout == null) {
        break missingId;
      }

      id = R.id.cloud_service_layout_video;
      LinearLayout cloudServiceLayoutVideo = rootView.findViewById(id);
      if (cloudServiceLayoutVideo == null) {
        break missingId;
      }

      id = R.id.cloud_service_moredes_iv;
      ImageView cloudServiceMoredesIv = rootView.findViewById(id);
      if (cloudServiceMoredesIv == null) {
        break missingId;
      }

      id = R.id.cloud_service_moredes_ll;
      ConstraintLayout cloudServiceMoredesLl = rootView.findViewById(id);
      if (cloudServiceMoredesLl == null) {
        break missingId;
      }

      id = R.id.cloud_service_moredes_tv;
      TextView cloudServiceMoredesTv = rootView.findViewById(id);
      if (cloudServiceMoredesTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_past_expire_layout;
      ConstraintLayout cloudServicePastExpireLayout = rootView.findViewById(id);
      if (cloudServicePastExpireLayout == null) {
        break missingId;
      }

      // findViewById returns whatever view carries this id, and the assignment to a CardView
      // variable casts it. A view of another class under this id throws ClassCastException here
      // instead of reaching the null check.
      id = R.id.cloud_service_past_expire_recharge_animation_layout;
      CardView cloudServicePastExpireRechargeAnimationLayout = rootView.findViewById(id);
      if (cloudServicePastExpireRechargeAnimationLayout == null) {
        break missingId;
      }

      id = R.id.cloud_service_past_expire_recharge_iv;
      ImageView cloudServicePastExpireRechargeIv = rootView.findViewById(id);
      if (cloudServicePastExpireRechargeIv == null) {
        break missingId;
      }

      id = R.id.cloud_service_past_expire_recharge_tv;
      TextView cloudServicePastExpireRechargeTv = rootView.findViewById(id);
      if (cloudServicePastExpireRechargeTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_past_expire_tip_tv;
      TextView cloudServicePastExpireTipTv = rootView.findViewById(id);
      if (cloudServicePastExpireTipTv == null) {
        break missingId;
      }

      id = R.id.cloud_service_total_day;
      TextView cloudServiceTotalDay = rootView.findViewById(id);
      if (cloudServiceTotalDay == null) {
        break missingId;
      }

      id = R.id.cloud_service_total_has_day_tv;
      TextView cloudServiceTotalHasDayTv = rootView.findViewById(id);
      if (cloudServiceTotalHasDayTv == null) {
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

      // Looked up as a plain View because it stands for a whole included subtree. It must be
      // non-null before it is handed to the nested bind.
      id = R.id.common_network_error;
      View commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      // The nested bind runs partway through the lookups. Anything it throws escapes before
      // data_scroll, expire_tip_tv, line_cancel_auto_renew and renew_btn are checked.
      CloudServiceNetworkErrorAndReloadBinding binding_commonNetworkError = CloudServiceNetworkErrorAndReloadBinding.bind(commonNetworkError);

      id = R.id.data_scroll;
      ScrollView dataScroll = rootView.findViewById(id);
      if (dataScroll == null) {
        break missingId;
      }

      id = R.id.expire_tip_tv;
      TextView expireTipTv = rootView.findViewById(id);
      if (expireTipTv == null) {
        break missingId;
      }

      id = R.id.line_cancel_auto_renew;
      View lineCancelAutoRenew = rootView.findViewById(id);
      if (lineCancelAutoRenew == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      Button renewBtn = rootView.findViewById(id);
      if (renewBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new MainActivityCloudServiceLayoutBinding((LinearLayout) rootView, dataScroll,
          cloudServicePastExpireRechargeIv, cloudServicePastExpireRechargeTv,
          cloudServicePastExpireRechargeAnimationLayout, cloudServicePastExpireLayout,
          cloudServicePastExpireTipTv, cloudServiceHasdayDay, cloudServiceDay,
          cloudServiceDayLayout, cloudServiceInfoLayout, expireTipTv, cloudSwitchTipsTv,
          cloudServiceTotalHasDayTv, renewBtn, cloudServiceCancelAutoRenewTv, lineCancelAutoRenew,
          cloudServiceCancelAutoRenewLl, cloudServiceMoredesTv, cloudServiceMoredesLl, cloudOrderTv,
          cloudTimeDetailTv, cloudServiceDesTv, cloudOrderIv, cloudChannelIv, cloudServiceDontHas,
          cloudServiceMoredesIv, cloudServiceLayoutVideo, cloudServiceTotalDay, cloudSwitchTv,
          cloudSwitchSbtn, cloudOrderTipTv, cloudChannelTv, cloudServiceEventCardTv,
          cloudServiceCancelAutoRenewIv, cloudOrderLl, binding_commonNetworkError);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName turns it into a package:type/entry string, for example one ending in
    // id/cloud_order_ll, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
