/*
 * Wraps the xd_sp layout, a RelativeLayout root holding three views found by ID. Both inflate
 * overloads create the tree and pass it to bind, which looks up xd_sp_ad_container, xd_sp_ad_next
 * and xd_sp_app_logo in that order. One of them is bound as the module's FrameLayoutAd class
 * instead of a platform widget. bind either stores all three with the root in final fields or
 * throws naming the first ID it could not find.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.FrameLayoutAd;

public final class XdSpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout xdSpAdContainer;

  @NonNull
  public final TextView xdSpAdNext;

  /**
   * The lookup for this field casts to FrameLayoutAd, so the view with this ID must be of that
   * class or a subclass.
   */
  @NonNull
  public final FrameLayoutAd xdSpAppLogo;

  private XdSpBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout xdSpAdContainer,
      @NonNull TextView xdSpAdNext, @NonNull FrameLayoutAd xdSpAppLogo) {
    this.rootView = rootView;
    this.xdSpAdContainer = xdSpAdContainer;
    this.xdSpAdNext = xdSpAdNext;
    this.xdSpAppLogo = xdSpAppLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XdSpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XdSpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attachToRoot false makes the inflater return the
    // RelativeLayout root, not parent.
    View root = inflater.inflate(R.layout.xd_sp, parent, false);
    if (attachToParent) {
      // The only attachment step; it needs a non-null parent and puts the root after parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XdSpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // id is set before each of the three searches, so a break carries the first absent ID; e.g. if
    // xd_sp_ad_next is missing, the container was found and xd_sp_app_logo is never searched.
    missingId: {
      id = R.id.xd_sp_ad_container;
      FrameLayout xdSpAdContainer = rootView.findViewById(id);
      if (xdSpAdContainer == null) {
        break missingId;
      }

      id = R.id.xd_sp_ad_next;
      TextView xdSpAdNext = rootView.findViewById(id);
      if (xdSpAdNext == null) {
        break missingId;
      }

      id = R.id.xd_sp_app_logo;
      FrameLayoutAd xdSpAppLogo = rootView.findViewById(id);
      if (xdSpAppLogo == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new XdSpBinding((RelativeLayout) rootView, xdSpAdContainer, xdSpAdNext, xdSpAppLogo);
    }
    // The exception text names the missing view by its package:type/entry resource name rather
    // than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
