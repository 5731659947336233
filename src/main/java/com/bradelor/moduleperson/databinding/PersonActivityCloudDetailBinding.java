/*
 * Holds typed references to the views of the person_activity_cloud_detail layout, looked up by ID
 * once so callers skip repeated searches. Both inflate methods build the layout, optionally add it
 * to a parent, and pass the root to bind. bind resolves each expected ID under that root and hands
 * the results to the private constructor, which only bind calls. If any of the 21 IDs is absent,
 * bind throws rather than returning a partly filled binding, so every public field of a built
 * instance is non-null. The root must be a RelativeLayout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityCloudDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed from View to RelativeLayout so
   * callers need no cast.
   */
  private final RelativeLayout rootView;

  public final TextView areaTv;

  public final TextView bindDevice;

  public final LinearLayout bottomLl;

  public final TextView cloudArea;

  public final ImageView cloudIv;

  public final TextView cloudLengthTv;

  public final TextView cloudMsgRdo;

  public final TextView cloudNameTv;

  public final TextView deviceNameTv;

  public final TextView eseeidTv;

  public final TextView goodsName;

  public final TextView goodsNameTv;

  public final TextView keepTime;

  public final TextView keepTimeTv;

  public final TextView remainTv;

  public final Button renewBtn;

  public final TextView serviceLength;

  public final FrameLayout uploadNoticeFl;

  public final TextView uploadNoticeTv;

  public final TextView validate;

  public final TextView validateTv;

  /**
   * Only bind calls this, and only after each argument has passed a null check; the constructor
   * checks nothing itself.
   */
  private PersonActivityCloudDetailBinding(RelativeLayout rootView, TextView areaTv,
      TextView bindDevice, LinearLayout bottomLl, TextView cloudArea, ImageView cloudIv,
      TextView cloudLengthTv, TextView cloudMsgRdo, TextView cloudNameTv, TextView deviceNameTv,
      TextView eseeidTv, TextView goodsName, TextView goodsNameTv, TextView keepTime,
      TextView keepTimeTv, TextView remainTv, Button renewBtn, TextView serviceLength,
      FrameLayout uploadNoticeFl, TextView uploadNoticeTv, TextView validate, TextView validateTv) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.bindDevice = bindDevice;
    this.bottomLl = bottomLl;
    this.cloudArea = cloudArea;
    this.cloudIv = cloudIv;
    this.cloudLengthTv = cloudLengthTv;
    this.cloudMsgRdo = cloudMsgRdo;
    this.cloudNameTv = cloudNameTv;
    this.deviceNameTv = deviceNameTv;
    this.eseeidTv = eseeidTv;
    this.goodsName = goodsName;
    this.goodsNameTv = goodsNameTv;
    this.keepTime = keepTime;
    this.keepTimeTv = keepTimeTv;
    this.remainTv = remainTv;
    this.renewBtn = renewBtn;
    this.serviceLength = serviceLength;
    this.uploadNoticeFl = uploadNoticeFl;
    this.uploadNoticeTv = uploadNoticeTv;
    this.validate = validate;
    this.validateTv = validateTv;
  }

  /**
   * Returns the view given to bind, which is the same object inflate may already have added to a
   * parent.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a parent and the
   * caller must attach the view itself, for example through setContentView.
   */
  public static PersonActivityCloudDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonActivityCloudDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot forced false lets the inflater build the root's layout
    // params from parent, while adding it stays under the attachToParent branch below.
    View root = inflater.inflate(R.layout.person_activity_cloud_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing ID throws after the view has already joined parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs, since findViewById searches rootView and its
   * descendants; a view inflated elsewhere works as well as one from inflate.
   */
  public static PersonActivityCloudDetailBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID looked up last, so the break lands with exactly the failing ID in it.
    // Lookups stop at the first failure, so only that one ID is reported even if several are
    // absent.
    missingId: {
      id = R.id.area_tv;
      // Lookups run in field order; if area_tv is found but bind_device is not, id equals
      // R.id.bind_device when the break happens, and later IDs are never searched.
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.bind_device;
      TextView bindDevice = rootView.findViewById(id);
      if (bindDevice == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.cloud_area;
      TextView cloudArea = rootView.findViewById(id);
      if (cloudArea == null) {
        break missingId;
      }

      id = R.id.cloud_iv;
      ImageView cloudIv = rootView.findViewById(id);
      if (cloudIv == null) {
        break missingId;
      }

      id = R.id.cloud_length_tv;
      TextView cloudLengthTv = rootView.findViewById(id);
      if (cloudLengthTv == null) {
        break missingId;
      }

      id = R.id.cloud_msg_rdo;
      TextView cloudMsgRdo = rootView.findViewById(id);
      if (cloudMsgRdo == null) {
        break missingId;
      }

      id = R.id.cloud_name_tv;
      TextView cloudNameTv = rootView.findViewById(id);
      if (cloudNameTv == null) {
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

      id = R.id.goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.keep_time;
      TextView keepTime = rootView.findViewById(id);
      if (keepTime == null) {
        break missingId;
      }

      id = R.id.keep_time_tv;
      TextView keepTimeTv = rootView.findViewById(id);
      if (keepTimeTv == null) {
        break missingId;
      }

      id = R.id.remain_tv;
      TextView remainTv = rootView.findViewById(id);
      if (remainTv == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      Button renewBtn = rootView.findViewById(id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.service_length;
      TextView serviceLength = rootView.findViewById(id);
      if (serviceLength == null) {
        break missingId;
      }

      id = R.id.upload_notice_fl;
      FrameLayout uploadNoticeFl = rootView.findViewById(id);
      if (uploadNoticeFl == null) {
        break missingId;
      }

      id = R.id.upload_notice_tv;
      TextView uploadNoticeTv = rootView.findViewById(id);
      if (uploadNoticeTv == null) {
        break missingId;
      }

      id = R.id.validate;
      TextView validate = rootView.findViewById(id);
      if (validate == null) {
        break missingId;
      }

      id = R.id.validate_tv;
      TextView validateTv = rootView.findViewById(id);
      if (validateTv == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new PersonActivityCloudDetailBinding((RelativeLayout) rootView, areaTv, bindDevice,
          bottomLl, cloudArea, cloudIv, cloudLengthTv, cloudMsgRdo, cloudNameTv, deviceNameTv,
          eseeidTv, goodsName, goodsNameTv, keepTime, keepTimeTv, remainTv, renewBtn, serviceLength,
          uploadNoticeFl, uploadNoticeTv, validate, validateTv);
    }
    // getResourceName returns the package:type/entry form, ending in id/bind_device in the example
    // above, so the message names the XML ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning keeps the guarantee that no public field of a binding is
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
