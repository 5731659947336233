/*
 * View binding for the activity_real_sim_card_help layout that does not use the data-binding
 * runtime. inflate creates the layout and passes its root to bind. bind looks up each required
 * view by ID, wraps the included title layout in its own binding, and builds an instance only when
 * all fourteen lookups succeed. Otherwise it throws a NullPointerException that names the first ID
 * it could not find.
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
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;

public final class ActivityRealSimCardHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included title layout rather than a plain view, so its child views are
   * reached through that binding.
   */
  @NonNull
  public final CommonIncludeTitleActivityBinding commonTitleBgFl;

  @NonNull
  public final View realSimCardHelpStatusIcon;

  @NonNull
  public final TextView realSimCardHelpStatusInfo;

  @NonNull
  public final TextView realSimCardHelpText1;

  @NonNull
  public final TextView realSimCardHelpText2;

  @NonNull
  public final TextView realSimCardHelpText3;

  @NonNull
  public final TextView realSimCardHelpText4;

  @NonNull
  public final TextView realSimCardHelpText5;

  @NonNull
  public final TextView realSimCardHelpText6;

  @NonNull
  public final TextView realSimCardHelpTurnToApn;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private ActivityRealSimCardHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIncludeTitleActivityBinding commonTitleBgFl,
      @NonNull View realSimCardHelpStatusIcon, @NonNull TextView realSimCardHelpStatusInfo,
      @NonNull TextView realSimCardHelpText1, @NonNull TextView realSimCardHelpText2,
      @NonNull TextView realSimCardHelpText3, @NonNull TextView realSimCardHelpText4,
      @NonNull TextView realSimCardHelpText5, @NonNull TextView realSimCardHelpText6,
      @NonNull TextView realSimCardHelpTurnToApn, @NonNull View view, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.commonTitleBgFl = commonTitleBgFl;
    this.realSimCardHelpStatusIcon = realSimCardHelpStatusIcon;
    this.realSimCardHelpStatusInfo = realSimCardHelpStatusInfo;
    this.realSimCardHelpText1 = realSimCardHelpText1;
    this.realSimCardHelpText2 = realSimCardHelpText2;
    this.realSimCardHelpText3 = realSimCardHelpText3;
    this.realSimCardHelpText4 = realSimCardHelpText4;
    this.realSimCardHelpText5 = realSimCardHelpText5;
    this.realSimCardHelpText6 = realSimCardHelpText6;
    this.realSimCardHelpTurnToApn = realSimCardHelpTurnToApn;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealSimCardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealSimCardHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. Inflating with attach
    // true would return the parent instead of the layout root that bind needs. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_real_sim_card_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealSimCardHelpBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error after the block can name the view that
    // failed.
    int id;
    // Each break jumps past the return to the error code below. Checks run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.common_title_bg_fl;
      View commonTitleBgFl = rootView.findViewById(id);
      if (commonTitleBgFl == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own IDs and can throw its own missing-view
      // error before the lookups below run.
      CommonIncludeTitleActivityBinding binding_commonTitleBgFl = CommonIncludeTitleActivityBinding.bind(commonTitleBgFl);

      id = R.id.real_sim_card_help_status_icon;
      View realSimCardHelpStatusIcon = rootView.findViewById(id);
      if (realSimCardHelpStatusIcon == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_status_info;
      TextView realSimCardHelpStatusInfo = rootView.findViewById(id);
      if (realSimCardHelpStatusInfo == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_text_1;
      TextView realSimCardHelpText1 = rootView.findViewById(id);
      if (realSimCardHelpText1 == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_text_2;
      TextView realSimCardHelpText2 = rootView.findViewById(id);
      if (realSimCardHelpText2 == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_text_3;
      TextView realSimCardHelpText3 = rootView.findViewById(id);
      if (realSimCardHelpText3 == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_text_4;
      TextView realSimCardHelpText4 = rootView.findViewById(id);
      if (realSimCardHelpText4 == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_text_5;
      TextView realSimCardHelpText5 = rootView.findViewById(id);
      if (realSimCardHelpText5 == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_text_6;
      TextView realSimCardHelpText6 = rootView.findViewById(id);
      if (realSimCardHelpText6 == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_turn_to_apn;
      TextView realSimCardHelpTurnToApn = rootView.findViewById(id);
      if (realSimCardHelpTurnToApn == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Passing any other view class
      // fails here with a ClassCastException.
      return new ActivityRealSimCardHelpBinding((ConstraintLayout) rootView, binding_commonTitleBgFl,
          realSimCardHelpStatusIcon, realSimCardHelpStatusInfo, realSimCardHelpText1,
          realSimCardHelpText2, realSimCardHelpText3, realSimCardHelpText4, realSimCardHelpText5,
          realSimCardHelpText6, realSimCardHelpTurnToApn, view, view2, view3, view4);
    }
    // getResourceName returns the full package:type/entry name, which makes the message identify
    // the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
