/*
 * Gives typed access to the views of the activity_wechat_info layout, so callers do not look them
 * up again. Either inflate overload produces the root view and hands it to bind. bind resolves
 * each required child by ID in a fixed order and passes them all to the private constructor. The
 * instance exposes the children as final fields and the root through getRoot, and binding stops
 * with an exception naming the first ID that is not found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;

public final class ActivityWechatInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout because bind
   * casts the passed root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final TextView wechatAccountTitleTv;

  @NonNull
  public final TextView wechatAccountTv;

  @NonNull
  public final MultiShapeView wechatHeadIv;

  @NonNull
  public final LinearLayout wechatInfoLayout;

  @NonNull
  public final TextView wechatPublicAccountTv;

  @NonNull
  public final MultiShapeView wechatPublicHeadIv;

  @NonNull
  public final LinearLayout wechatPublicInfoLayout;

  @NonNull
  public final TextView wechatPublicTipsTv;

  @NonNull
  public final TextView wechatPublicTitleTv;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null; the
   * fields are final and are never reassigned.
   */
  private ActivityWechatInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnbind,
      @NonNull ImageView titleBackIv, @NonNull FrameLayout titleBgFl,
      @NonNull AppCompatTextView titleTv, @NonNull TextView wechatAccountTitleTv,
      @NonNull TextView wechatAccountTv, @NonNull MultiShapeView wechatHeadIv,
      @NonNull LinearLayout wechatInfoLayout, @NonNull TextView wechatPublicAccountTv,
      @NonNull MultiShapeView wechatPublicHeadIv, @NonNull LinearLayout wechatPublicInfoLayout,
      @NonNull TextView wechatPublicTipsTv, @NonNull TextView wechatPublicTitleTv) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.titleBackIv = titleBackIv;
    this.titleBgFl = titleBgFl;
    this.titleTv = titleTv;
    this.wechatAccountTitleTv = wechatAccountTitleTv;
    this.wechatAccountTv = wechatAccountTv;
    this.wechatHeadIv = wechatHeadIv;
    this.wechatInfoLayout = wechatInfoLayout;
    this.wechatPublicAccountTv = wechatPublicAccountTv;
    this.wechatPublicHeadIv = wechatPublicHeadIv;
    this.wechatPublicInfoLayout = wechatPublicInfoLayout;
    this.wechatPublicTipsTv = wechatPublicTipsTv;
    this.wechatPublicTitleTv = wechatPublicTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // from parent without adding the view. Attaching is done explicitly below, so bind always
    // receives the layout's own root rather than the parent that an attaching inflate would
    // return. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wechat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still identifies the first view
    // that was not found.
    int id;
    // Each break leaves this block, skips the constructor call and falls through to the error
    // path; the return runs only when all thirteen lookups succeed.
    missingId: {
      id = R.id.btn_unbind;
      // findViewById searches rootView and its descendants, and the cast expects the view with
      // this ID to be a TextView, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      TextView btnUnbind = (TextView) rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = (ImageView) rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_bg_fl;
      FrameLayout titleBgFl = (FrameLayout) rootView.findViewById(id);
      if (titleBgFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechat_account_title_tv;
      TextView wechatAccountTitleTv = (TextView) rootView.findViewById(id);
      if (wechatAccountTitleTv == null) {
        break missingId;
      }

      id = R.id.wechat_account_tv;
      TextView wechatAccountTv = (TextView) rootView.findViewById(id);
      if (wechatAccountTv == null) {
        break missingId;
      }

      id = R.id.wechat_head_iv;
      MultiShapeView wechatHeadIv = (MultiShapeView) rootView.findViewById(id);
      if (wechatHeadIv == null) {
        break missingId;
      }

      id = R.id.wechat_info_layout;
      LinearLayout wechatInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (wechatInfoLayout == null) {
        break missingId;
      }

      id = R.id.wechat_public_account_tv;
      TextView wechatPublicAccountTv = (TextView) rootView.findViewById(id);
      if (wechatPublicAccountTv == null) {
        break missingId;
      }

      id = R.id.wechat_public_head_iv;
      MultiShapeView wechatPublicHeadIv = (MultiShapeView) rootView.findViewById(id);
      if (wechatPublicHeadIv == null) {
        break missingId;
      }

      id = R.id.wechat_public_info_layout;
      LinearLayout wechatPublicInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (wechatPublicInfoLayout == null) {
        break missingId;
      }

      id = R.id.wechat_public_tips_tv;
      TextView wechatPublicTipsTv = (TextView) rootView.findViewById(id);
      if (wechatPublicTipsTv == null) {
        break missingId;
      }

      id = R.id.wechat_public_title_tv;
      TextView wechatPublicTitleTv = (TextView) rootView.findViewById(id);
      if (wechatPublicTitleTv == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of any other type fails here even after
      // every child was found.
      return new ActivityWechatInfoBinding((LinearLayout) rootView, btnUnbind, titleBackIv,
          titleBgFl, titleTv, wechatAccountTitleTv, wechatAccountTv, wechatHeadIv, wechatInfoLayout,
          wechatPublicAccountTv, wechatPublicHeadIv, wechatPublicInfoLayout, wechatPublicTipsTv,
          wechatPublicTitleTv);
    }
    // Example: if title_bg_fl is absent, the btn_unbind and title_back_iv lookups pass and id
    // equals R.id.title_bg_fl at the break. The message then ends with that ID's full resource
    // name, in package:id/title_bg_fl form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
