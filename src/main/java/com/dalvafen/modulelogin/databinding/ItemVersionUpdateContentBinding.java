/*
 * Binds item_version_update_content, a ConstraintLayout root with a TextView and a plain View, to
 * typed fields. Inflating and binding an existing root both go through bind. Bind throws unless
 * both children are found.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ItemVersionUpdateContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as View, so a view of any class under this ID passes the lookup in bind without a
   * ClassCastException.
   */
  @NonNull
  public final View dot;

  private ItemVersionUpdateContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull View dot) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dot = dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionUpdateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is added by hand below when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_version_update_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionUpdateContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. If content_tv is found but dot is not, the break leaves id at
    // R.id.dot.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemVersionUpdateContentBinding((ConstraintLayout) rootView, contentTv, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
