/*
 * Exposes the person_item_help_text layout, whose root view is itself the one bound widget.
 * inflate builds the view and hands it to bind, and bind exposes that single TextView both as the
 * root and as helpItemContentTv.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemHelpTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView helpItemContentTv;

  private PersonItemHelpTextBinding(@NonNull TextView rootView,
      @NonNull TextView helpItemContentTv) {
    this.rootView = rootView;
    this.helpItemContentTv = helpItemContentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHelpTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHelpTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but not attaching lets it size the root with the parent's
    // layout parameters; the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.person_item_help_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHelpTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed here: the root is cast, so helpItemContentTv and getRoot return the same
    // object.
    TextView helpItemContentTv = (TextView) rootView;

    return new PersonItemHelpTextBinding((TextView) rootView, helpItemContentTv);
  }
}
