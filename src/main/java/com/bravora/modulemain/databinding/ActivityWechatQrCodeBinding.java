/*
 * Binds the views of the activity_wechat_qr_code layout to typed final fields by the same
 * inflate-then-bind path. Either inflate overload builds the root, bind looks up sixteen required
 * children by ID in field order, and the private constructor stores them together with the root.
 * An absent child aborts binding with an exception that names the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ActivityWechatQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type relies on the cast that bind applies to the root it
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountDescTv;

  @NonNull
  public final TextView accountTitleTv;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView step1NumTv;

  /**
   * Steps one and two each get an arrow ImageView, but there is no arrow field for step three.
   */
  @NonNull
  public final ImageView step1RightArrow;

  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2NumTv;

  @NonNull
  public final ImageView step2RightArrow;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView step3NumTv;

  @NonNull
  public final TextView step3Tv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Typed as ConstraintLayout, so the element with this ID must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout wechatLayout;

  @NonNull
  public final ImageView wechatQrCode;

  /**
   * Reachable only from bind, which calls it once every lookup has returned a non-null view.
   */
  private ActivityWechatQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountDescTv, @NonNull TextView accountTitleTv, @NonNull TextView btnSave,
      @NonNull TextView step1NumTv, @NonNull ImageView step1RightArrow, @NonNull TextView step1Tv,
      @NonNull TextView step2NumTv, @NonNull ImageView step2RightArrow, @NonNull TextView step2Tv,
      @NonNull TextView step3NumTv, @NonNull TextView step3Tv, @NonNull ImageView titleBackIv,
      @NonNull FrameLayout titleBgFl, @NonNull AppCompatTextView titleTv,
      @NonNull ConstraintLayout wechatLayout, @NonNull ImageView wechatQrCode) {
    this.rootView = rootView;
    this.accountDescTv = accountDescTv;
    this.accountTitleTv = accountTitleTv;
    this.btnSave = btnSave;
    this.step1NumTv = step1NumTv;
    this.step1RightArrow = step1RightArrow;
    this.step1Tv = step1Tv;
    this.step2NumTv = step2NumTv;
    this.step2RightArrow = step2RightArrow;
    this.step2Tv = step2Tv;
    this.step3NumTv = step3NumTv;
    this.step3Tv = step3Tv;
    this.titleBackIv = titleBackIv;
    this.titleBgFl = titleBgFl;
    this.titleTv = titleTv;
    this.wechatLayout = wechatLayout;
    this.wechatQrCode = wechatQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent, while
    // parent still supplies layout parameters. The root is added by hand when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_wechat_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatQrCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it holds the ID that failed.
    int id;
    // A break anywhere below jumps past the return to the exception; only when all sixteen views
    // resolve does construction happen.
    missingId: {
      id = R.id.account_desc_tv;
      TextView accountDescTv = (TextView) rootView.findViewById(id);
      if (accountDescTv == null) {
        break missingId;
      }

      id = R.id.account_title_tv;
      TextView accountTitleTv = (TextView) rootView.findViewById(id);
      if (accountTitleTv == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.step1_num_tv;
      TextView step1NumTv = (TextView) rootView.findViewById(id);
      if (step1NumTv == null) {
        break missingId;
      }

      id = R.id.step1_right_arrow;
      // The cast requires the view found under this ID to be an ImageView; a view of another type
      // raises ClassCastException rather than the missing-view error.
      ImageView step1RightArrow = (ImageView) rootView.findViewById(id);
      if (step1RightArrow == null) {
        break missingId;
      }

      id = R.id.step1_tv;
      TextView step1Tv = (TextView) rootView.findViewById(id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step2_num_tv;
      TextView step2NumTv = (TextView) rootView.findViewById(id);
      if (step2NumTv == null) {
        break missingId;
      }

      id = R.id.step2_right_arrow;
      ImageView step2RightArrow = (ImageView) rootView.findViewById(id);
      if (step2RightArrow == null) {
        break missingId;
      }

      id = R.id.step2_tv;
      TextView step2Tv = (TextView) rootView.findViewById(id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.step3_num_tv;
      TextView step3NumTv = (TextView) rootView.findViewById(id);
      if (step3NumTv == null) {
        break missingId;
      }

      id = R.id.step3_tv;
      TextView step3Tv = (TextView) rootView.findViewById(id);
      if (step3Tv == null) {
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

      id = R.id.wechat_layout;
      ConstraintLayout wechatLayout = (ConstraintLayout) rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechat_qr_code;
      ImageView wechatQrCode = (ImageView) rootView.findViewById(id);
      if (wechatQrCode == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only a root of that type.
      return new ActivityWechatQrCodeBinding((LinearLayout) rootView, accountDescTv, accountTitleTv,
          btnSave, step1NumTv, step1RightArrow, step1Tv, step2NumTv, step2RightArrow, step2Tv,
          step3NumTv, step3Tv, titleBackIv, titleBgFl, titleTv, wechatLayout, wechatQrCode);
    }
    // Example: if step2_tv is absent, the eight lookups before it succeed and id is R.id.step2_tv
    // at the break. getResourceName turns it into the full name ending in id/step2_tv, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
