/*
 * Gives typed access to the views of the activity_x35_gateway_wired layout, so callers use final
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves nine child views by ID, stops on the first one that is absent, and hands
 * them with the root to the private constructor. The root must be a LinearLayout because bind
 * casts it. The fields are set once in the constructor and never reassigned.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35GatewayWiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final AppCompatImageView questionIv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final TextView x35GatewayWiredDeviceIdTv;

  @NonNull
  public final TextView x35GatewayWiredLightTipsTv;

  @NonNull
  public final TextView x35GatewayWiredText0;

  @NonNull
  public final TextView x35GatewayWiredText1;

  private ActivityX35GatewayWiredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull ImageView imageView, @NonNull TextView nextTv,
      @NonNull AppCompatImageView questionIv, @NonNull LinearLayout titleLayoutLl,
      @NonNull TextView x35GatewayWiredDeviceIdTv, @NonNull TextView x35GatewayWiredLightTipsTv,
      @NonNull TextView x35GatewayWiredText0, @NonNull TextView x35GatewayWiredText1) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.imageView = imageView;
    this.nextTv = nextTv;
    this.questionIv = questionIv;
    this.titleLayoutLl = titleLayoutLl;
    this.x35GatewayWiredDeviceIdTv = x35GatewayWiredDeviceIdTv;
    this.x35GatewayWiredLightTipsTv = x35GatewayWiredLightTipsTv;
    this.x35GatewayWiredText0 = x35GatewayWiredText0;
    this.x35GatewayWiredText1 = x35GatewayWiredText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35GatewayWiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35GatewayWiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. The parent, when given, only supplies fitting layout
    // params, and the addView below does the attaching. This means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_x35_gateway_wired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35GatewayWiredBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every null check breaks out of this labeled block with id still holding the ID just looked
    // up. Lookups run in field order, so if imageView and next_tv are both absent, imageView is
    // the one reported.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      AppCompatImageView questionIv = rootView.findViewById(id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.x35_gateway_wired_device_id_tv;
      TextView x35GatewayWiredDeviceIdTv = rootView.findViewById(id);
      if (x35GatewayWiredDeviceIdTv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_wired_light_tips_tv;
      TextView x35GatewayWiredLightTipsTv = rootView.findViewById(id);
      if (x35GatewayWiredLightTipsTv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_wired_text_0;
      TextView x35GatewayWiredText0 = rootView.findViewById(id);
      if (x35GatewayWiredText0 == null) {
        break missingId;
      }

      id = R.id.x35_gateway_wired_text_1;
      TextView x35GatewayWiredText1 = rootView.findViewById(id);
      if (x35GatewayWiredText1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityX35GatewayWiredBinding((LinearLayout) rootView, cancelTv, imageView,
          nextTv, questionIv, titleLayoutLl, x35GatewayWiredDeviceIdTv, x35GatewayWiredLightTipsTv,
          x35GatewayWiredText0, x35GatewayWiredText1);
    }
    // getResourceName turns the int ID into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
