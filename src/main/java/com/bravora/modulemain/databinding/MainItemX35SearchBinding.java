/*
 * Binds the main_item_x35_search layout, whose LinearLayout root also serves as searchRootLl, to
 * fields for three required children. bind finds each child by id and throws, naming the first
 * missing one, before it creates anything.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35SearchBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as searchRootLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatImageView clearIv;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final LinearLayout searchRootLl;

  private MainItemX35SearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatImageView clearIv,
      @NonNull EditText contentEdt, @NonNull LinearLayout searchRootLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearIv = clearIv;
    this.contentEdt = contentEdt;
    this.searchRootLl = searchRootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root itself; if attaching is requested, it
    // happens next.
    View root = inflater.inflate(R.layout.main_item_x35_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cancel_tv, clear_iv, content_edt, so if several are missing, the
      // first one in that order is the one reported.
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      AppCompatImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.content_edt;
      EditText contentEdt = rootView.findViewById(id);
      if (contentEdt == null) {
        break missingId;
      }

      // This cast comes only after all three children are found, so a root of the wrong type
      // surfaces as ClassCastException here instead of as a missing-view error.
      LinearLayout searchRootLl = (LinearLayout) rootView;

      return new MainItemX35SearchBinding((LinearLayout) rootView, cancelTv, clearIv, contentEdt,
          searchRootLl);
    }
    // Reached only through a break; id still holds the lookup that returned null, and its full
    // resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
