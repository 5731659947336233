/*
 * Binds the views of the activity_x35_code_pair_help layout to typed fields: four numbered title,
 * content and image views, plus next, select_ll and select_tv. The inflate overloads build the
 * tree from the layout resource and always finish in bind. bind looks up all fifteen views below
 * the given root and builds the object only when every one is found. Callers show getRoot, the
 * FrameLayout at the top, and read or change the child views through the fields. Any missing ID
 * ends in a NullPointerException naming that ID, so no field is ever null.
 */
package com.dalvafen.device.databinding;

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

import com.dalvafen.device.R;

public final class ActivityX35CodePairHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView content1Tv;

  @NonNull
  public final AppCompatTextView content2Tv;

  @NonNull
  public final AppCompatTextView content3Tv;

  @NonNull
  public final AppCompatTextView content4Tv;

  @NonNull
  public final ImageView device1Iv;

  @NonNull
  public final ImageView device2Iv;

  @NonNull
  public final ImageView device3Iv;

  @NonNull
  public final ImageView device4Iv;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final AppCompatTextView title1Tv;

  @NonNull
  public final AppCompatTextView title2Tv;

  @NonNull
  public final AppCompatTextView title3Tv;

  @NonNull
  public final AppCompatTextView title4Tv;

  /**
   * Private, so bind is the only path that creates instances; it stores the already-checked views
   * without further work.
   */
  private ActivityX35CodePairHelpBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView content1Tv, @NonNull AppCompatTextView content2Tv,
      @NonNull AppCompatTextView content3Tv, @NonNull AppCompatTextView content4Tv,
      @NonNull ImageView device1Iv, @NonNull ImageView device2Iv, @NonNull ImageView device3Iv,
      @NonNull ImageView device4Iv, @NonNull AppCompatTextView nextTv,
      @NonNull LinearLayout selectLl, @NonNull TextView selectTv,
      @NonNull AppCompatTextView title1Tv, @NonNull AppCompatTextView title2Tv,
      @NonNull AppCompatTextView title3Tv, @NonNull AppCompatTextView title4Tv) {
    this.rootView = rootView;
    this.content1Tv = content1Tv;
    this.content2Tv = content2Tv;
    this.content3Tv = content3Tv;
    this.content4Tv = content4Tv;
    this.device1Iv = device1Iv;
    this.device2Iv = device2Iv;
    this.device3Iv = device3Iv;
    this.device4Iv = device4Iv;
    this.nextTv = nextTv;
    this.selectLl = selectLl;
    this.selectTv = selectTv;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.title3Tv = title3Tv;
    this.title4Tv = title4Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35CodePairHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35CodePairHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root. With true it would
    // return the parent, which bind cannot use. Parent is still passed so that layout params are
    // built from it.
    View root = inflater.inflate(R.layout.activity_x35_code_pair_help, parent, false);
    // With attachToParent true, parent must be non-null, since the root is added to it here before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35CodePairHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every lookup a single exit. A null result breaks to the code after
    // the block, where id still names the view that was not found.
    missingId: {
      id = R.id.content_1_tv;
      // findViewById searches rootView and its descendants, so these IDs resolve only within this
      // layout's tree, even where other layouts use the same names.
      AppCompatTextView content1Tv = rootView.findViewById(id);
      if (content1Tv == null) {
        break missingId;
      }

      id = R.id.content_2_tv;
      AppCompatTextView content2Tv = rootView.findViewById(id);
      if (content2Tv == null) {
        break missingId;
      }

      id = R.id.content_3_tv;
      AppCompatTextView content3Tv = rootView.findViewById(id);
      if (content3Tv == null) {
        break missingId;
      }

      id = R.id.content_4_tv;
      AppCompatTextView content4Tv = rootView.findViewById(id);
      if (content4Tv == null) {
        break missingId;
      }

      id = R.id.device_1_iv;
      ImageView device1Iv = rootView.findViewById(id);
      if (device1Iv == null) {
        break missingId;
      }

      id = R.id.device_2_iv;
      ImageView device2Iv = rootView.findViewById(id);
      if (device2Iv == null) {
        break missingId;
      }

      id = R.id.device_3_iv;
      ImageView device3Iv = rootView.findViewById(id);
      if (device3Iv == null) {
        break missingId;
      }

      id = R.id.device_4_iv;
      ImageView device4Iv = rootView.findViewById(id);
      if (device4Iv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.title_1_tv;
      AppCompatTextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title_2_tv;
      AppCompatTextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.title_3_tv;
      AppCompatTextView title3Tv = rootView.findViewById(id);
      if (title3Tv == null) {
        break missingId;
      }

      id = R.id.title_4_tv;
      AppCompatTextView title4Tv = rootView.findViewById(id);
      if (title4Tv == null) {
        break missingId;
      }

      // A ClassCastException is raised here, not the missing-view error, if the layout root is not
      // a FrameLayout.
      return new ActivityX35CodePairHelpBinding((FrameLayout) rootView, content1Tv, content2Tv,
          content3Tv, content4Tv, device1Iv, device2Iv, device3Iv, device4Iv, nextTv, selectLl,
          selectTv, title1Tv, title2Tv, title3Tv, title4Tv);
    }
    // Builds the message from the resource name of the failed ID; a missing next_tv, for example,
    // gives a name ending in id/next_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
