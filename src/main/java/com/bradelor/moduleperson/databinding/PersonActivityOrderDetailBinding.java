/*
 * Maps the views of the person_activity_order_detail layout onto typed fields, so callers can use
 * them without looking each one up by ID. Either inflate overload builds the layout and passes its
 * root to bind, which finds each required child once and hands them all to the private
 * constructor. An instance holds only final references, so its set of views stays fixed for its
 * lifetime. If any required view is missing, no instance is created and bind throws instead.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityOrderDetailBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; bind gets it by casting the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind refuses to build an
   * instance if any lookup returns null.
   */
  @NonNull
  public final TextView bindDevice;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView eseeidTv;

  @NonNull
  public final ImageView goodsIv;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsNameTitle;

  @NonNull
  public final TextView goodsNameTv;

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

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTimeTv;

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

  /**
   * Private, so every instance comes through bind, which checks all twenty-three child views for
   * null before calling here; it only copies references.
   */
  private PersonActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindDevice, @NonNull TextView deviceNameTv, @NonNull TextView eseeidTv,
      @NonNull ImageView goodsIv, @NonNull TextView goodsName, @NonNull TextView goodsNameTitle,
      @NonNull TextView goodsNameTv, @NonNull TextView orderCount, @NonNull TextView orderCountTv,
      @NonNull LinearLayout orderDetailLl, @NonNull TextView orderNum, @NonNull TextView orderNumTv,
      @NonNull TextView orderPrice, @NonNull TextView orderPriceTv, @NonNull TextView orderStatus,
      @NonNull TextView orderTime, @NonNull TextView orderTimeTv, @NonNull TextView recordKeep,
      @NonNull TextView recordKeepTv, @NonNull LinearLayout reloadLl, @NonNull TextView reloadTv,
      @NonNull TextView serviceLength, @NonNull TextView serviceLengthTv) {
    this.rootView = rootView;
    this.bindDevice = bindDevice;
    this.deviceNameTv = deviceNameTv;
    this.eseeidTv = eseeidTv;
    this.goodsIv = goodsIv;
    this.goodsName = goodsName;
    this.goodsNameTitle = goodsNameTitle;
    this.goodsNameTv = goodsNameTv;
    this.orderCount = orderCount;
    this.orderCountTv = orderCountTv;
    this.orderDetailLl = orderDetailLl;
    this.orderNum = orderNum;
    this.orderNumTv = orderNumTv;
    this.orderPrice = orderPrice;
    this.orderPriceTv = orderPriceTv;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
    this.orderTimeTv = orderTimeTv;
    this.recordKeep = recordKeep;
    this.recordKeepTv = recordKeepTv;
    this.reloadLl = reloadLl;
    this.reloadTv = reloadTv;
    this.serviceLength = serviceLength;
    this.serviceLengthTv = serviceLengthTv;
  }

  /**
   * Returns the LinearLayout that bind was given, not a parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container; the caller must add the root to a view tree itself.
   */
  @NonNull
  public static PersonActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is used to add the new root.
   */
  @NonNull
  public static PersonActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's own root rather
    // than the parent; this is the view bind needs to cast to LinearLayout and search.
    View root = inflater.inflate(R.layout.person_activity_order_detail, parent, false);
    // Attaching by hand, rather than through the inflater, keeps the returned root the same,
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then runs on a freshly inflated tree, so a missing ID here means the layout and this
    // class do not match.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must be the layout root
   * itself, and that root must be a LinearLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PersonActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first ID that
    // was not found; views are checked in the order their fields are declared.
    missingId: {
      id = R.id.bind_device;
      TextView bindDevice = rootView.findViewById(id);
      if (bindDevice == null) {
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

      id = R.id.goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_name_title;
      TextView goodsNameTitle = rootView.findViewById(id);
      if (goodsNameTitle == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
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

      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeTv = rootView.findViewById(id);
      if (orderTimeTv == null) {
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

      // Reached only when all twenty-three lookups succeeded, so every argument passed here is
      // non-null.
      return new PersonActivityOrderDetailBinding((LinearLayout) rootView, bindDevice,
          deviceNameTv, eseeidTv, goodsIv, goodsName, goodsNameTitle, goodsNameTv, orderCount,
          orderCountTv, orderDetailLl, orderNum, orderNumTv, orderPrice, orderPriceTv, orderStatus,
          orderTime, orderTimeTv, recordKeep, recordKeepTv, reloadLl, reloadTv, serviceLength,
          serviceLengthTv);
    }
    // Turns the ID into its resource name, in the form package:id/entry. For example, if
    // bind_device and device_name_tv are found but eseeid_tv is not, id still holds
    // R.id.eseeid_tv. The message then ends in that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception with the view's name rather than returning null, so the caller
    // finds out straight away which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
