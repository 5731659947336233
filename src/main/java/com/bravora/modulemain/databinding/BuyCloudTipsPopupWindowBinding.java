/*
 * Binds the buy_cloud_tips_popup_window layout to final, typed fields for its root
 * ConstraintLayout and four child views. Either inflate method builds the view tree and passes its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind constructs an
 * instance only when every child is found, so a caller gets either all fields non-null or a
 * NullPointerException naming the first absent view.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class BuyCloudTipsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buyCloudTipsClose;

  @NonNull
  public final TextView buyCloudTipsDuration;

  @NonNull
  public final TextView buyCloudTipsInfo;

  @NonNull
  public final ImageView imageView2;

  private BuyCloudTipsPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buyCloudTipsClose, @NonNull TextView buyCloudTipsDuration,
      @NonNull TextView buyCloudTipsInfo, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.buyCloudTipsClose = buyCloudTipsClose;
    this.buyCloudTipsDuration = buyCloudTipsDuration;
    this.buyCloudTipsInfo = buyCloudTipsInfo;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCloudTipsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCloudTipsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent;
    // addView then attaches it, which throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.buy_cloud_tips_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCloudTipsPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null: if buy_cloud_tips_info is absent, id
    // still holds R.id.buy_cloud_tips_info on leaving the block, and the message ends with a name
    // of the form package:id/buy_cloud_tips_info.
    missingId: {
      id = R.id.buy_cloud_tips_close;
      ImageButton buyCloudTipsClose = rootView.findViewById(id);
      if (buyCloudTipsClose == null) {
        break missingId;
      }

      id = R.id.buy_cloud_tips_duration;
      TextView buyCloudTipsDuration = rootView.findViewById(id);
      if (buyCloudTipsDuration == null) {
        break missingId;
      }

      id = R.id.buy_cloud_tips_info;
      TextView buyCloudTipsInfo = rootView.findViewById(id);
      if (buyCloudTipsInfo == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new BuyCloudTipsPopupWindowBinding((ConstraintLayout) rootView, buyCloudTipsClose,
          buyCloudTipsDuration, buyCloudTipsInfo, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
