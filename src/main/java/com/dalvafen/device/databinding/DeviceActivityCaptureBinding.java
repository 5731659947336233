/*
 * Binds the device_activity_capture layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind, and bind can also be called directly on a tree that is already
 * inflated. bind finds each required child by id and hands the results to the private constructor,
 * so a holder exists only when every view was found. The layout root must be a FrameLayout, and it
 * is exposed both through getRoot and as rootFl. All fields are final and set once, so the holder
 * keeps the same view references for its whole life.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.zxing.view.ViewfinderView;

public final class DeviceActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addManualLl;

  @NonNull
  public final TextView addManualTv;

  @NonNull
  public final LinearLayout albumLl;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final ViewfinderView finderVfv;

  @NonNull
  public final LinearLayout functionBtnLl;

  @NonNull
  public final ImageView lightIv;

  /**
   * Holds a TextView even though its name ends in Iv, and bind looks it up under R.id.light_iv2.
   */
  @NonNull
  public final TextView lightIv2;

  @NonNull
  public final LinearLayout lightLl;

  @NonNull
  public final ImageView promptIv;

  @NonNull
  public final LinearLayout promptLl;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView promptTv2;

  @NonNull
  public final FrameLayout rootFl;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DeviceActivityCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addManualLl, @NonNull TextView addManualTv,
      @NonNull LinearLayout albumLl, @NonNull TextView albumTv,
      @NonNull ViewfinderView finderVfv, @NonNull LinearLayout functionBtnLl,
      @NonNull ImageView lightIv, @NonNull TextView lightIv2, @NonNull LinearLayout lightLl,
      @NonNull ImageView promptIv, @NonNull LinearLayout promptLl, @NonNull TextView promptTv,
      @NonNull TextView promptTv2, @NonNull FrameLayout rootFl) {
    this.rootView = rootView;
    this.addManualLl = addManualLl;
    this.addManualTv = addManualTv;
    this.albumLl = albumLl;
    this.albumTv = albumTv;
    this.finderVfv = finderVfv;
    this.functionBtnLl = functionBtnLl;
    this.lightIv = lightIv;
    this.lightIv2 = lightIv2;
    this.lightLl = lightLl;
    this.promptIv = promptIv;
    this.promptLl = promptLl;
    this.promptTv = promptTv;
    this.promptTv2 = promptTv2;
    this.rootFl = rootFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it, and attach is always
    // false. inflate with attach true would return the parent, and bind would then search the
    // wrong root. Attaching happens below through addView instead, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first view that is
    // absent. For example, if add_manual_ll is found but add_manual_tv is not, id holds
    // R.id.add_manual_tv and the exception names it. Ids after the first missing one are never
    // checked.
    missingId: {
      id = R.id.add_manual_ll;
      LinearLayout addManualLl = rootView.findViewById(id);
      if (addManualLl == null) {
        break missingId;
      }

      id = R.id.add_manual_tv;
      TextView addManualTv = rootView.findViewById(id);
      if (addManualTv == null) {
        break missingId;
      }

      id = R.id.album_ll;
      LinearLayout albumLl = rootView.findViewById(id);
      if (albumLl == null) {
        break missingId;
      }

      id = R.id.album_tv;
      TextView albumTv = rootView.findViewById(id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.finder_vfv;
      ViewfinderView finderVfv = rootView.findViewById(id);
      if (finderVfv == null) {
        break missingId;
      }

      id = R.id.function_btn_ll;
      LinearLayout functionBtnLl = rootView.findViewById(id);
      if (functionBtnLl == null) {
        break missingId;
      }

      id = R.id.light_iv;
      ImageView lightIv = rootView.findViewById(id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.light_iv2;
      TextView lightIv2 = rootView.findViewById(id);
      if (lightIv2 == null) {
        break missingId;
      }

      id = R.id.light_ll;
      LinearLayout lightLl = rootView.findViewById(id);
      if (lightLl == null) {
        break missingId;
      }

      id = R.id.prompt_iv;
      ImageView promptIv = rootView.findViewById(id);
      if (promptIv == null) {
        break missingId;
      }

      id = R.id.prompt_ll;
      LinearLayout promptLl = rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv2;
      TextView promptTv2 = rootView.findViewById(id);
      if (promptTv2 == null) {
        break missingId;
      }

      // rootFl needs no lookup because it is the root itself. The cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      FrameLayout rootFl = (FrameLayout) rootView;

      return new DeviceActivityCaptureBinding((FrameLayout) rootView, addManualLl, addManualTv,
          albumLl, albumTv, finderVfv, functionBtnLl, lightIv, lightIv2, lightLl, promptIv,
          promptLl, promptTv, promptTv2, rootFl);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
