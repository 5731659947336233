/*
 * Binds the five views of the person_activity_xlistview_footer layout to final fields: a
 * RelativeLayout, a LinearLayout, two TextViews and a ProgressBar under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind checks the ids in order and throws naming
 * the first absent one, so the private constructor is reached only when all five are found.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityXlistviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout xlistviewFooterContent;

  @NonNull
  public final TextView xlistviewFooterHintTextview;

  @NonNull
  public final LinearLayout xlistviewFooterLoad;

  @NonNull
  public final TextView xlistviewFooterLoadText;

  @NonNull
  public final ProgressBar xlistviewFooterProgressbar;

  /**
   * The two TextView parameters are adjacent, so swapping them in bind's call would compile but
   * exchange the hint and load-text views.
   */
  private PersonActivityXlistviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout xlistviewFooterContent,
      @NonNull TextView xlistviewFooterHintTextview, @NonNull LinearLayout xlistviewFooterLoad,
      @NonNull TextView xlistviewFooterLoadText, @NonNull ProgressBar xlistviewFooterProgressbar) {
    this.rootView = rootView;
    this.xlistviewFooterContent = xlistviewFooterContent;
    this.xlistviewFooterHintTextview = xlistviewFooterHintTextview;
    this.xlistviewFooterLoad = xlistviewFooterLoad;
    this.xlistviewFooterLoadText = xlistviewFooterLoadText;
    this.xlistviewFooterProgressbar = xlistviewFooterProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityXlistviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params, so the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityXlistviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_xlistview_footer, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityXlistviewFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: if xlistview_footer_load is absent, the first two lookups succeed, the third breaks
    // out to the throw, and the load text and progress bar are never checked.
    missingId: {
      id = R.id.xlistview_footer_content;
      RelativeLayout xlistviewFooterContent = rootView.findViewById(id);
      if (xlistviewFooterContent == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_hint_textview;
      TextView xlistviewFooterHintTextview = rootView.findViewById(id);
      if (xlistviewFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_load;
      LinearLayout xlistviewFooterLoad = rootView.findViewById(id);
      if (xlistviewFooterLoad == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_load_text;
      TextView xlistviewFooterLoadText = rootView.findViewById(id);
      if (xlistviewFooterLoadText == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_progressbar;
      ProgressBar xlistviewFooterProgressbar = rootView.findViewById(id);
      if (xlistviewFooterProgressbar == null) {
        break missingId;
      }

      // Cast last: a root that is not a LinearLayout passes every lookup and then throws
      // ClassCastException.
      return new PersonActivityXlistviewFooterBinding((LinearLayout) rootView,
          xlistviewFooterContent, xlistviewFooterHintTextview, xlistviewFooterLoad,
          xlistviewFooterLoadText, xlistviewFooterProgressbar);
    }
    // Resolves the failed id to its package:type/entry name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
