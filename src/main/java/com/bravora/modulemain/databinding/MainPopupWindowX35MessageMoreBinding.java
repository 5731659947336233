/*
 * Binds the two AppCompatTextView entries of R.layout.main_popup_window_x35_message_more under a
 * FrameLayout root. inflate always delegates to bind, which checks clear_tv and then filter_tv and
 * throws naming the first one absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainPopupWindowX35MessageMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatTextView, so a plain TextView at clear_tv would fail the cast in bind; the
   * same holds for filterTv.
   */
  @NonNull
  public final AppCompatTextView clearTv;

  @NonNull
  public final AppCompatTextView filterTv;

  /**
   * Private, so only bind creates instances, with both views already found.
   */
  private MainPopupWindowX35MessageMoreBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView clearTv, @NonNull AppCompatTextView filterTv) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.filterTv = filterTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupWindowX35MessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupWindowX35MessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. Attachment is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_popup_window_x35_message_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupWindowX35MessageMoreBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still holding its id, for example R.id.filter_tv when
    // clear_tv was found but filter_tv was not.
    missingId: {
      id = R.id.clear_tv;
      AppCompatTextView clearTv = rootView.findViewById(id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      AppCompatTextView filterTv = rootView.findViewById(id);
      if (filterTv == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or a ClassCastException is thrown.
      return new MainPopupWindowX35MessageMoreBinding((FrameLayout) rootView, clearTv, filterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
