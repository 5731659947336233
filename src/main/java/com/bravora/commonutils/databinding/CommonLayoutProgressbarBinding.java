/*
 * Binds the nine child views of the common_layout_progressbar layout, whose root is a
 * LinearLayout: title and content texts, a FrameLayout slot, a progress bar with a numeric text, a
 * button, and a tip LinearLayout, image and text. inflate builds the tree from the layout resource
 * and passes it to bind, and bind can also be called on a tree built elsewhere. bind resolves each
 * id in a fixed order and stops at the first one that is absent, so every field of a returned
 * instance is non-null.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonLayoutProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final FrameLayout customFl;

  @NonNull
  public final ProgressBar durationProgressbar;

  @NonNull
  public final Button hasSuccessfulBtn;

  @NonNull
  public final TextView numProgressbar;

  @NonNull
  public final ImageView progressTipIv;

  @NonNull
  public final LinearLayout progressTipLl;

  @NonNull
  public final TextView progressTipTv;

  @NonNull
  public final TextView titleTv;

  private CommonLayoutProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull FrameLayout customFl,
      @NonNull ProgressBar durationProgressbar, @NonNull Button hasSuccessfulBtn,
      @NonNull TextView numProgressbar, @NonNull ImageView progressTipIv,
      @NonNull LinearLayout progressTipLl, @NonNull TextView progressTipTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.customFl = customFl;
    this.durationProgressbar = durationProgressbar;
    this.hasSuccessfulBtn = hasSuccessfulBtn;
    this.numProgressbar = numProgressbar;
    this.progressTipIv = progressTipIv;
    this.progressTipLl = progressTipLl;
    this.progressTipTv = progressTipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but the tree is never
    // attached here; it is attached only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_layout_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks rootView and its whole subtree, so a view with a matching id at any depth
   * satisfies a lookup.
   */
  @NonNull
  public static CommonLayoutProgressbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.custom_fl;
      FrameLayout customFl = (FrameLayout) rootView.findViewById(id);
      if (customFl == null) {
        break missingId;
      }

      id = R.id.duration_progressbar;
      ProgressBar durationProgressbar = (ProgressBar) rootView.findViewById(id);
      if (durationProgressbar == null) {
        break missingId;
      }

      id = R.id.has_successful_btn;
      Button hasSuccessfulBtn = (Button) rootView.findViewById(id);
      if (hasSuccessfulBtn == null) {
        break missingId;
      }

      id = R.id.num_progressbar;
      TextView numProgressbar = (TextView) rootView.findViewById(id);
      if (numProgressbar == null) {
        break missingId;
      }

      id = R.id.progress_tip_iv;
      ImageView progressTipIv = (ImageView) rootView.findViewById(id);
      if (progressTipIv == null) {
        break missingId;
      }

      id = R.id.progress_tip_ll;
      LinearLayout progressTipLl = (LinearLayout) rootView.findViewById(id);
      if (progressTipLl == null) {
        break missingId;
      }

      id = R.id.progress_tip_tv;
      TextView progressTipTv = (TextView) rootView.findViewById(id);
      if (progressTipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed; the root is cast rather than looked
      // up, so the inflated root must be a LinearLayout.
      return new CommonLayoutProgressbarBinding((LinearLayout) rootView, contentTv, customFl,
          durationProgressbar, hasSuccessfulBtn, numProgressbar, progressTipIv, progressTipLl,
          progressTipTv, titleTv);
    }
    // id still holds the last id tried, the one that failed, and getResourceName turns it into its
    // package:type/entry name for the message; for example, if content_tv and custom_fl are found
    // but duration_progressbar is not, the message names duration_progressbar and the later ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
