/*
 * Wraps the person_item_x35_check_channel_fragmentv2 layout: a LinearLayout root and one
 * AppCompatTextView for the item's content. The inflate overloads create the tree and pass its
 * root to bind, which casts the root and looks up the single text view. If the text view is
 * missing, bind throws rather than returning a binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemX35CheckChannelFragmentv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkItemBgLl;

  @NonNull
  public final AppCompatTextView checkItemContentTv;

  private PersonItemX35CheckChannelFragmentv2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkItemBgLl, @NonNull AppCompatTextView checkItemContentTv) {
    this.rootView = rootView;
    this.checkItemBgLl = checkItemBgLl;
    this.checkItemContentTv = checkItemContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemX35CheckChannelFragmentv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemX35CheckChannelFragmentv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only contributes layout parameters. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.person_item_x35_check_channel_fragmentv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemX35CheckChannelFragmentv2Binding bind(@NonNull View rootView) {
    // The root layout itself serves as the check item background.
    LinearLayout checkItemBgLl = (LinearLayout) rootView;

    // With only one child to find, no labeled block is needed. A miss throws at once, naming
    // check_item_content_tv through its full resource name.
    int id = R.id.check_item_content_tv;
    AppCompatTextView checkItemContentTv = rootView.findViewById(id);
    if (checkItemContentTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // checkItemBgLl fills both the private root and the public field, so getRoot and checkItemBgLl
    // always return the same LinearLayout.
    return new PersonItemX35CheckChannelFragmentv2Binding(checkItemBgLl, checkItemBgLl,
        checkItemContentTv);
  }
}
