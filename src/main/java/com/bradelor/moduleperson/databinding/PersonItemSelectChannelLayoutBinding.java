/*
 * Turns the person_item_select_channel_layout view tree into an object with typed references: the
 * LinearLayout root, a plain View and a TextView. inflate builds the tree and delegates to bind.
 * bind casts the root, resolves the two children by id, and throws with the first missing id
 * instead of returning a partial binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemSelectChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  /**
   * Typed only as View, so bind accepts any widget class placed under the item_line id.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemTitleTv;

  private PersonItemSelectChannelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull View itemLine, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemLine = itemLine;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; the addView call below attaches when
    // requested and assumes a non-null parent in that case.
    View root = inflater.inflate(R.layout.person_item_select_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemSelectChannelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemBgLl is the root itself, so the root view must be a LinearLayout or this cast throws.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_line;
      View itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new PersonItemSelectChannelLayoutBinding((LinearLayout) rootView, itemBgLl, itemLine,
          itemTitleTv);
    }
    // Only a break reaches here, with id set to the child that was not found; with both children
    // missing, item_line is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
