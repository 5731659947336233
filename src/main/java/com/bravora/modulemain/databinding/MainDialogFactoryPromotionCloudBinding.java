/*
 * Binds the twelve named children of the main_dialog_factory_promotion_cloud layout, plus its
 * LinearLayout root, to typed fields. Both inflate methods create the view without letting the
 * inflater attach it, then pass it to bind. bind finds each child by id in a fixed order, keeping
 * the last id it tried. It throws on the first child that is missing, so the order of the checks
 * decides which id the error names when several are absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogFactoryPromotionCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView cloudDaysTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView notTipIv;

  @NonNull
  public final LinearLayout notTipLl;

  /**
   * Typed as RelativeLayout, despite the Ll in its name; the type is what bind checks against.
   */
  @NonNull
  public final RelativeLayout packageLl;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final FrameLayout titleFl;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so callers only get instances through bind or inflate, with every field already
   * resolved and non-null.
   */
  private MainDialogFactoryPromotionCloudBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView cloudDaysTv, @NonNull TextView confirmTv,
      @NonNull TextView daysTv, @NonNull TextView descriptionTv, @NonNull ImageView notTipIv,
      @NonNull LinearLayout notTipLl, @NonNull RelativeLayout packageLl, @NonNull TextView promptTv,
      @NonNull FrameLayout titleFl, @NonNull ImageView titleIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.cloudDaysTv = cloudDaysTv;
    this.confirmTv = confirmTv;
    this.daysTv = daysTv;
    this.descriptionTv = descriptionTv;
    this.notTipIv = notTipIv;
    this.notTipLl = notTipLl;
    this.packageLl = packageLl;
    this.promptTv = promptTv;
    this.titleFl = titleFl;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFactoryPromotionCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root's
    // layout_ attributes have no parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFactoryPromotionCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes layout params here. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.main_dialog_factory_promotion_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFactoryPromotionCloudBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search only this root's subtree, so ids such as close_iv that also appear in other
      // layouts cannot pick up a view from a different screen.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cloud_days_tv;
      TextView cloudDaysTv = rootView.findViewById(id);
      if (cloudDaysTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.days_tv;
      TextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.not_tip_iv;
      ImageView notTipIv = rootView.findViewById(id);
      if (notTipIv == null) {
        break missingId;
      }

      id = R.id.not_tip_ll;
      LinearLayout notTipLl = rootView.findViewById(id);
      if (notTipLl == null) {
        break missingId;
      }

      id = R.id.package_ll;
      // findViewById casts to the variable's type, so package_ll must be a RelativeLayout in the
      // layout, or this line throws ClassCastException instead of reporting a missing id.
      RelativeLayout packageLl = rootView.findViewById(id);
      if (packageLl == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.title_fl;
      FrameLayout titleFl = rootView.findViewById(id);
      if (titleFl == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws here even when all twelve
      // children were found.
      return new MainDialogFactoryPromotionCloudBinding((LinearLayout) rootView, closeIv,
          cloudDaysTv, confirmTv, daysTv, descriptionTv, notTipIv, notTipLl, packageLl, promptTv,
          titleFl, titleIv, titleTv);
    }
    // For example, if the first eight lookups succeed and prompt_tv is absent, id still holds
    // prompt_tv, and the message reads "Missing required view with ID: " followed by its
    // package:id/prompt_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
