/*
 * Binds the device_activity_cloud_promotion layout, whose FrameLayout root holds one ImageView and
 * two TextViews. inflate creates the tree and passes its root to bind, which finds the three
 * children by id and returns the holder, or throws when one is absent.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityCloudPromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView advIv;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView useTv;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private DeviceActivityCloudPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView advIv, @NonNull TextView buyTv, @NonNull TextView useTv) {
    this.rootView = rootView;
    this.advIv = advIv;
    this.buyTv = buyTv;
    this.useTv = useTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root is returned for bind. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.device_activity_cloud_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first missing view, for example R.id.buy_tv when adv_iv exists but
    // buy_tv does not.
    missingId: {
      id = R.id.adv_iv;
      ImageView advIv = rootView.findViewById(id);
      if (advIv == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = rootView.findViewById(id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.use_tv;
      TextView useTv = rootView.findViewById(id);
      if (useTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DeviceActivityCloudPromotionBinding((FrameLayout) rootView, advIv, buyTv, useTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
