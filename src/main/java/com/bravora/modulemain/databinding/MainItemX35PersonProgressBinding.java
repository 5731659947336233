/*
 * Turns the main_item_x35_person_progress layout into an object whose final fields point at its
 * views, so callers reach them without repeated lookups. Both inflate methods end in bind, and
 * callers that already hold an inflated root can call bind directly. bind resolves each required
 * child by id and builds the instance only when every lookup succeeds; otherwise it throws and
 * names the first missing id. The fields are set once in the private constructor and never
 * reassigned, so an instance stays tied to the one view tree it was bound from.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35PersonProgressBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same object as containerFl, so both
   * fields refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final AppCompatImageView itemArrowIv;

  @NonNull
  public final AppCompatImageView itemPicIv;

  @NonNull
  public final LinearLayout itemRootLl;

  @NonNull
  public final AppCompatTextView itemSubTitleTv;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  @NonNull
  public final View progressBg;

  @NonNull
  public final ProgressBar progressHpb;

  @NonNull
  public final AppCompatImageView redDotIv;

  private MainItemX35PersonProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFl, @NonNull AppCompatImageView itemArrowIv,
      @NonNull AppCompatImageView itemPicIv, @NonNull LinearLayout itemRootLl,
      @NonNull AppCompatTextView itemSubTitleTv, @NonNull AppCompatTextView itemTitleTv,
      @NonNull View progressBg, @NonNull ProgressBar progressHpb,
      @NonNull AppCompatImageView redDotIv) {
    this.rootView = rootView;
    this.containerFl = containerFl;
    this.itemArrowIv = itemArrowIv;
    this.itemPicIv = itemPicIv;
    this.itemRootLl = itemRootLl;
    this.itemSubTitleTv = itemSubTitleTv;
    this.itemTitleTv = itemTitleTv;
    this.progressBg = progressBg;
    this.progressHpb = progressHpb;
    this.redDotIv = redDotIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35PersonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35PersonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attach is kept false
    // so that inflate returns the root itself rather than the parent; attaching, when asked for,
    // happens separately below.
    View root = inflater.inflate(R.layout.main_item_x35_person_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35PersonProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as containerFl; if the layout's root is not a FrameLayout, this cast
      // throws ClassCastException before any child lookup runs.
      FrameLayout containerFl = (FrameLayout) rootView;

      // id is set before each lookup, so when a lookup fails and the block is left, id still holds
      // the id that was not found and the message below names it.
      id = R.id.item_arrow_iv;
      // findViewById searches the root and its descendants and returns null when no view has this
      // id.
      AppCompatImageView itemArrowIv = rootView.findViewById(id);
      if (itemArrowIv == null) {
        break missingId;
      }

      id = R.id.item_pic_iv;
      AppCompatImageView itemPicIv = rootView.findViewById(id);
      if (itemPicIv == null) {
        break missingId;
      }

      id = R.id.item_root_ll;
      LinearLayout itemRootLl = rootView.findViewById(id);
      if (itemRootLl == null) {
        break missingId;
      }

      id = R.id.item_sub_title_tv;
      AppCompatTextView itemSubTitleTv = rootView.findViewById(id);
      if (itemSubTitleTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      AppCompatTextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      View progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progress_hpb;
      ProgressBar progressHpb = rootView.findViewById(id);
      if (progressHpb == null) {
        break missingId;
      }

      id = R.id.red_dot_iv;
      AppCompatImageView redDotIv = rootView.findViewById(id);
      if (redDotIv == null) {
        break missingId;
      }

      return new MainItemX35PersonProgressBinding((FrameLayout) rootView, containerFl, itemArrowIv,
          itemPicIv, itemRootLl, itemSubTitleTv, itemTitleTv, progressBg, progressHpb, redDotIv);
    }
    // Reached only through a break; for example, if item_title_tv is absent, the four earlier
    // lookups succeed, id holds item_title_tv, and the message ends with its full resource name
    // such as package:id/item_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
