/*
 * Binds the activity_kefu_text layout, a LinearLayout root with a single TextView, so callers get
 * that view as the final field enterTv.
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

public final class ActivityKefuTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterTv;

  private ActivityKefuTextBinding(@NonNull LinearLayout rootView, @NonNull TextView enterTv) {
    this.rootView = rootView;
    this.enterTv = enterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKefuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKefuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_kefu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKefuTextBinding bind(@NonNull View rootView) {
    // With one view there is no labelled block: the lookup is checked inline, and a missing
    // enter_tv throws a NullPointerException carrying its resource name.
    int id = R.id.enter_tv;
    TextView enterTv = rootView.findViewById(id);
    if (enterTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when enter_tv was found; a root that is not a LinearLayout throws
    // ClassCastException here.
    return new ActivityKefuTextBinding((LinearLayout) rootView, enterTv);
  }
}
