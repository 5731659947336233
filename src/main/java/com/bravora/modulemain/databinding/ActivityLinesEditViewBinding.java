/*
 * Binds the activity_lines_edit_view layout, a LinearLayout root holding an EditText and a
 * TextView, to the final fields idEtInput and idTvInput. inflate delegates to bind, which finds
 * both children in order and, if either lookup fails, throws naming the first absent one.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ActivityLinesEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText idEtInput;

  @NonNull
  public final TextView idTvInput;

  private ActivityLinesEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText idEtInput, @NonNull TextView idTvInput) {
    this.rootView = rootView;
    this.idEtInput = idEtInput;
    this.idTvInput = idTvInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinesEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinesEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root, so addView below adds it exactly once; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_lines_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinesEditViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // If id_et_input is absent, id_tv_input is never looked up, and the message names id_et_input
    // even when both are missing.
    missingId: {
      id = R.id.id_et_input;
      EditText idEtInput = rootView.findViewById(id);
      if (idEtInput == null) {
        break missingId;
      }

      id = R.id.id_tv_input;
      TextView idTvInput = rootView.findViewById(id);
      if (idTvInput == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityLinesEditViewBinding((LinearLayout) rootView, idEtInput, idTvInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
