/*
 * Binds the multi-net-failed layout: a LinearLayout root with three AppCompatTextViews and a
 * nested LinearLayout, looked up once by id and held in final public fields. inflate creates the
 * views and then calls bind. bind checks the four ids in order and throws NullPointerException
 * naming the first id not found under the root.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class X35DeviceActivityAddMultiNetFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView helpTv;

  /**
   * A container view, not the root; bind finds it by id among the root's descendants.
   */
  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final AppCompatTextView wifiWayTv;

  private X35DeviceActivityAddMultiNetFailedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView helpTv,
      @NonNull LinearLayout titleLayoutLl, @NonNull AppCompatTextView wifiWayTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.helpTv = helpTv;
    this.titleLayoutLl = titleLayoutLl;
    this.wifiWayTv = wifiWayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivityAddMultiNetFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivityAddMultiNetFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x35_device_activity_add_multi_net_failed, parent, false);
    // With attachToParent true and a null parent this line throws, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivityAddMultiNetFailedBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.help_tv;
      AppCompatTextView helpTv = rootView.findViewById(id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.wifi_way_tv;
      AppCompatTextView wifiWayTv = rootView.findViewById(id);
      if (wifiWayTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level view must be a LinearLayout.
      return new X35DeviceActivityAddMultiNetFailedBinding((LinearLayout) rootView, cancelTv,
          helpTv, titleLayoutLl, wifiWayTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
