/*
 * Inflates a dialog layout and keeps typed references to its cancel text, content text and loading
 * image, along with the root LinearLayout. Both inflate overloads inflate without attaching, add
 * the view to the parent when asked, and then call bind. bind looks up the three child views by id
 * in order, fails on the first one missing, and returns the root under two fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainDialogLoadSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatImageView loadingIv;

  @NonNull
  public final LinearLayout rootLl;

  private X35MainDialogLoadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView contentTv,
      @NonNull AppCompatImageView loadingIv, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.loadingIv = loadingIv;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDialogLoadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDialogLoadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation so that inflate returns the layout root. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.x35_main_dialog_load_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDialogLoadSettingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    // A null lookup breaks out of the labeled block, which skips the return and reaches the
    // exception with that id still in id.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      AppCompatImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      // rootLl is the root view itself, so it needs no lookup and rootView and rootLl are the same
      // object.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new X35MainDialogLoadSettingBinding((LinearLayout) rootView, cancelTv, contentTv,
          loadingIv, rootLl);
    }
    // The id is turned into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
