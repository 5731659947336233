/*
 * Binds the device_popup_menu_layout, a LinearLayout root whose children are named for add_device,
 * scan, smart_link and extend_head. Each of these is looked up as a LinearLayout plus a TextView,
 * and extend_head also has an ImageView, which makes nine children. bind resolves them in
 * declaration order and throws a NullPointerException naming the first missing id; otherwise it
 * passes all nine to the private constructor. The inflate methods only prepare a root for bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DevicePopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDeviceLl;

  @NonNull
  public final TextView addDeviceTv;

  @NonNull
  public final ImageView extendHeadIv;

  @NonNull
  public final LinearLayout extendHeadLl;

  @NonNull
  public final TextView extendHeadTv;

  @NonNull
  public final LinearLayout scanLl;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final LinearLayout smartLinkLl;

  @NonNull
  public final TextView smartLinkTv;

  /**
   * The parameters follow the order in which bind finds the views. Several share a type, so
   * swapping two arguments in the call would still compile but would put views in the wrong
   * fields.
   */
  private DevicePopupMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDeviceLl, @NonNull TextView addDeviceTv,
      @NonNull ImageView extendHeadIv, @NonNull LinearLayout extendHeadLl,
      @NonNull TextView extendHeadTv, @NonNull LinearLayout scanLl, @NonNull TextView scanTv,
      @NonNull LinearLayout smartLinkLl, @NonNull TextView smartLinkTv) {
    this.rootView = rootView;
    this.addDeviceLl = addDeviceLl;
    this.addDeviceTv = addDeviceTv;
    this.extendHeadIv = extendHeadIv;
    this.extendHeadLl = extendHeadLl;
    this.extendHeadTv = extendHeadTv;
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
  public static DevicePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePopupMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null, so only one missing id is reported. Example: if scan_ll
      // and smart_link_tv are both absent, the exception names scan_ll, because it is checked
      // sixth, before smart_link_tv.
      id = R.id.add_device_ll;
      LinearLayout addDeviceLl = rootView.findViewById(id);
      if (addDeviceLl == null) {
        break missingId;
      }

      id = R.id.add_device_tv;
      TextView addDeviceTv = rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.extend_head_iv;
      ImageView extendHeadIv = rootView.findViewById(id);
      if (extendHeadIv == null) {
        break missingId;
      }

      id = R.id.extend_head_ll;
      LinearLayout extendHeadLl = rootView.findViewById(id);
      if (extendHeadLl == null) {
        break missingId;
      }

      id = R.id.extend_head_tv;
      TextView extendHeadTv = rootView.findViewById(id);
      if (extendHeadTv == null) {
        break missingId;
      }

      id = R.id.scan_ll;
      LinearLayout scanLl = rootView.findViewById(id);
      if (scanLl == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = rootView.findViewById(id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.smart_link_ll;
      LinearLayout smartLinkLl = rootView.findViewById(id);
      if (smartLinkLl == null) {
        break missingId;
      }

      id = R.id.smart_link_tv;
      TextView smartLinkTv = rootView.findViewById(id);
      if (smartLinkTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root itself must be a LinearLayout for
      // the cast.
      return new DevicePopupMenuLayoutBinding((LinearLayout) rootView, addDeviceLl, addDeviceTv,
          extendHeadIv, extendHeadLl, extendHeadTv, scanLl, scanTv, smartLinkLl, smartLinkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
