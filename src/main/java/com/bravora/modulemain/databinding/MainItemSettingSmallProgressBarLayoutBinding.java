/*
 * Binds a LinearLayout-rooted row holding three TextViews, a SeekBar and an ImageView, and gives
 * callers a typed field for each. The inflate overloads build the view from its layout and pass it
 * to bind. bind finds each of the five children by id and only then calls the private constructor;
 * any missing id ends in a NullPointerException that names it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingSmallProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTitleTv;

  /**
   * Typed as SeekBar, so callers can use its progress and listener methods without a cast.
   */
  @NonNull
  public final SeekBar flowProgressPb;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView secondTitleTv;

  @NonNull
  public final TextView titleTv;

  private MainItemSettingSmallProgressBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTitleTv, @NonNull SeekBar flowProgressPb, @NonNull ImageView picIv,
      @NonNull TextView secondTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.firstTitleTv = firstTitleTv;
    this.flowProgressPb = flowProgressPb;
    this.picIv = picIv;
    this.secondTitleTv = secondTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingSmallProgressBarLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingSmallProgressBarLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the new root rather than parent. parent is still used to
    // build the root's layout params, and the view is attached below only when asked.
    View root = inflater.inflate(R.layout.main_item_setting_small_progress_bar_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingSmallProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, a layout without
    // pic_iv stops at the third check, skips second_title_tv and title_tv, and the throw names
    // pic_iv.
    missingId: {
      id = R.id.first_title_tv;
      TextView firstTitleTv = rootView.findViewById(id);
      if (firstTitleTv == null) {
        break missingId;
      }

      id = R.id.flow_progress_pb;
      SeekBar flowProgressPb = rootView.findViewById(id);
      if (flowProgressPb == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = rootView.findViewById(id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.second_title_tv;
      TextView secondTitleTv = rootView.findViewById(id);
      if (secondTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException, but
      // only after all five children were found.
      return new MainItemSettingSmallProgressBarLayoutBinding((LinearLayout) rootView, firstTitleTv,
          flowProgressPb, picIv, secondTitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
