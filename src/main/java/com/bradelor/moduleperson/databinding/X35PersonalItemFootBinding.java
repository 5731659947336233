/*
 * Binds the x35_personal_item_foot layout, a FrameLayout root that contains one AppCompatTextView.
 * The inflate overloads feed bind, which finds operate_tv by id and builds the binding, or fails
 * with the resource name if that view is absent. The root is exposed twice, through getRoot and
 * through the public root field, and both hold the same object.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class X35PersonalItemFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView operateTv;

  /**
   * Holds the same instance as rootView, taken from the same cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  private X35PersonalItemFootBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView operateTv, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.operateTv = operateTv;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35PersonalItemFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35PersonalItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so that bind receives the layout root and not the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.x35_personal_item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35PersonalItemFootBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block leaves id holding the missing view.
    int id;
    missingId: {
      id = R.id.operate_tv;
      AppCompatTextView operateTv = rootView.findViewById(id);
      if (operateTv == null) {
        break missingId;
      }

      // The root itself has an id in the layout, so it is exposed as a field without a lookup. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new X35PersonalItemFootBinding((FrameLayout) rootView, operateTv, root);
    }
    // Reached only when operate_tv was not found. The int id is converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
