/*
 * Binds R.layout.main_popup_window_has_shdow_recycler_layout, whose root must be a FrameLayout, to
 * typed references for its list view and title view. Both inflate overloads end in bind, which
 * looks up popup_recycler_view and then popup_title_tv, and throws on the first one that is
 * absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainPopupWindowHasShdowRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JARecyclerView popupRecyclerView;

  @NonNull
  public final TextView popupTitleTv;

  /**
   * Private, so instances come only from bind after both views have been found.
   */
  private MainPopupWindowHasShdowRecyclerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull JARecyclerView popupRecyclerView, @NonNull TextView popupTitleTv) {
    this.rootView = rootView;
    this.popupRecyclerView = popupRecyclerView;
    this.popupTitleTv = popupTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupWindowHasShdowRecyclerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupWindowHasShdowRecyclerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_popup_window_has_shdow_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupWindowHasShdowRecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the id that was not found, which the code
    // after the block reports.
    missingId: {
      id = R.id.popup_recycler_view;
      JARecyclerView popupRecyclerView = rootView.findViewById(id);
      if (popupRecyclerView == null) {
        break missingId;
      }

      id = R.id.popup_title_tv;
      TextView popupTitleTv = rootView.findViewById(id);
      if (popupTitleTv == null) {
        break missingId;
      }

      // The ids match those of MainPopupWindowRecyclerLayoutBinding, but the root cast here is
      // FrameLayout, so neither binding accepts the other's layout.
      return new MainPopupWindowHasShdowRecyclerLayoutBinding((FrameLayout) rootView,
          popupRecyclerView, popupTitleTv);
    }
    // The message names only the first missing id. For example, it names popup_title_tv when the
    // list view is found but the title is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
