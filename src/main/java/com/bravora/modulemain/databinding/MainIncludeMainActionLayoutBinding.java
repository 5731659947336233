/*
 * Binds the main_include_main_action_layout resource, a LinearLayout root holding grouped entries
 * such as cloud, cut picture, demo center, device, map, person center, store and online kf. Each
 * entry has its container, icon and label exposed as final fields. inflate creates the tree and
 * passes its root to bind. bind performs 25 id lookups in a fixed order and takes one more field,
 * mainContentLl, from the root itself. Any missing child aborts with an exception naming it.
 * Nothing is cached outside the instance, so each bind call walks the tree again and returns a new
 * object.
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

public final class MainIncludeMainActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudLl;

  @NonNull
  public final LinearLayout cutPicLl;

  @NonNull
  public final LinearLayout demoCenterLl;

  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final ImageView mainCloudIv;

  @NonNull
  public final TextView mainCloudTv;

  /**
   * Same object as rootView; bind takes it from the root rather than by id, so the resource's root
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout mainContentLl;

  @NonNull
  public final ImageView mainCutPicIv;

  @NonNull
  public final TextView mainCutPicTv;

  @NonNull
  public final ImageView mainDemosCenterIv;

  @NonNull
  public final TextView mainDemosCenterTv;

  @NonNull
  public final ImageView mainMapIv;

  @NonNull
  public final TextView mainMapTv;

  @NonNull
  public final ImageView mainMyDeviceIv;

  @NonNull
  public final TextView mainMyDeviceTv;

  @NonNull
  public final ImageView mainPersonCenterIv;

  @NonNull
  public final LinearLayout mainPersonCenterLl;

  /**
   * Looked up like any other child; it is required, so a layout without this view cannot be bound.
   */
  @NonNull
  public final ImageView mainPersonCenterRedCircleIv;

  @NonNull
  public final TextView mainPersonCenterTv;

  @NonNull
  public final ImageView mainStoreIv;

  @NonNull
  public final TextView mainStoreTv;

  @NonNull
  public final LinearLayout mapLl;

  @NonNull
  public final ImageView onlineKfIv;

  @NonNull
  public final LinearLayout onlineKfLl;

  @NonNull
  public final TextView onlineKfTv;

  @NonNull
  public final LinearLayout storeLl;

  /**
   * Private and purely storing: all 26 public fields plus rootView arrive already checked by bind,
   * in the same order as its lookups.
   */
  private MainIncludeMainActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudLl, @NonNull LinearLayout cutPicLl,
      @NonNull LinearLayout demoCenterLl, @NonNull LinearLayout deviceLl,
      @NonNull ImageView mainCloudIv, @NonNull TextView mainCloudTv,
      @NonNull LinearLayout mainContentLl, @NonNull ImageView mainCutPicIv,
      @NonNull TextView mainCutPicTv, @NonNull ImageView mainDemosCenterIv,
      @NonNull TextView mainDemosCenterTv, @NonNull ImageView mainMapIv,
      @NonNull TextView mainMapTv, @NonNull ImageView mainMyDeviceIv,
      @NonNull TextView mainMyDeviceTv, @NonNull ImageView mainPersonCenterIv,
      @NonNull LinearLayout mainPersonCenterLl, @NonNull ImageView mainPersonCenterRedCircleIv,
      @NonNull TextView mainPersonCenterTv, @NonNull ImageView mainStoreIv,
      @NonNull TextView mainStoreTv, @NonNull LinearLayout mapLl, @NonNull ImageView onlineKfIv,
      @NonNull LinearLayout onlineKfLl, @NonNull TextView onlineKfTv,
      @NonNull LinearLayout storeLl) {
    this.rootView = rootView;
    this.cloudLl = cloudLl;
    this.cutPicLl = cutPicLl;
    this.demoCenterLl = demoCenterLl;
    this.deviceLl = deviceLl;
    this.mainCloudIv = mainCloudIv;
    this.mainCloudTv = mainCloudTv;
    this.mainContentLl = mainContentLl;
    this.mainCutPicIv = mainCutPicIv;
    this.mainCutPicTv = mainCutPicTv;
    this.mainDemosCenterIv = mainDemosCenterIv;
    this.mainDemosCenterTv = mainDemosCenterTv;
    this.mainMapIv = mainMapIv;
    this.mainMapTv = mainMapTv;
    this.mainMyDeviceIv = mainMyDeviceIv;
    this.mainMyDeviceTv = mainMyDeviceTv;
    this.mainPersonCenterIv = mainPersonCenterIv;
    this.mainPersonCenterLl = mainPersonCenterLl;
    this.mainPersonCenterRedCircleIv = mainPersonCenterRedCircleIv;
    this.mainPersonCenterTv = mainPersonCenterTv;
    this.mainStoreIv = mainStoreIv;
    this.mainStoreTv = mainStoreTv;
    this.mapLl = mapLl;
    this.onlineKfIv = onlineKfIv;
    this.onlineKfLl = onlineKfLl;
    this.onlineKfTv = onlineKfTv;
    this.storeLl = storeLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the same instance as mainContentLl.
    return rootView;
  }

  @NonNull
  public static MainIncludeMainActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; attaching is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeMainActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it without attaching. A
    // true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.main_include_main_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeMainActionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Every lookup writes its id before searching, so on a break id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.cloud_ll;
      // findViewById searches the root and its descendants, returning the first match, so a
      // duplicated id binds whichever view appears first in the tree.
      LinearLayout cloudLl = rootView.findViewById(id);
      if (cloudLl == null) {
        break missingId;
      }

      id = R.id.cut_pic_ll;
      LinearLayout cutPicLl = rootView.findViewById(id);
      if (cutPicLl == null) {
        break missingId;
      }

      id = R.id.demo_center_ll;
      LinearLayout demoCenterLl = rootView.findViewById(id);
      if (demoCenterLl == null) {
        break missingId;
      }

      id = R.id.device_ll;
      LinearLayout deviceLl = rootView.findViewById(id);
      if (deviceLl == null) {
        break missingId;
      }

      id = R.id.main_cloud_iv;
      ImageView mainCloudIv = rootView.findViewById(id);
      if (mainCloudIv == null) {
        break missingId;
      }

      id = R.id.main_cloud_tv;
      TextView mainCloudTv = rootView.findViewById(id);
      if (mainCloudTv == null) {
        break missingId;
      }

      // The cast sits after the first six lookups. A root missing cloud_ll fails with
      // NullPointerException, while a complete tree under a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout mainContentLl = (LinearLayout) rootView;

      id = R.id.main_cut_pic_iv;
      ImageView mainCutPicIv = rootView.findViewById(id);
      if (mainCutPicIv == null) {
        break missingId;
      }

      id = R.id.main_cut_pic_tv;
      TextView mainCutPicTv = rootView.findViewById(id);
      if (mainCutPicTv == null) {
        break missingId;
      }

      id = R.id.main_demos_center_iv;
      ImageView mainDemosCenterIv = rootView.findViewById(id);
      if (mainDemosCenterIv == null) {
        break missingId;
      }

      id = R.id.main_demos_center_tv;
      TextView mainDemosCenterTv = rootView.findViewById(id);
      if (mainDemosCenterTv == null) {
        break missingId;
      }

      id = R.id.main_map_iv;
      ImageView mainMapIv = rootView.findViewById(id);
      if (mainMapIv == null) {
        break missingId;
      }

      id = R.id.main_map_tv;
      TextView mainMapTv = rootView.findViewById(id);
      if (mainMapTv == null) {
        break missingId;
      }

      id = R.id.main_my_device_iv;
      ImageView mainMyDeviceIv = rootView.findViewById(id);
      if (mainMyDeviceIv == null) {
        break missingId;
      }

      id = R.id.main_my_device_tv;
      TextView mainMyDeviceTv = rootView.findViewById(id);
      if (mainMyDeviceTv == null) {
        break missingId;
      }

      id = R.id.main_person_center_iv;
      ImageView mainPersonCenterIv = rootView.findViewById(id);
      if (mainPersonCenterIv == null) {
        break missingId;
      }

      id = R.id.main_person_center_ll;
      // The person center container is found by id like the icon and label beside it, so all three
      // must exist.
      LinearLayout mainPersonCenterLl = rootView.findViewById(id);
      if (mainPersonCenterLl == null) {
        break missingId;
      }

      id = R.id.main_person_center_red_circle_iv;
      ImageView mainPersonCenterRedCircleIv = rootView.findViewById(id);
      if (mainPersonCenterRedCircleIv == null) {
        break missingId;
      }

      id = R.id.main_person_center_tv;
      TextView mainPersonCenterTv = rootView.findViewById(id);
      if (mainPersonCenterTv == null) {
        break missingId;
      }

      id = R.id.main_store_iv;
      ImageView mainStoreIv = rootView.findViewById(id);
      if (mainStoreIv == null) {
        break missingId;
      }

      id = R.id.main_store_tv;
      TextView mainStoreTv = rootView.findViewById(id);
      if (mainStoreTv == null) {
        break missingId;
      }

      id = R.id.map_ll;
      LinearLayout mapLl = rootView.findViewById(id);
      if (mapLl == null) {
        break missingId;
      }

      id = R.id.online_kf_iv;
      ImageView onlineKfIv = rootView.findViewById(id);
      if (onlineKfIv == null) {
        break missingId;
      }

      id = R.id.online_kf_ll;
      LinearLayout onlineKfLl = rootView.findViewById(id);
      if (onlineKfLl == null) {
        break missingId;
      }

      id = R.id.online_kf_tv;
      TextView onlineKfTv = rootView.findViewById(id);
      if (onlineKfTv == null) {
        break missingId;
      }

      id = R.id.store_ll;
      LinearLayout storeLl = rootView.findViewById(id);
      if (storeLl == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; argument order must match the constructor's
      // parameter list exactly, since many neighbours share a type and a swap would still compile.
      return new MainIncludeMainActionLayoutBinding((LinearLayout) rootView, cloudLl, cutPicLl,
          demoCenterLl, deviceLl, mainCloudIv, mainCloudTv, mainContentLl, mainCutPicIv,
          mainCutPicTv, mainDemosCenterIv, mainDemosCenterTv, mainMapIv, mainMapTv, mainMyDeviceIv,
          mainMyDeviceTv, mainPersonCenterIv, mainPersonCenterLl, mainPersonCenterRedCircleIv,
          mainPersonCenterTv, mainStoreIv, mainStoreTv, mapLl, onlineKfIv, onlineKfLl, onlineKfTv,
          storeLl);
    }
    // Runs only after a break. If, say, only store_ll were missing, all earlier views would be
    // found and the message would end with the full resource name of store_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
