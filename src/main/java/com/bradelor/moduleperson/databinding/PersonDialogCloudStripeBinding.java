/*
 * Binds a LinearLayout-rooted layout that holds a Stripe CardInputWidget, a Button and three
 * TextViews to typed fields. The inflate overloads inflate R.layout.person_dialog_cloud_stripe and
 * pass the tree to bind. bind finds each view by id before building the object, and throws naming
 * the first id that is absent.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.stripe.android.view.CardInputWidget;

public final class PersonDialogCloudStripeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Typed as Stripe's CardInputWidget, so bind's cast requires that class or a subclass at
   * R.id.card_input_widget.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private PersonDialogCloudStripeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull CardInputWidget cardInputWidget,
      @NonNull Button confirmBtn, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.cardInputWidget = cardInputWidget;
    this.confirmBtn = confirmBtn;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogCloudStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogCloudStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.person_dialog_cloud_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogCloudStripeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel_tv, card_input_widget, confirm_btn, tips_tv, title_tv in that order. id
    // is updated before each one, so a break leaves it on the first absent view.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.card_input_widget;
      CardInputWidget cardInputWidget = (CardInputWidget) rootView.findViewById(id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout; the five child
      // views are already known to be non-null here.
      return new PersonDialogCloudStripeBinding((LinearLayout) rootView, cancelTv, cardInputWidget,
          confirmBtn, tipsTv, titleTv);
    }
    // getResourceName converts the failing id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
