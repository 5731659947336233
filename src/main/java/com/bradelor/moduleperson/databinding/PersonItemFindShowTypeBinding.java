/*
 * Holds the views of a show-type item: a ConstraintLayout root with a checkbox and a text. The
 * inflate overloads produce the root and pass it to bind. bind finds the checkbox, then the text,
 * by id and either returns a binding with both or throws a NullPointerException naming the first
 * one missing.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemFindShowTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the view carrying this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkboxShowType;

  @NonNull
  public final TextView tvShowType;

  private PersonItemFindShowTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxShowType, @NonNull TextView tvShowType) {
    this.rootView = rootView;
    this.checkboxShowType = checkboxShowType;
    this.tvShowType = tvShowType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemFindShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemFindShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row root is returned; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.person_item_find_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemFindShowTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkbox_show_type;
      AppCompatCheckBox checkboxShowType = rootView.findViewById(id);
      if (checkboxShowType == null) {
        break missingId;
      }

      id = R.id.tv_show_type;
      TextView tvShowType = rootView.findViewById(id);
      if (tvShowType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new PersonItemFindShowTypeBinding((ConstraintLayout) rootView, checkboxShowType,
          tvShowType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
