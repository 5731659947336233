/*
 * Binds include_loading_view: two child views are found by ID, while loadingLl is the LinearLayout
 * root itself. bind checks loading_liv, casts the root, then checks loading_tv. It throws a
 * NullPointerException naming the resource of the first missing ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingIndicatorView;

public final class IncludeLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LoadingIndicatorView, so the view with this ID must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LoadingIndicatorView loadingLiv;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTv;

  private IncludeLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingIndicatorView loadingLiv, @NonNull LinearLayout loadingLl,
      @NonNull TextView loadingTv) {
    this.rootView = rootView;
    this.loadingLiv = loadingLiv;
    this.loadingLl = loadingLl;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_liv;
      LoadingIndicatorView loadingLiv = (LoadingIndicatorView) rootView.findViewById(id);
      if (loadingLiv == null) {
        break missingId;
      }

      // Not looked up and not null-checked, because the previous findViewById has already
      // dereferenced the root. This cast can only fail with ClassCastException. id still holds
      // R.id.loading_liv at this point, which does no harm because no break follows before id is
      // set again.
      LinearLayout loadingLl = (LinearLayout) rootView;

      id = R.id.loading_tv;
      TextView loadingTv = (TextView) rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      // loadingLl and rootView are the same object, passed twice to fill both the root and the
      // public field.
      return new IncludeLoadingViewBinding((LinearLayout) rootView, loadingLiv, loadingLl,
          loadingTv);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
