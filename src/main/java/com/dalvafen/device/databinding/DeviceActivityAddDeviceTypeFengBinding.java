/*
 * Binds the layout device_activity_add_device_type_feng, which has a LinearLayout root and sixteen
 * required children looked up by id. By their names, the children form ap, single and wiremode
 * groups: a LinearLayout container with an icon, a label, a description and, for two groups, an
 * arrow, plus a scan icon and label. inflate creates the tree and calls bind. bind casts the root
 * first, then resolves each id in a fixed order and stops at the first that is absent. The
 * constructor stores everything as public final fields, so a returned binding has no null members.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityAddDeviceTypeFengBinding implements ViewBinding {
  /**
   * The same object as addDeviceTypeRootLl; both come from the single cast in bind.
   */
  private final LinearLayout rootView;

  public final LinearLayout addDeviceTypeRootLl;

  public final TextView descriptionApTv;

  public final TextView descriptionSingleTv;

  public final TextView descriptionWiremodeTv;

  public final ImageView scanIv;

  public final TextView tvScan;

  /**
   * Container for the ap group. Like typeSingleMode and typeWiremode it is typed LinearLayout, so
   * if the view under its id has another type, the assignment in bind throws ClassCastException
   * rather than reporting it missing.
   */
  public final LinearLayout typeAp;

  public final ImageView typeApIv;

  public final TextView typeApTv;

  public final ImageView typeArrowAp;

  public final ImageView typeArrowWiremode;

  public final ImageView typeNetTwineIv;

  public final ImageView typeSingleIv;

  public final LinearLayout typeSingleMode;

  public final TextView typeSingleTv;

  public final ImageView typeSingleWiremode;

  public final LinearLayout typeWiremode;

  public final TextView typeWiremodeTv;

  /**
   * All nineteen parameters are positional, and many share a type: seven ImageViews, seven
   * TextViews and four LinearLayouts. Swapping two of the same type compiles but binds the wrong
   * views, so the call in bind must follow this exact order.
   */
  private DeviceActivityAddDeviceTypeFengBinding(LinearLayout rootView,
      LinearLayout addDeviceTypeRootLl, TextView descriptionApTv, TextView descriptionSingleTv,
      TextView descriptionWiremodeTv, ImageView scanIv, TextView tvScan, LinearLayout typeAp,
      ImageView typeApIv, TextView typeApTv, ImageView typeArrowAp, ImageView typeArrowWiremode,
      ImageView typeNetTwineIv, ImageView typeSingleIv, LinearLayout typeSingleMode,
      TextView typeSingleTv, ImageView typeSingleWiremode, LinearLayout typeWiremode,
      TextView typeWiremodeTv) {
    this.rootView = rootView;
    this.addDeviceTypeRootLl = addDeviceTypeRootLl;
    this.descriptionApTv = descriptionApTv;
    this.descriptionSingleTv = descriptionSingleTv;
    this.descriptionWiremodeTv = descriptionWiremodeTv;
    this.scanIv = scanIv;
    this.tvScan = tvScan;
    this.typeAp = typeAp;
    this.typeApIv = typeApIv;
    this.typeApTv = typeApTv;
    this.typeArrowAp = typeArrowAp;
    this.typeArrowWiremode = typeArrowWiremode;
    this.typeNetTwineIv = typeNetTwineIv;
    this.typeSingleIv = typeSingleIv;
    this.typeSingleMode = typeSingleMode;
    this.typeSingleTv = typeSingleTv;
    this.typeSingleWiremode = typeSingleWiremode;
    this.typeWiremode = typeWiremode;
    this.typeWiremodeTv = typeWiremodeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityAddDeviceTypeFengBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching; it is added by addView only when
   * attachToParent is true, which requires a non-null parent.
   */
  public static DeviceActivityAddDeviceTypeFengBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_device_type_feng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityAddDeviceTypeFengBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before id is first assigned. A root that is not a LinearLayout therefore
      // fails with ClassCastException, not with the missing-view message, and never reaches a
      // lookup.
      LinearLayout addDeviceTypeRootLl = (LinearLayout) rootView;
      // Lookups run in alphabetical field order. If, for example, scan_iv is absent, the break
      // happens with id equal to R.id.scan_iv, and the eleven lookups after it are skipped.
      id = R.id.description_ap_tv;
      TextView descriptionApTv = rootView.findViewById(id);
      if (descriptionApTv == null) {
        break missingId;
      }

      id = R.id.description_single_tv;
      TextView descriptionSingleTv = rootView.findViewById(id);
      if (descriptionSingleTv == null) {
        break missingId;
      }

      id = R.id.description_wiremode_tv;
      TextView descriptionWiremodeTv = rootView.findViewById(id);
      if (descriptionWiremodeTv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = rootView.findViewById(id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so these containers and the views
      // named inside their groups are found wherever they sit in the tree.
      id = R.id.type_ap;
      LinearLayout typeAp = rootView.findViewById(id);
      if (typeAp == null) {
        break missingId;
      }

      id = R.id.type_ap_iv;
      ImageView typeApIv = rootView.findViewById(id);
      if (typeApIv == null) {
        break missingId;
      }

      id = R.id.type_ap_tv;
      TextView typeApTv = rootView.findViewById(id);
      if (typeApTv == null) {
        break missingId;
      }

      id = R.id.type_arrow_ap;
      ImageView typeArrowAp = rootView.findViewById(id);
      if (typeArrowAp == null) {
        break missingId;
      }

      id = R.id.type_arrow_wiremode;
      ImageView typeArrowWiremode = rootView.findViewById(id);
      if (typeArrowWiremode == null) {
        break missingId;
      }

      id = R.id.type_net_twine_iv;
      ImageView typeNetTwineIv = rootView.findViewById(id);
      if (typeNetTwineIv == null) {
        break missingId;
      }

      id = R.id.type_single_iv;
      ImageView typeSingleIv = rootView.findViewById(id);
      if (typeSingleIv == null) {
        break missingId;
      }

      id = R.id.type_single_mode;
      LinearLayout typeSingleMode = rootView.findViewById(id);
      if (typeSingleMode == null) {
        break missingId;
      }

      id = R.id.type_single_tv;
      TextView typeSingleTv = rootView.findViewById(id);
      if (typeSingleTv == null) {
        break missingId;
      }

      id = R.id.type_single_wiremode;
      ImageView typeSingleWiremode = rootView.findViewById(id);
      if (typeSingleWiremode == null) {
        break missingId;
      }

      id = R.id.type_wiremode;
      LinearLayout typeWiremode = rootView.findViewById(id);
      if (typeWiremode == null) {
        break missingId;
      }

      id = R.id.type_wiremode_tv;
      TextView typeWiremodeTv = rootView.findViewById(id);
      if (typeWiremodeTv == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's positional order; rootView and
      // addDeviceTypeRootLl here are the same object.
      return new DeviceActivityAddDeviceTypeFengBinding((LinearLayout) rootView, addDeviceTypeRootLl,
          descriptionApTv, descriptionSingleTv, descriptionWiremodeTv, scanIv, tvScan, typeAp,
          typeApIv, typeApTv, typeArrowAp, typeArrowWiremode, typeNetTwineIv, typeSingleIv,
          typeSingleMode, typeSingleTv, typeSingleWiremode, typeWiremode, typeWiremodeTv);
    }
    // Reached only after a break, with id set to the first id whose lookup returned null, so the
    // message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
