/*
 * Binds the x35_dialog_loading layout, a CardView root holding one TextView, to typed fields.
 * inflate may attach the view and calls bind, which finds tv_wait_message or throws with its
 * resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvWaitMessage;

  /**
   * Private, so bind is the only way in, and tvWaitMessage is never null.
   */
  private X35DialogLoadingBinding(@NonNull CardView rootView, @NonNull TextView tvWaitMessage) {
    this.rootView = rootView;
    this.tvWaitMessage = tvWaitMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView root that bind casts.
    View root = inflater.inflate(R.layout.x35_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DialogLoadingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can still read the id that failed.
    int id;
    missingId: {
      id = R.id.tv_wait_message;
      TextView tvWaitMessage = (TextView) rootView.findViewById(id);
      if (tvWaitMessage == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new X35DialogLoadingBinding((CardView) rootView, tvWaitMessage);
    }
    // Only tv_wait_message can fail here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
