/*
 * Holds the views of a help item layout: a LinearLayout root with two TextViews, helpItemContentTv
 * and helpItemIconTv. The inflate overloads create the root and hand it to bind. bind finds the
 * content text first, then the other text, and throws a NullPointerException naming the first one
 * missing.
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

public final class PersonItemHelpIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpItemContentTv;

  @NonNull
  public final TextView helpItemIconTv;

  private PersonItemHelpIconTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView helpItemContentTv, @NonNull TextView helpItemIconTv) {
    this.rootView = rootView;
    this.helpItemContentTv = helpItemContentTv;
    this.helpItemIconTv = helpItemIconTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHelpIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHelpIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.person_item_help_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHelpIconTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the missing view, and
    // getResourceName then gives its full resource name for the message.
    missingId: {
      id = R.id.help_item_content_tv;
      TextView helpItemContentTv = rootView.findViewById(id);
      if (helpItemContentTv == null) {
        break missingId;
      }

      id = R.id.help_item_icon_tv;
      TextView helpItemIconTv = rootView.findViewById(id);
      if (helpItemIconTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new PersonItemHelpIconTextBinding((LinearLayout) rootView, helpItemContentTv,
          helpItemIconTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
