/*
 * Binds a list item that shows one access point's ssid. bind takes the item's root LinearLayout
 * and looks up its ssid_tv text view, and both inflate overloads inflate the layout unattached and
 * then go through bind.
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

public final class X35MainItemApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final AppCompatTextView ssidTv;

  private X35MainItemApBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull AppCompatTextView ssidTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.ssidTv = ssidTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainItemApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainItemApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x35_main_item_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainItemApBinding bind(@NonNull View rootView) {
    // The root itself serves as contentLl, so the binding's root and contentLl are the same
    // object.
    LinearLayout contentLl = (LinearLayout) rootView;

    int id;
    // The labeled block lets a missing view break out to one shared error path. id keeps the last
    // id looked up so the message can name it.
    missingId: {
      id = R.id.ssid_tv;
      AppCompatTextView ssidTv = (AppCompatTextView) rootView.findViewById(id);
      if (ssidTv == null) {
        break missingId;
      }

      return new X35MainItemApBinding(contentLl, contentLl, ssidTv);
    }
    // getResourceName turns the numeric id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
