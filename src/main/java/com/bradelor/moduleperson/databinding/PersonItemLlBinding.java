/*
 * Holds typed references to the views of the person_item_ll layout. inflate builds the view tree
 * and passes it to bind, which finds the arrow image and the title text under the root. It returns
 * them together with the root LinearLayout, which also serves as helpItemLl, so callers read final
 * fields instead of calling findViewById again.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemLlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpArrowIv;

  @NonNull
  public final LinearLayout helpItemLl;

  @NonNull
  public final TextView helpTitleTv;

  private PersonItemLlBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpArrowIv,
      @NonNull LinearLayout helpItemLl, @NonNull TextView helpTitleTv) {
    this.rootView = rootView;
    this.helpArrowIv = helpArrowIv;
    this.helpItemLl = helpItemLl;
    this.helpTitleTv = helpTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; attaching, when requested, happens only through the addView below.
    View root = inflater.inflate(R.layout.person_item_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemLlBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, with id still holding
    // the ID just tried. For example, a missing help_title_tv puts its resource name into the
    // exception.
    missingId: {
      id = R.id.help_arrow_iv;
      ImageView helpArrowIv = rootView.findViewById(id);
      if (helpArrowIv == null) {
        break missingId;
      }

      // helpItemLl is the root itself, so it needs no lookup and no null check; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout helpItemLl = (LinearLayout) rootView;

      id = R.id.help_title_tv;
      TextView helpTitleTv = rootView.findViewById(id);
      if (helpTitleTv == null) {
        break missingId;
      }

      return new PersonItemLlBinding((LinearLayout) rootView, helpArrowIv, helpItemLl, helpTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
