/*
 * Binds a minimal card item whose only looked-up child is a FrameLayout, with the CardView root
 * also exposed as the content card. The inflate overloads create the card, optionally add it to a
 * parent, and pass it to bind. bind fails with a NullPointerException naming major_fl if that
 * child is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35DeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView contentCv;

  @NonNull
  public final FrameLayout majorFl;

  private MainItemX35DeviceEmptyBinding(@NonNull CardView rootView, @NonNull CardView contentCv,
      @NonNull FrameLayout majorFl) {
    this.rootView = rootView;
    this.contentCv = contentCv;
    this.majorFl = majorFl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35DeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so this call returns the card; attaching with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_x35_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35DeviceEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // before major_fl is checked.
      CardView contentCv = (CardView) rootView;

      id = R.id.major_fl;
      FrameLayout majorFl = rootView.findViewById(id);
      if (majorFl == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both fields hold the same object.
      return new MainItemX35DeviceEmptyBinding((CardView) rootView, contentCv, majorFl);
    }
    // The only id that can reach this point is major_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
