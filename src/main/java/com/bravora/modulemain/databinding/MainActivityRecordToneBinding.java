/*
 * Binds a LinearLayout root and eight child views: two TextViews, two AppCompatTextViews, a
 * CirclePercentView, an ImageView, a NestedScrollView and a FrameLayout. inflate builds the tree
 * and hands its root to bind, which looks up each child by id in turn. The binding is constructed
 * only when all eight are found. Otherwise bind throws, naming the first missing view, so code
 * that uses the fields never sees null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.modulemain.R;

public final class MainActivityRecordToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  /**
   * playTv and saveTv are typed as AppCompatTextView, so the layout must declare that type or a
   * subclass at those ids. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView playTv;

  @NonNull
  public final CirclePercentView processCpv;

  @NonNull
  public final ImageView resetIv;

  /**
   * rootScrollView is a child found by id and is not the binding's root; getRoot returns the
   * LinearLayout above it.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final AppCompatTextView saveTv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final FrameLayout talkFl;

  private MainActivityRecordToneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull AppCompatTextView playTv,
      @NonNull CirclePercentView processCpv, @NonNull ImageView resetIv,
      @NonNull NestedScrollView rootScrollView, @NonNull AppCompatTextView saveTv,
      @NonNull TextView selectTv, @NonNull FrameLayout talkFl) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.playTv = playTv;
    this.processCpv = processCpv;
    this.resetIv = resetIv;
    this.rootScrollView = rootScrollView;
    this.saveTv = saveTv;
    this.selectTv = selectTv;
    this.talkFl = talkFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityRecordToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root without a parent, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityRecordToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only for the root's layout params. The addView below
    // attaches the root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_record_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityRecordToneBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order, and whichever first comes back null breaks out with id still set
    // to it. For example, a missing save_tv is reported after the five views before it have been
    // found.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.play_tv;
      AppCompatTextView playTv = rootView.findViewById(id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.process_cpv;
      CirclePercentView processCpv = rootView.findViewById(id);
      if (processCpv == null) {
        break missingId;
      }

      id = R.id.reset_iv;
      ImageView resetIv = rootView.findViewById(id);
      if (resetIv == null) {
        break missingId;
      }

      id = R.id.root_scroll_view;
      NestedScrollView rootScrollView = rootView.findViewById(id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.save_tv;
      AppCompatTextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.talk_fl;
      FrameLayout talkFl = rootView.findViewById(id);
      if (talkFl == null) {
        break missingId;
      }

      return new MainActivityRecordToneBinding((LinearLayout) rootView, descriptionTv, playTv,
          processCpv, resetIv, rootScrollView, saveTv, selectTv, talkFl);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
