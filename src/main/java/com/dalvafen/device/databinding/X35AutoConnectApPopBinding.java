/*
 * Wraps the inflated auto-connect pop layout, whose root must be a LinearLayout, and holds four
 * child views found once by id so callers can reach them without lookups of their own. Callers
 * either call inflate, which builds the layout and then hands it to bind, or call bind on a view
 * they already have. bind throws naming the first missing id, so a returned binding never has a
 * null field.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class X35AutoConnectApPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView apNameTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final AppCompatTextView contentTv;

  private X35AutoConnectApPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView apNameTv, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull AppCompatTextView contentTv) {
    this.rootView = rootView;
    this.apNameTv = apNameTv;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35AutoConnectApPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35AutoConnectApPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive layout params from it; attaching
    // is then done by hand so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.x35_auto_connect_ap_pop, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35AutoConnectApPopBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ap_name_tv;
      AppCompatTextView apNameTv = rootView.findViewById(id);
      if (apNameTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new X35AutoConnectApPopBinding((LinearLayout) rootView, apNameTv, cancelBtn,
          confirmBtn, contentTv);
    }
    // id still holds the id whose lookup failed, so the message names that view, e.g. cancel_btn
    // if only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
