/*
 * Binds the gateway light tips layout, rooted in a ConstraintLayout, to typed fields. The fields
 * are a title, three numbered tip texts each paired with a description text, a plain View and one
 * more text view. inflate creates the tree from R.layout.device_dialog_gateway_light_tips and
 * hands it to bind. bind looks up all nine ids in a fixed order and either returns a complete
 * binding or throws NullPointerException naming the first id not found. The class sets no text or
 * listeners; callers fill and wire the views through the public final fields.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceDialogGatewayLightTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView x35GatewayLightTips1DecTv;

  @NonNull
  public final TextView x35GatewayLightTips1Tv;

  @NonNull
  public final TextView x35GatewayLightTips2DecTv;

  @NonNull
  public final TextView x35GatewayLightTips2Tv;

  @NonNull
  public final TextView x35GatewayLightTips3DecTv;

  @NonNull
  public final TextView x35GatewayLightTips3Tv;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View x35GatewayLightTipsDe;

  @NonNull
  public final TextView x35GatewayLightTipsKnow;

  @NonNull
  public final TextView x35GatewayLightTipsTitleTv;

  /**
   * Only bind calls this, after each of the nine lookups returned a non-null view.
   */
  private DeviceDialogGatewayLightTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView x35GatewayLightTips1DecTv, @NonNull TextView x35GatewayLightTips1Tv,
      @NonNull TextView x35GatewayLightTips2DecTv, @NonNull TextView x35GatewayLightTips2Tv,
      @NonNull TextView x35GatewayLightTips3DecTv, @NonNull TextView x35GatewayLightTips3Tv,
      @NonNull View x35GatewayLightTipsDe, @NonNull TextView x35GatewayLightTipsKnow,
      @NonNull TextView x35GatewayLightTipsTitleTv) {
    this.rootView = rootView;
    this.x35GatewayLightTips1DecTv = x35GatewayLightTips1DecTv;
    this.x35GatewayLightTips1Tv = x35GatewayLightTips1Tv;
    this.x35GatewayLightTips2DecTv = x35GatewayLightTips2DecTv;
    this.x35GatewayLightTips2Tv = x35GatewayLightTips2Tv;
    this.x35GatewayLightTips3DecTv = x35GatewayLightTips3DecTv;
    this.x35GatewayLightTips3Tv = x35GatewayLightTips3Tv;
    this.x35GatewayLightTipsDe = x35GatewayLightTipsDe;
    this.x35GatewayLightTipsKnow = x35GatewayLightTipsKnow;
    this.x35GatewayLightTipsTitleTv = x35GatewayLightTipsTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogGatewayLightTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes give no LayoutParams until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogGatewayLightTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ConstraintLayout root that bind casts,
    // not parent.
    View root = inflater.inflate(R.layout.device_dialog_gateway_light_tips, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogGatewayLightTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run tip 1, 2 and 3, each description before its tip, then the plain view, then the
    // last two. id always holds the id of the most recent lookup.
    missingId: {
      id = R.id.x35_gateway_light_tips_1_dec_tv;
      // findViewById searches rootView and its descendants. A view with this id that is not a
      // TextView makes this assignment throw ClassCastException.
      TextView x35GatewayLightTips1DecTv = rootView.findViewById(id);
      if (x35GatewayLightTips1DecTv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_1_tv;
      TextView x35GatewayLightTips1Tv = rootView.findViewById(id);
      if (x35GatewayLightTips1Tv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_2_dec_tv;
      TextView x35GatewayLightTips2DecTv = rootView.findViewById(id);
      if (x35GatewayLightTips2DecTv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_2_tv;
      TextView x35GatewayLightTips2Tv = rootView.findViewById(id);
      if (x35GatewayLightTips2Tv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_3_dec_tv;
      TextView x35GatewayLightTips3DecTv = rootView.findViewById(id);
      if (x35GatewayLightTips3DecTv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_3_tv;
      TextView x35GatewayLightTips3Tv = rootView.findViewById(id);
      if (x35GatewayLightTips3Tv == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_de;
      View x35GatewayLightTipsDe = rootView.findViewById(id);
      if (x35GatewayLightTipsDe == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_know;
      TextView x35GatewayLightTipsKnow = rootView.findViewById(id);
      if (x35GatewayLightTipsKnow == null) {
        break missingId;
      }

      id = R.id.x35_gateway_light_tips_title_tv;
      TextView x35GatewayLightTipsTitleTv = rootView.findViewById(id);
      if (x35GatewayLightTipsTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DeviceDialogGatewayLightTipsBinding((ConstraintLayout) rootView,
          x35GatewayLightTips1DecTv, x35GatewayLightTips1Tv, x35GatewayLightTips2DecTv,
          x35GatewayLightTips2Tv, x35GatewayLightTips3DecTv, x35GatewayLightTips3Tv,
          x35GatewayLightTipsDe, x35GatewayLightTipsKnow, x35GatewayLightTipsTitleTv);
    }
    // For example, if x35_gateway_light_tips_2_tv is missing, the first three lookups pass and id
    // stays at R.id.x35_gateway_light_tips_2_tv. getResourceName turns it into a name of the form
    // package:id/x35_gateway_light_tips_2_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so neither bind nor inflate ever hands out
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
