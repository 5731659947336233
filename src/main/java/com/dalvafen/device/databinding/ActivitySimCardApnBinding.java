/*
 * Binds the views of the activity_sim_card_apn layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required view by ID and hands them all to the private constructor.
 * Every field points into the one tree returned by getRoot. If any of the twelve looked-up views
 * is absent, bind throws instead of returning a partly filled object, so no field is null once an
 * instance exists.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;

public final class ActivitySimCardApnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonIncludeTitleActivityBinding commonTitleBgFl;

  @NonNull
  public final TextView realSimCardHelpTurnToApn;

  @NonNull
  public final EditText simCardApnEdApn;

  @NonNull
  public final EditText simCardApnEdPwd;

  @NonNull
  public final EditText simCardApnEdUser;

  @NonNull
  public final Spinner simCardApnSpType;

  @NonNull
  public final TextView simCardApnText1;

  @NonNull
  public final TextView simCardApnText2;

  @NonNull
  public final TextView simCardApnTextApn;

  @NonNull
  public final TextView simCardApnTextPwd;

  @NonNull
  public final TextView simCardApnTextType;

  @NonNull
  public final TextView simCardApnTextUser;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references.
   */
  private ActivitySimCardApnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIncludeTitleActivityBinding commonTitleBgFl,
      @NonNull TextView realSimCardHelpTurnToApn, @NonNull EditText simCardApnEdApn,
      @NonNull EditText simCardApnEdPwd, @NonNull EditText simCardApnEdUser,
      @NonNull Spinner simCardApnSpType, @NonNull TextView simCardApnText1,
      @NonNull TextView simCardApnText2, @NonNull TextView simCardApnTextApn,
      @NonNull TextView simCardApnTextPwd, @NonNull TextView simCardApnTextType,
      @NonNull TextView simCardApnTextUser) {
    this.rootView = rootView;
    this.commonTitleBgFl = commonTitleBgFl;
    this.realSimCardHelpTurnToApn = realSimCardHelpTurnToApn;
    this.simCardApnEdApn = simCardApnEdApn;
    this.simCardApnEdPwd = simCardApnEdPwd;
    this.simCardApnEdUser = simCardApnEdUser;
    this.simCardApnSpType = simCardApnSpType;
    this.simCardApnText1 = simCardApnText1;
    this.simCardApnText2 = simCardApnText2;
    this.simCardApnTextApn = simCardApnTextApn;
    this.simCardApnTextPwd = simCardApnTextPwd;
    this.simCardApnTextType = simCardApnTextType;
    this.simCardApnTextUser = simCardApnTextUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimCardApnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimCardApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching. With true, inflate would return the parent instead
    // of the layout root, and bind would then search from the wrong view. Attaching is done on the
    // next lines instead.
    View root = inflater.inflate(R.layout.activity_sim_card_apn, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimCardApnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID being sought. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.common_title_bg_fl;
      View commonTitleBgFl = rootView.findViewById(id);
      if (commonTitleBgFl == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding type, so the field exposes that layout's
      // views.
      CommonIncludeTitleActivityBinding binding_commonTitleBgFl = CommonIncludeTitleActivityBinding.bind(commonTitleBgFl);

      id = R.id.real_sim_card_help_turn_to_apn;
      TextView realSimCardHelpTurnToApn = rootView.findViewById(id);
      if (realSimCardHelpTurnToApn == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_ed_apn;
      EditText simCardApnEdApn = rootView.findViewById(id);
      if (simCardApnEdApn == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_ed_pwd;
      EditText simCardApnEdPwd = rootView.findViewById(id);
      if (simCardApnEdPwd == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_ed_user;
      EditText simCardApnEdUser = rootView.findViewById(id);
      if (simCardApnEdUser == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_sp_type;
      Spinner simCardApnSpType = rootView.findViewById(id);
      if (simCardApnSpType == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_text_1;
      TextView simCardApnText1 = rootView.findViewById(id);
      if (simCardApnText1 == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_text_2;
      TextView simCardApnText2 = rootView.findViewById(id);
      if (simCardApnText2 == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_text_apn;
      TextView simCardApnTextApn = rootView.findViewById(id);
      if (simCardApnTextApn == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_text_pwd;
      TextView simCardApnTextPwd = rootView.findViewById(id);
      if (simCardApnTextPwd == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_text_type;
      TextView simCardApnTextType = rootView.findViewById(id);
      if (simCardApnTextType == null) {
        break missingId;
      }

      id = R.id.sim_card_apn_text_user;
      TextView simCardApnTextUser = rootView.findViewById(id);
      if (simCardApnTextUser == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; a root of another type fails here
      // with ClassCastException rather than the missing-view error.
      return new ActivitySimCardApnBinding((ConstraintLayout) rootView, binding_commonTitleBgFl,
          realSimCardHelpTurnToApn, simCardApnEdApn, simCardApnEdPwd, simCardApnEdUser,
          simCardApnSpType, simCardApnText1, simCardApnText2, simCardApnTextApn, simCardApnTextPwd,
          simCardApnTextType, simCardApnTextUser);
    }
    // Turns the numeric ID into its full resource name for the message. For example, a missing
    // password field gives a name ending in id/sim_card_apn_ed_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
