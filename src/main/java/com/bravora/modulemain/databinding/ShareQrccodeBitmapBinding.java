/*
 * Binds the share_qrccode_bitmap layout: two TextViews, two ImageViews and a LinearLayout under a
 * RelativeLayout root. The inflate overloads inflate the layout, attach it to parent only when
 * attachToParent is true, and hand the root to bind. bind finds the five views in a fixed order
 * and builds the binding only when all of them exist. Otherwise it throws with the resource name
 * of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ShareQrccodeBitmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appname;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the view with id layout; the constructor receives it through its parameter named layout
   * and stores it here under the name layout_2.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final ImageView qrccode;

  @NonNull
  public final TextView shareContent;

  private ShareQrccodeBitmapBinding(@NonNull RelativeLayout rootView, @NonNull TextView appname,
      @NonNull ImageView icon, @NonNull LinearLayout layout, @NonNull ImageView qrccode,
      @NonNull TextView shareContent) {
    this.rootView = rootView;
    this.appname = appname;
    this.icon = icon;
    this.layout_2 = layout;
    this.qrccode = qrccode;
    this.shareContent = shareContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareQrccodeBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareQrccodeBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent has to be non-null, because addView is called on it. The
    // single-argument overload passes null and false, so it skips that call.
    View root = inflater.inflate(R.layout.share_qrccode_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareQrccodeBitmapBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that failed. For example, a missing
    // qrccode is reported after appname, icon and layout were found, and share_content is never
    // looked up.
    missingId: {
      id = R.id.appname;
      TextView appname = rootView.findViewById(id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.qrccode;
      ImageView qrccode = rootView.findViewById(id);
      if (qrccode == null) {
        break missingId;
      }

      id = R.id.share_content;
      TextView shareContent = rootView.findViewById(id);
      if (shareContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException here.
      return new ShareQrccodeBitmapBinding((RelativeLayout) rootView, appname, icon, layout, qrccode,
          shareContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
