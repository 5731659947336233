/*
 * Holds direct references to the views of the activity_x35_binocular_message_centre layout so
 * callers can reach them without repeated lookups. An instance comes from inflate, which builds
 * the view tree and passes it to bind, or from bind alone on a tree that already exists. bind
 * resolves every required id under the root in a fixed order, and on the first id it cannot find
 * it throws a NullPointerException naming that id, so a returned instance has every field set. The
 * included date layout is exposed as its own nested binding, commonDate, rather than as a raw
 * view.
 */
package com.bravora.modulemain.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;

public final class ActivityX35BinocularMessageCentreBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is the same view bind was given, cast to LinearLayout;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertMessageSelectTypeBinocularLl;

  @NonNull
  public final TextView alertMessageSelectTypeBinocularTv;

  @NonNull
  public final BatteryView batteryBv;

  @NonNull
  public final LinearLayout batteryLl;

  @NonNull
  public final TextView batteryTv;

  /**
   * Binding for an included layout: bind finds the include's root by R.id.common_date and hands
   * that subtree to IncludeDateWeekLayoutBinding.bind, so its children are reached as fields of
   * commonDate rather than as fields of this class.
   */
  @NonNull
  public final IncludeDateWeekLayoutBinding commonDate;

  @NonNull
  public final ImageView descIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final AppCompatTextView gotoBuyTv;

  @NonNull
  public final NestedScrollView listHolderLayout;

  @NonNull
  public final ConstraintLayout liveViewCl;

  @NonNull
  public final LinearLayout messageListLl;

  @NonNull
  public final TextView msgDateTv;

  @NonNull
  public final TextView msgNumTv;

  @NonNull
  public final RecyclerView msgRecyclerview;

  /**
   * Held only as a view reference; this class sets up no refresh behaviour on it.
   */
  @NonNull
  public final SmartRefreshLayout msgSwipeRefresh;

  @NonNull
  public final ImageView msgTimezoneDiffTip;

  @NonNull
  public final AppCompatTextView newsTv;

  @NonNull
  public final ImageView noAlertMessageIv;

  @NonNull
  public final LinearLayout noAlertMessageLl;

  @NonNull
  public final TextView noAlertMessageTv;

  @NonNull
  public final AppCompatImageView playIv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final ImageView titleSettingIv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ImageView wechatTipsCloseIv;

  @NonNull
  public final LinearLayout wechatTipsLl;

  @NonNull
  public final TextView wechatTipsTv;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null; the constructor just stores references and checks nothing itself.
   */
  private ActivityX35BinocularMessageCentreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertMessageSelectTypeBinocularLl,
      @NonNull TextView alertMessageSelectTypeBinocularTv, @NonNull BatteryView batteryBv,
      @NonNull LinearLayout batteryLl, @NonNull TextView batteryTv,
      @NonNull IncludeDateWeekLayoutBinding commonDate, @NonNull ImageView descIv,
      @NonNull TextView descTv, @NonNull AppCompatTextView gotoBuyTv,
      @NonNull NestedScrollView listHolderLayout, @NonNull ConstraintLayout liveViewCl,
      @NonNull LinearLayout messageListLl, @NonNull TextView msgDateTv, @NonNull TextView msgNumTv,
      @NonNull RecyclerView msgRecyclerview, @NonNull SmartRefreshLayout msgSwipeRefresh,
      @NonNull ImageView msgTimezoneDiffTip, @NonNull AppCompatTextView newsTv,
      @NonNull ImageView noAlertMessageIv, @NonNull LinearLayout noAlertMessageLl,
      @NonNull TextView noAlertMessageTv, @NonNull AppCompatImageView playIv,
      @NonNull ImageView titleBackIv, @NonNull FrameLayout titleBgFl,
      @NonNull ImageView titleSettingIv, @NonNull AppCompatTextView titleTv,
      @NonNull ImageView wechatTipsCloseIv, @NonNull LinearLayout wechatTipsLl,
      @NonNull TextView wechatTipsTv) {
    this.rootView = rootView;
    this.alertMessageSelectTypeBinocularLl = alertMessageSelectTypeBinocularLl;
    this.alertMessageSelectTypeBinocularTv = alertMessageSelectTypeBinocularTv;
    this.batteryBv = batteryBv;
    this.batteryLl = batteryLl;
    this.batteryTv = batteryTv;
    this.commonDate = commonDate;
    this.descIv = descIv;
    this.descTv = descTv;
    this.gotoBuyTv = gotoBuyTv;
    this.listHolderLayout = listHolderLayout;
    this.liveViewCl = liveViewCl;
    this.messageListLl = messageListLl;
    this.msgDateTv = msgDateTv;
    this.msgNumTv = msgNumTv;
    this.msgRecyclerview = msgRecyclerview;
    this.msgSwipeRefresh = msgSwipeRefresh;
    this.msgTimezoneDiffTip = msgTimezoneDiffTip;
    this.newsTv = newsTv;
    this.noAlertMessageIv = noAlertMessageIv;
    this.noAlertMessageLl = noAlertMessageLl;
    this.noAlertMessageTv = noAlertMessageTv;
    this.playIv = playIv;
    this.titleBackIv = titleBackIv;
    this.titleBgFl = titleBgFl;
    this.titleSettingIv = titleSettingIv;
    this.titleTv = titleTv;
    this.wechatTipsCloseIv = wechatTipsCloseIv;
    this.wechatTipsLl = wechatTipsLl;
    this.wechatTipsTv = wechatTipsTv;
  }

  /**
   * The view to hand to setContentView or add to a container; every field view sits inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes from the XML are not applied until a parent supplies params.
   */
  @NonNull
  public static ActivityX35BinocularMessageCentreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35BinocularMessageCentreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build LayoutParams for the root from the parent's type, and attaching by hand
    // below keeps the returned view the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.activity_x35_binocular_message_centre, parent, false);
    // attachToParent true with a null parent fails on the next line with a NullPointerException,
    // so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all id lookups, so a layout missing a required id throws from there after the tree
    // has already been inflated and, if requested, attached.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well; rootView must be the layout's top-level
   * LinearLayout, because it is cast when the instance is built and any other type throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityX35BinocularMessageCentreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: each step stores the id before calling findViewById, so a break leaves id
    // holding exactly the id that failed and jumps to the error code after the block. Lookups run
    // in the order written, so when several views are missing only the first in this sequence is
    // reported.
    missingId: {
      id = R.id.alert_message_select_type_binocular_ll;
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // if an id appears twice the first one reached is bound.
      LinearLayout alertMessageSelectTypeBinocularLl = rootView.findViewById(id);
      if (alertMessageSelectTypeBinocularLl == null) {
        break missingId;
      }

      id = R.id.alert_message_select_type_binocular_tv;
      TextView alertMessageSelectTypeBinocularTv = rootView.findViewById(id);
      if (alertMessageSelectTypeBinocularTv == null) {
        break missingId;
      }

      id = R.id.battery_bv;
      BatteryView batteryBv = rootView.findViewById(id);
      if (batteryBv == null) {
        break missingId;
      }

      id = R.id.battery_ll;
      LinearLayout batteryLl = rootView.findViewById(id);
      if (batteryLl == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = rootView.findViewById(id);
      if (batteryTv == null) {
        break missingId;
      }

      // Only the include's root is checked here; it is looked up as a plain View because its type
      // is not needed before the nested binding takes over.
      id = R.id.common_date;
      View commonDate = rootView.findViewById(id);
      if (commonDate == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws stops bind before
      // desc_iv and the views after it are checked.
      IncludeDateWeekLayoutBinding binding_commonDate = IncludeDateWeekLayoutBinding.bind(commonDate);

      id = R.id.desc_iv;
      ImageView descIv = rootView.findViewById(id);
      if (descIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.goto_buy_tv;
      AppCompatTextView gotoBuyTv = rootView.findViewById(id);
      if (gotoBuyTv == null) {
        break missingId;
      }

      id = R.id.list_holder_layout;
      NestedScrollView listHolderLayout = rootView.findViewById(id);
      if (listHolderLayout == null) {
        break missingId;
      }

      // The R.id field name must match the resource id exactly as written, including the capital
      // C.
      id = R.id.live_view_Cl;
      ConstraintLayout liveViewCl = rootView.findViewById(id);
      if (liveViewCl == null) {
        break missingId;
      }

      id = R.id.message_list_ll;
      LinearLayout messageListLl = rootView.findViewById(id);
      if (messageListLl == null) {
        break missingId;
      }

      id = R.id.msg_date_tv;
      TextView msgDateTv = rootView.findViewById(id);
      if (msgDateTv == null) {
        break missingId;
      }

      id = R.id.msg_num_tv;
      TextView msgNumTv = rootView.findViewById(id);
      if (msgNumTv == null) {
        break missingId;
      }

      id = R.id.msg_recyclerview;
      RecyclerView msgRecyclerview = rootView.findViewById(id);
      if (msgRecyclerview == null) {
        break missingId;
      }

      id = R.id.msg_swipe_refresh;
      SmartRefreshLayout msgSwipeRefresh = rootView.findViewById(id);
      if (msgSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.msg_timezone_diff_tip;
      ImageView msgTimezoneDiffTip = rootView.findViewById(id);
      if (msgTimezoneDiffTip == null) {
        break missingId;
      }

      id = R.id.news_tv;
      AppCompatTextView newsTv = rootView.findViewById(id);
      if (newsTv == null) {
        break missingId;
      }

      id = R.id.no_alert_message_iv;
      ImageView noAlertMessageIv = rootView.findViewById(id);
      if (noAlertMessageIv == null) {
        break missingId;
      }

      id = R.id.no_alert_message_ll;
      LinearLayout noAlertMessageLl = rootView.findViewById(id);
      if (noAlertMessageLl == null) {
        break missingId;
      }

      id = R.id.no_alert_message_tv;
      TextView noAlertMessageTv = rootView.findViewById(id);
      if (noAlertMessageTv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      AppCompatImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_bg_fl;
      FrameLayout titleBgFl = rootView.findViewById(id);
      if (titleBgFl == null) {
        break missingId;
      }

      id = R.id.title_setting_iv;
      ImageView titleSettingIv = rootView.findViewById(id);
      if (titleSettingIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechat_tips_close_iv;
      ImageView wechatTipsCloseIv = rootView.findViewById(id);
      if (wechatTipsCloseIv == null) {
        break missingId;
      }

      id = R.id.wechat_tips_ll;
      LinearLayout wechatTipsLl = rootView.findViewById(id);
      if (wechatTipsLl == null) {
        break missingId;
      }

      id = R.id.wechat_tips_tv;
      TextView wechatTipsTv = rootView.findViewById(id);
      if (wechatTipsTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to LinearLayout is the last check and
      // throws ClassCastException if the root is some other type.
      return new ActivityX35BinocularMessageCentreBinding((LinearLayout) rootView,
          alertMessageSelectTypeBinocularLl, alertMessageSelectTypeBinocularTv, batteryBv,
          batteryLl, batteryTv, binding_commonDate, descIv, descTv, gotoBuyTv, listHolderLayout,
          liveViewCl, messageListLl, msgDateTv, msgNumTv, msgRecyclerview, msgSwipeRefresh,
          msgTimezoneDiffTip, newsTv, noAlertMessageIv, noAlertMessageLl, noAlertMessageTv, playIv,
          titleBackIv, titleBgFl, titleSettingIv, titleTv, wechatTipsCloseIv, wechatTipsLl,
          wechatTipsTv);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
