/*
 * Wraps the main_popup_menu_layout resource, whose root is a LinearLayout, with typed references
 * to three pairs of views: a LinearLayout and a TextView for each of the add-device, scan and
 * smart-link entries. inflate builds the tree and passes its root to bind. bind finds the six
 * children by id, fails on the first absent one, and then constructs a holder whose fields are all
 * final.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainPopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDeviceLl;

  @NonNull
  public final TextView addDeviceTv;

  @NonNull
  public final LinearLayout scanLl;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final LinearLayout smartLinkLl;

  @NonNull
  public final TextView smartLinkTv;

  private MainPopupMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDeviceLl, @NonNull TextView addDeviceTv,
      @NonNull LinearLayout scanLl, @NonNull TextView scanTv, @NonNull LinearLayout smartLinkLl,
      @NonNull TextView smartLinkTv) {
    this.rootView = rootView;
    this.addDeviceLl = addDeviceLl;
    this.addDeviceTv = addDeviceTv;
    this.scanLl = scanLl;
    this.scanTv = scanTv;
    this.smartLinkLl = smartLinkLl;
    this.smartLinkTv = smartLinkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and attaches nothing, so the caller must add getRoot() to
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each entry's container is looked up before its text view. findViewById searches the root
      // and all its descendants, so the text view need not sit directly inside its container.
      id = R.id.add_device_ll;
      LinearLayout addDeviceLl = (LinearLayout) rootView.findViewById(id);
      if (addDeviceLl == null) {
        break missingId;
      }

      id = R.id.add_device_tv;
      TextView addDeviceTv = (TextView) rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.scan_ll;
      LinearLayout scanLl = (LinearLayout) rootView.findViewById(id);
      if (scanLl == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = (TextView) rootView.findViewById(id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.smart_link_ll;
      LinearLayout smartLinkLl = (LinearLayout) rootView.findViewById(id);
      if (smartLinkLl == null) {
        break missingId;
      }

      id = R.id.smart_link_tv;
      TextView smartLinkTv = (TextView) rootView.findViewById(id);
      if (smartLinkTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which pairs each container with
      // its text view. Swapping two arguments of the same type would still compile but would mix
      // up the fields.
      return new MainPopupMenuLayoutBinding((LinearLayout) rootView, addDeviceLl, addDeviceTv,
          scanLl, scanTv, smartLinkLl, smartLinkTv);
    }
    // This point is reached only through a break, and id holds the id of the lookup that returned
    // null. For example, it is scan_tv if scan_ll was found but scan_tv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
