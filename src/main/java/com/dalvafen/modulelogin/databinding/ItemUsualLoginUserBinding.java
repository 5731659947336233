/*
 * Binds item_usual_login_user, a ConstraintLayout root with a TextView and an ImageButton, to
 * typed fields. Both inflate overloads pass the inflated root to bind. Bind finds each child by ID
 * and builds the binding only if both are present, so neither public field is ever null.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ItemUsualLoginUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageButton deleteBtn;

  private ItemUsualLoginUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTv, @NonNull ImageButton deleteBtn) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsualLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsualLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attaching is done by hand below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_usual_login_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsualLoginUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If account_tv is found but delete_btn is not, the break leaves
    // id at R.id.delete_btn for the message.
    missingId: {
      id = R.id.account_tv;
      TextView accountTv = rootView.findViewById(id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageButton deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUsualLoginUserBinding((ConstraintLayout) rootView, accountTv, deleteBtn);
    }
    // The leftover id is turned into its resource name so the exception says which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
