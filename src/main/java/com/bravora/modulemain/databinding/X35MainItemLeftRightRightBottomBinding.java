/*
 * Looks up the four views of the left-right-bottom menu item (two LinearLayouts and two text
 * views) once and keeps them, with the root, in final fields. inflate always inflates without
 * attaching and adds the view to the parent itself, so bind always receives the layout's own root.
 * bind either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainItemLeftRightRightBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuContentLl;

  @NonNull
  public final LinearLayout menuSubContentLl;

  @NonNull
  public final AppCompatTextView tvMenuLabel;

  @NonNull
  public final AppCompatTextView tvMenuText;

  private X35MainItemLeftRightRightBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuContentLl, @NonNull LinearLayout menuSubContentLl,
      @NonNull AppCompatTextView tvMenuLabel, @NonNull AppCompatTextView tvMenuText) {
    this.rootView = rootView;
    this.menuContentLl = menuContentLl;
    this.menuSubContentLl = menuSubContentLl;
    this.tvMenuLabel = tvMenuLabel;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainItemLeftRightRightBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainItemLeftRightRightBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, while the
    // parent's layout params are still applied; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.x35_main_item_left_right_right_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainItemLeftRightRightBottomBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup that fails breaks out of the labeled block with id still holding the id just
    // tried, and success returns from inside, so the code after the block runs only on failure.
    // For example, if tv_menu_label is missing, the first two lookups succeed and the message
    // names tv_menu_label.
    missingId: {
      id = R.id.menu_content_ll;
      LinearLayout menuContentLl = rootView.findViewById(id);
      if (menuContentLl == null) {
        break missingId;
      }

      id = R.id.menu_sub_content_ll;
      LinearLayout menuSubContentLl = rootView.findViewById(id);
      if (menuSubContentLl == null) {
        break missingId;
      }

      id = R.id.tv_menu_label;
      AppCompatTextView tvMenuLabel = rootView.findViewById(id);
      if (tvMenuLabel == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      AppCompatTextView tvMenuText = rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose root is another type throws
      // ClassCastException here.
      return new X35MainItemLeftRightRightBottomBinding((LinearLayout) rootView, menuContentLl,
          menuSubContentLl, tvMenuLabel, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the missing view, so the layout at fault can
    // be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
