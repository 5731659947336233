/*
 * Inflates or wraps the service-provider detail layout and gives typed access to its root
 * LinearLayout and twenty child views: fourteen TextViews, three LinearLayouts, a RatingBar and
 * two ImageViews. Both inflate overloads hand the inflated root to bind, which looks up every
 * child by resource ID in one fixed order. bind either builds a fully populated instance or
 * throws, naming the first missing ID. Nothing is looked up again afterwards: callers keep the
 * binding and read its final fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivityServiceProviderDetailLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final TextView addressTitleTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView descriptionTitleTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView gocallTv;

  @NonNull
  public final TextView gohereTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final TextView phoneTitleTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTitleTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final ImageView typeImageIv;

  @NonNull
  public final ImageView typeSmallImageIv;

  @NonNull
  public final TextView workTimeTitleTv;

  @NonNull
  public final TextView workTimeTv;

  @NonNull
  public final TextView workYearTv;

  /**
   * Takes the root first, then the children in the same order bind resolves them; only bind calls
   * it, after all twenty lookups succeed.
   */
  private MainActivityServiceProviderDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLl, @NonNull TextView addressTitleTv,
      @NonNull TextView addressTv, @NonNull TextView descriptionTitleTv,
      @NonNull TextView descriptionTv, @NonNull TextView gocallTv, @NonNull TextView gohereTv,
      @NonNull TextView nameTv, @NonNull LinearLayout phoneLl, @NonNull TextView phoneTitleTv,
      @NonNull TextView phoneTv, @NonNull RatingBar ratingbar, @NonNull LinearLayout remarkLl,
      @NonNull TextView remarkTitleTv, @NonNull TextView remarkTv, @NonNull ImageView typeImageIv,
      @NonNull ImageView typeSmallImageIv, @NonNull TextView workTimeTitleTv,
      @NonNull TextView workTimeTv, @NonNull TextView workYearTv) {
    this.rootView = rootView;
    this.addressLl = addressLl;
    this.addressTitleTv = addressTitleTv;
    this.addressTv = addressTv;
    this.descriptionTitleTv = descriptionTitleTv;
    this.descriptionTv = descriptionTv;
    this.gocallTv = gocallTv;
    this.gohereTv = gohereTv;
    this.nameTv = nameTv;
    this.phoneLl = phoneLl;
    this.phoneTitleTv = phoneTitleTv;
    this.phoneTv = phoneTv;
    this.ratingbar = ratingbar;
    this.remarkLl = remarkLl;
    this.remarkTitleTv = remarkTitleTv;
    this.remarkTv = remarkTv;
    this.typeImageIv = typeImageIv;
    this.typeSmallImageIv = typeSmallImageIv;
    this.workTimeTitleTv = workTimeTitleTv;
    this.workTimeTv = workTimeTv;
    this.workYearTv = workYearTv;
  }

  /**
   * Returns the root handed to bind, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityServiceProviderDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): inflated without a parent and not attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static MainActivityServiceProviderDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attachToRoot is false, so the
    // inflater returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.main_activity_service_provider_detail_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps bind working on the inflated root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityServiceProviderDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this label skips the constructor call and falls to the error path below; normal
    // completion always returns from inside the block.
    missingId: {
      id = R.id.address_ll;
      LinearLayout addressLl = rootView.findViewById(id);
      if (addressLl == null) {
        break missingId;
      }

      id = R.id.address_title_tv;
      TextView addressTitleTv = rootView.findViewById(id);
      if (addressTitleTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.description_title_tv;
      TextView descriptionTitleTv = rootView.findViewById(id);
      if (descriptionTitleTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.gocall_tv;
      TextView gocallTv = rootView.findViewById(id);
      if (gocallTv == null) {
        break missingId;
      }

      id = R.id.gohere_tv;
      TextView gohereTv = rootView.findViewById(id);
      if (gohereTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_ll;
      LinearLayout phoneLl = rootView.findViewById(id);
      if (phoneLl == null) {
        break missingId;
      }

      id = R.id.phone_title_tv;
      TextView phoneTitleTv = rootView.findViewById(id);
      if (phoneTitleTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = rootView.findViewById(id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_title_tv;
      TextView remarkTitleTv = rootView.findViewById(id);
      if (remarkTitleTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.type_image_iv;
      ImageView typeImageIv = rootView.findViewById(id);
      if (typeImageIv == null) {
        break missingId;
      }

      id = R.id.type_small_image_iv;
      ImageView typeSmallImageIv = rootView.findViewById(id);
      if (typeSmallImageIv == null) {
        break missingId;
      }

      id = R.id.work_time_title_tv;
      TextView workTimeTitleTv = rootView.findViewById(id);
      if (workTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.work_time_tv;
      TextView workTimeTv = rootView.findViewById(id);
      if (workTimeTv == null) {
        break missingId;
      }

      id = R.id.work_year_tv;
      TextView workYearTv = rootView.findViewById(id);
      if (workYearTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child exists.
      return new MainActivityServiceProviderDetailLayoutBinding((LinearLayout) rootView, addressLl,
          addressTitleTv, addressTv, descriptionTitleTv, descriptionTv, gocallTv, gohereTv, nameTv,
          phoneLl, phoneTitleTv, phoneTv, ratingbar, remarkLl, remarkTitleTv, remarkTv, typeImageIv,
          typeSmallImageIv, workTimeTitleTv, workTimeTv, workYearTv);
    }
    // Converts the stored numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
