/*
 * Binds the common_utils_alert_message_layout layout, a LinearLayout root with eight required
 * children. Those whose ids start with header_toast are two RelativeLayouts, a small image, a time
 * text and a title text, and those starting with bottom are an image, a content text and a device
 * text. inflate builds the tree from the resource and passes it to bind. bind looks up the
 * children in turn and throws for the first id that is not present, so a caller gets either every
 * view or an exception.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsAlertMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomContentTv;

  @NonNull
  public final TextView bottomDeviceTv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final RelativeLayout headerToast;

  @NonNull
  public final RelativeLayout headerToastRe;

  @NonNull
  public final ImageView headerToastSmallIv;

  @NonNull
  public final TextView headerToastTimeTv;

  @NonNull
  public final TextView headerToastTitleTv;

  private CommonUtilsAlertMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomContentTv, @NonNull TextView bottomDeviceTv,
      @NonNull ImageView bottomIv, @NonNull RelativeLayout headerToast,
      @NonNull RelativeLayout headerToastRe, @NonNull ImageView headerToastSmallIv,
      @NonNull TextView headerToastTimeTv, @NonNull TextView headerToastTitleTv) {
    this.rootView = rootView;
    this.bottomContentTv = bottomContentTv;
    this.bottomDeviceTv = bottomDeviceTv;
    this.bottomIv = bottomIv;
    this.headerToast = headerToast;
    this.headerToastRe = headerToastRe;
    this.headerToastSmallIv = headerToastSmallIv;
    this.headerToastTimeTv = headerToastTimeTv;
    this.headerToastTitleTv = headerToastTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsAlertMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsAlertMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it; attaching happens below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_utils_alert_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsAlertMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_content_tv;
      TextView bottomContentTv = (TextView) rootView.findViewById(id);
      if (bottomContentTv == null) {
        break missingId;
      }

      id = R.id.bottom_device_tv;
      TextView bottomDeviceTv = (TextView) rootView.findViewById(id);
      if (bottomDeviceTv == null) {
        break missingId;
      }

      id = R.id.bottom_iv;
      ImageView bottomIv = (ImageView) rootView.findViewById(id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.header_toast;
      // headerToast and headerToastRe are separate lookups of two ids, and both must be
      // RelativeLayouts; either may sit at any depth under the root, because findViewById searches
      // the whole subtree.
      RelativeLayout headerToast = (RelativeLayout) rootView.findViewById(id);
      if (headerToast == null) {
        break missingId;
      }

      id = R.id.header_toast_re;
      RelativeLayout headerToastRe = (RelativeLayout) rootView.findViewById(id);
      if (headerToastRe == null) {
        break missingId;
      }

      id = R.id.header_toast_small_iv;
      ImageView headerToastSmallIv = (ImageView) rootView.findViewById(id);
      if (headerToastSmallIv == null) {
        break missingId;
      }

      id = R.id.header_toast_time_tv;
      TextView headerToastTimeTv = (TextView) rootView.findViewById(id);
      if (headerToastTimeTv == null) {
        break missingId;
      }

      id = R.id.header_toast_title_tv;
      TextView headerToastTitleTv = (TextView) rootView.findViewById(id);
      if (headerToastTitleTv == null) {
        break missingId;
      }

      // Several arguments share a type (four TextViews, two ImageViews, two RelativeLayouts), so a
      // swapped pair would still compile; keep them in the constructor's parameter order.
      return new CommonUtilsAlertMessageLayoutBinding((LinearLayout) rootView, bottomContentTv,
          bottomDeviceTv, bottomIv, headerToast, headerToastRe, headerToastSmallIv,
          headerToastTimeTv, headerToastTitleTv);
    }
    // id holds the failing id; for example, with the first three views found and header_toast
    // absent, the message names header_toast and nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
