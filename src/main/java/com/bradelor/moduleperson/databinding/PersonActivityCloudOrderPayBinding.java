/*
 * Binds the person_activity_cloud_order_pay layout to typed fields so callers can reach its views
 * without doing their own ID lookups. Either inflate overload inflates the layout and hands the
 * root to bind. A caller that already has an inflated view can call bind directly. bind looks up
 * every required ID under that root and then calls the private constructor. If any ID is absent,
 * bind throws a NullPointerException naming the first missing one, so a returned instance never
 * holds a null field. The root view must be a LinearLayout, because bind casts it to that type.
 */
package com.bradelor.moduleperson.databinding;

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

import com.bradelor.moduleperson.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and no
 * method changes which view a field points to.
 */
public final class PersonActivityCloudOrderPayBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the LinearLayout it was cast to and handed out by getRoot; it
   * is the top of the tree that every other field was found in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field's declared type must match the view class declared for its ID in the layout.
   * findViewById returns a generic type, so the assignment in bind casts it, and a mismatch there
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView alipayChooseIv;

  @NonNull
  public final TextView alipayDetailTv;

  @NonNull
  public final LinearLayout alipayLl;

  @NonNull
  public final TextView alipayTv;

  @NonNull
  public final TextView bindDevice;

  /**
   * Typed as TextView, not Button, so the cancel_btn view can be any TextView subclass, Button
   * included, and only TextView methods are visible through this field.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView eseeidTv;

  @NonNull
  public final ImageView goodsIv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final LinearLayout operateBarLl;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final TextView orderCountTv;

  @NonNull
  public final LinearLayout orderDetailLl;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderPriceTv;

  /**
   * Unlike cancelBtn, this field is typed Button, so the pay_btn view must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final ImageView paypalChooseIv;

  @NonNull
  public final TextView paypalDetailTv;

  @NonNull
  public final LinearLayout paypalPayLl;

  @NonNull
  public final TextView paypalTv;

  @NonNull
  public final TextView recordKeep;

  @NonNull
  public final TextView recordKeepTv;

  @NonNull
  public final LinearLayout reloadLl;

  @NonNull
  public final TextView reloadTv;

  @NonNull
  public final TextView serviceLength;

  @NonNull
  public final TextView serviceLengthTv;

  @NonNull
  public final ImageView stripeChooseIv;

  @NonNull
  public final TextView stripeDetailTv;

  @NonNull
  public final LinearLayout stripePayLl;

  @NonNull
  public final TextView stripeTv;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final ImageView wechatChooseIv;

  @NonNull
  public final TextView wechatDetailTv;

  @NonNull
  public final LinearLayout wechatPayLl;

  @NonNull
  public final TextView wechatTv;

  /**
   * Only bind calls this, after every lookup has succeeded; it just stores the references in
   * parameter order, with no lookups or checks of its own.
   */
  private PersonActivityCloudOrderPayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alipayChooseIv, @NonNull TextView alipayDetailTv,
      @NonNull LinearLayout alipayLl, @NonNull TextView alipayTv, @NonNull TextView bindDevice,
      @NonNull TextView cancelBtn, @NonNull TextView deviceNameTv, @NonNull TextView eseeidTv,
      @NonNull ImageView goodsIv, @NonNull TextView goodsNameTv,
      @NonNull LinearLayout operateBarLl, @NonNull TextView orderCount,
      @NonNull TextView orderCountTv, @NonNull LinearLayout orderDetailLl,
      @NonNull TextView orderNum, @NonNull TextView orderNumTv, @NonNull TextView orderPrice,
      @NonNull TextView orderPriceTv, @NonNull Button payBtn, @NonNull TextView payPriceTv,
      @NonNull ImageView paypalChooseIv, @NonNull TextView paypalDetailTv,
      @NonNull LinearLayout paypalPayLl, @NonNull TextView paypalTv, @NonNull TextView recordKeep,
      @NonNull TextView recordKeepTv, @NonNull LinearLayout reloadLl, @NonNull TextView reloadTv,
      @NonNull TextView serviceLength, @NonNull TextView serviceLengthTv,
      @NonNull ImageView stripeChooseIv, @NonNull TextView stripeDetailTv,
      @NonNull LinearLayout stripePayLl, @NonNull TextView stripeTv, @NonNull TextView totalTv,
      @NonNull ImageView wechatChooseIv, @NonNull TextView wechatDetailTv,
      @NonNull LinearLayout wechatPayLl, @NonNull TextView wechatTv) {
    this.rootView = rootView;
    this.alipayChooseIv = alipayChooseIv;
    this.alipayDetailTv = alipayDetailTv;
    this.alipayLl = alipayLl;
    this.alipayTv = alipayTv;
    this.bindDevice = bindDevice;
    this.cancelBtn = cancelBtn;
    this.deviceNameTv = deviceNameTv;
    this.eseeidTv = eseeidTv;
    this.goodsIv = goodsIv;
    this.goodsNameTv = goodsNameTv;
    this.operateBarLl = operateBarLl;
    this.orderCount = orderCount;
    this.orderCountTv = orderCountTv;
    this.orderDetailLl = orderDetailLl;
    this.orderNum = orderNum;
    this.orderNumTv = orderNumTv;
    this.orderPrice = orderPrice;
    this.orderPriceTv = orderPriceTv;
    this.payBtn = payBtn;
    this.payPriceTv = payPriceTv;
    this.paypalChooseIv = paypalChooseIv;
    this.paypalDetailTv = paypalDetailTv;
    this.paypalPayLl = paypalPayLl;
    this.paypalTv = paypalTv;
    this.recordKeep = recordKeep;
    this.recordKeepTv = recordKeepTv;
    this.reloadLl = reloadLl;
    this.reloadTv = reloadTv;
    this.serviceLength = serviceLength;
    this.serviceLengthTv = serviceLengthTv;
    this.stripeChooseIv = stripeChooseIv;
    this.stripeDetailTv = stripeDetailTv;
    this.stripePayLl = stripePayLl;
    this.stripeTv = stripeTv;
    this.totalTv = totalTv;
    this.wechatChooseIv = wechatChooseIv;
    this.wechatDetailTv = wechatDetailTv;
    this.wechatPayLl = wechatPayLl;
    this.wechatTv = wechatTv;
  }

  /**
   * Returns the view bind received, so the root is the inflated layout itself rather than a
   * wrapper around it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so layout_ attributes on
   * the layout's root are not applied and the view is left detached.
   */
  @NonNull
  public static PersonActivityCloudOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCloudOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while parent still lets it build layout params of
    // the parent's type; attaching is then done by the explicit addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.person_activity_cloud_order_pay, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the fields are the same either way.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants once per required ID, in the same order as the fields
   * are declared; a view with the right ID elsewhere in the window is not found. Only the first
   * missing ID is ever reported, so fixing one may reveal the next.
   */
  @NonNull
  public static PersonActivityCloudOrderPayBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID when leaving the block.
    int id;
    // A labeled block instead of nested ifs: each failed lookup breaks out to the throw below,
    // while success returns from inside, so code after the block runs only when a view was
    // missing.
    missingId: {
      id = R.id.alipay_choose_iv;
      ImageView alipayChooseIv = rootView.findViewById(id);
      if (alipayChooseIv == null) {
        break missingId;
      }

      id = R.id.alipay_detail_tv;
      TextView alipayDetailTv = rootView.findViewById(id);
      if (alipayDetailTv == null) {
        break missingId;
      }

      id = R.id.alipay_ll;
      LinearLayout alipayLl = rootView.findViewById(id);
      if (alipayLl == null) {
        break missingId;
      }

      id = R.id.alipay_tv;
      TextView alipayTv = rootView.findViewById(id);
      if (alipayTv == null) {
        break missingId;
      }

      id = R.id.bind_device;
      TextView bindDevice = rootView.findViewById(id);
      if (bindDevice == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.eseeid_tv;
      TextView eseeidTv = rootView.findViewById(id);
      if (eseeidTv == null) {
        break missingId;
      }

      id = R.id.goods_iv;
      ImageView goodsIv = rootView.findViewById(id);
      if (goodsIv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.operate_bar_ll;
      LinearLayout operateBarLl = rootView.findViewById(id);
      if (operateBarLl == null) {
        break missingId;
      }

      id = R.id.order_count;
      TextView orderCount = rootView.findViewById(id);
      if (orderCount == null) {
        break missingId;
      }

      id = R.id.order_count_tv;
      TextView orderCountTv = rootView.findViewById(id);
      if (orderCountTv == null) {
        break missingId;
      }

      id = R.id.order_detail_ll;
      LinearLayout orderDetailLl = rootView.findViewById(id);
      if (orderDetailLl == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.order_num_tv;
      TextView orderNumTv = rootView.findViewById(id);
      if (orderNumTv == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_price_tv;
      TextView orderPriceTv = rootView.findViewById(id);
      if (orderPriceTv == null) {
        break missingId;
      }

      // Example: if only pay_btn is absent, the 18 lookups before it succeed, id is left at
      // R.id.pay_btn, and the break skips the remaining 20.
      id = R.id.pay_btn;
      Button payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_price_tv;
      TextView payPriceTv = rootView.findViewById(id);
      if (payPriceTv == null) {
        break missingId;
      }

      id = R.id.paypal_choose_iv;
      ImageView paypalChooseIv = rootView.findViewById(id);
      if (paypalChooseIv == null) {
        break missingId;
      }

      id = R.id.paypal_detail_tv;
      TextView paypalDetailTv = rootView.findViewById(id);
      if (paypalDetailTv == null) {
        break missingId;
      }

      id = R.id.paypal_pay_ll;
      LinearLayout paypalPayLl = rootView.findViewById(id);
      if (paypalPayLl == null) {
        break missingId;
      }

      id = R.id.paypal_tv;
      TextView paypalTv = rootView.findViewById(id);
      if (paypalTv == null) {
        break missingId;
      }

      id = R.id.record_keep;
      TextView recordKeep = rootView.findViewById(id);
      if (recordKeep == null) {
        break missingId;
      }

      id = R.id.record_keep_tv;
      TextView recordKeepTv = rootView.findViewById(id);
      if (recordKeepTv == null) {
        break missingId;
      }

      id = R.id.reload_ll;
      LinearLayout reloadLl = rootView.findViewById(id);
      if (reloadLl == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      TextView reloadTv = rootView.findViewById(id);
      if (reloadTv == null) {
        break missingId;
      }

      id = R.id.service_length;
      TextView serviceLength = rootView.findViewById(id);
      if (serviceLength == null) {
        break missingId;
      }

      id = R.id.service_length_tv;
      TextView serviceLengthTv = rootView.findViewById(id);
      if (serviceLengthTv == null) {
        break missingId;
      }

      id = R.id.stripe_choose_iv;
      ImageView stripeChooseIv = rootView.findViewById(id);
      if (stripeChooseIv == null) {
        break missingId;
      }

      id = R.id.stripe_detail_tv;
      TextView stripeDetailTv = rootView.findViewById(id);
      if (stripeDetailTv == null) {
        break missingId;
      }

      id = R.id.stripe_pay_ll;
      LinearLayout stripePayLl = rootView.findViewById(id);
      if (stripePayLl == null) {
        break missingId;
      }

      id = R.id.stripe_tv;
      TextView stripeTv = rootView.findViewById(id);
      if (stripeTv == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = rootView.findViewById(id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.wechat_choose_iv;
      ImageView wechatChooseIv = rootView.findViewById(id);
      if (wechatChooseIv == null) {
        break missingId;
      }

      id = R.id.wechat_detail_tv;
      TextView wechatDetailTv = rootView.findViewById(id);
      if (wechatDetailTv == null) {
        break missingId;
      }

      id = R.id.wechat_pay_ll;
      LinearLayout wechatPayLl = rootView.findViewById(id);
      if (wechatPayLl == null) {
        break missingId;
      }

      id = R.id.wechat_tv;
      TextView wechatTv = rootView.findViewById(id);
      if (wechatTv == null) {
        break missingId;
      }

      // Reached only after all 39 lookups found a view. The cast of rootView to LinearLayout
      // throws ClassCastException if the layout root is some other type, and that check happens
      // here, after the lookups, not before them.
      return new PersonActivityCloudOrderPayBinding((LinearLayout) rootView, alipayChooseIv,
          alipayDetailTv, alipayLl, alipayTv, bindDevice, cancelBtn, deviceNameTv, eseeidTv,
          goodsIv, goodsNameTv, operateBarLl, orderCount, orderCountTv, orderDetailLl, orderNum,
          orderNumTv, orderPrice, orderPriceTv, payBtn, payPriceTv, paypalChooseIv, paypalDetailTv,
          paypalPayLl, paypalTv, recordKeep, recordKeepTv, reloadLl, reloadTv, serviceLength,
          serviceLengthTv, stripeChooseIv, stripeDetailTv, stripePayLl, stripeTv, totalTv,
          wechatChooseIv, wechatDetailTv, wechatPayLl, wechatTv);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so a
    // missing pay_btn yields a message ending in id/pay_btn. It throws Resources.NotFoundException
    // instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind either returns a complete binding or fails, matching its @NonNull
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
