/*
 * Binds a main_item_popup_window_layout tree whose LinearLayout root doubles as itemBgLl, and
 * which has one required child, item_title_tv. inflate builds the tree and passes it to bind. bind
 * casts the root, finds the text view, and throws NullPointerException naming that id if it is
 * absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Private, so only bind creates instances. rootView and itemBgLl are the same object.
   */
  private MainItemPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching returns the root itself with matching layout
    // params. The manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Uses the root directly, so a root of another type throws ClassCastException before any
      // lookup.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      TextView itemTitleTv = (TextView) rootView.findViewById(id = R.id.item_title_tv);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemPopupWindowLayoutBinding((LinearLayout) rootView, itemBgLl, itemTitleTv);
    }
    // Reached only through the one break, so id is always R.id.item_title_tv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
