/*
 * Binds the person_item_check_channel_fragmentv2 layout, a LinearLayout holding one text view, to
 * typed fields. The inflate overloads create the tree and pass its root to bind. bind takes
 * checkItemBgLl from the root and looks up only checkItemContentTv by ID, so that text view is the
 * only view that can be reported missing.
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

public final class PersonItemCheckChannelFragmentv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout checkItemBgLl;

  @NonNull
  public final TextView checkItemContentTv;

  private PersonItemCheckChannelFragmentv2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkItemBgLl, @NonNull TextView checkItemContentTv) {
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
  public static PersonItemCheckChannelFragmentv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCheckChannelFragmentv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_check_channel_fragmentv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCheckChannelFragmentv2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Before the first lookup id is still unassigned, but that is harmless because nothing can
      // break out of the block before the assignment below.
      LinearLayout checkItemBgLl = (LinearLayout) rootView;

      id = R.id.check_item_content_tv;
      TextView checkItemContentTv = rootView.findViewById(id);
      if (checkItemContentTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as checkItemBgLl, so getRoot and
      // checkItemBgLl always return the same LinearLayout.
      return new PersonItemCheckChannelFragmentv2Binding((LinearLayout) rootView, checkItemBgLl,
          checkItemContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
