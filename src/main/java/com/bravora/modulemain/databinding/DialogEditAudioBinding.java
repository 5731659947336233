/*
 * Binds the dialog_edit_audio layout, whose root is a FrameLayout, to its cancel and confirm texts
 * and its name input. Both inflate overloads hand the root to bind. bind looks up three children
 * by id and throws naming the first one missing. The rootFl field is the root itself, so rootFl
 * and getRoot() return the same object.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogEditAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final EditText editNameEt;

  @NonNull
  public final FrameLayout rootFl;

  private DialogEditAudioBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView confirmTv,
      @NonNull EditText editNameEt, @NonNull FrameLayout rootFl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.editNameEt = editNameEt;
    this.rootFl = rootFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams. It must be non-null when attachToParent is true, because
   * addView is then called on it.
   */
  @NonNull
  public static DialogEditAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked in this order. With confirm_tv and edit_name_et both absent, only confirm_tv
    // is reported.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.edit_name_et;
      EditText editNameEt = rootView.findViewById(id);
      if (editNameEt == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. This throws ClassCastException if the root
      // is not a FrameLayout, after all three lookups succeeded.
      FrameLayout rootFl = (FrameLayout) rootView;

      return new DialogEditAudioBinding((FrameLayout) rootView, cancelTv, confirmTv, editNameEt,
          rootFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
