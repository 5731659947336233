/*
 * Gives typed access to the views of the person_activity_qr_code_input layout. Each inflate
 * overload builds the view tree and passes its root to bind. bind finds the confirm button and the
 * text input by ID and keeps them, with the RelativeLayout root, in final fields. bind can also be
 * called on its own for a tree inflated elsewhere.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityQrCodeInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText inputEdt;

  private PersonActivityQrCodeInputBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmBtn, @NonNull EditText inputEdt) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.inputEdt = inputEdt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityQrCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityQrCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent,
    // and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_qr_code_input, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent: with attachToParent true and parent null, addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityQrCodeInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.input_edt;
      EditText inputEdt = rootView.findViewById(id);
      if (inputEdt == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the layout root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new PersonActivityQrCodeInputBinding((RelativeLayout) rootView, confirmBtn, inputEdt);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
