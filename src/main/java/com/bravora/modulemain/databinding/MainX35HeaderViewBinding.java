/*
 * Binds the progress image and title text of R.layout.main_x35_header_view. Unlike the other
 * bindings here, its root is the parent the layout is inflated into rather than a separate
 * inflated view. bind accepts any View and checks srl_classics_progress and then
 * srl_classics_title, throwing on the first one absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainX35HeaderViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because, after inflate, it is the caller's parent ViewGroup and not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView srlClassicsProgress;

  @NonNull
  public final AppCompatTextView srlClassicsTitle;

  private MainX35HeaderViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView srlClassicsProgress,
      @NonNull AppCompatTextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainX35HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This inflate has no attach flag, so a parent is required and null is rejected here with a
    // NullPointerException.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the inflated content to the parent, so bind runs on the
    // parent. That means getRoot returns the parent, and the lookups search everything inside it,
    // including views that were there before.
    inflater.inflate(R.layout.main_x35_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MainX35HeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the missing view's id.
    missingId: {
      id = R.id.srl_classics_progress;
      AppCompatImageView srlClassicsProgress = rootView.findViewById(id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      AppCompatTextView srlClassicsTitle = rootView.findViewById(id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // There is no cast here, so any View that contains both ids produces a binding.
      return new MainX35HeaderViewBinding(rootView, srlClassicsProgress, srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
