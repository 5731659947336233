/*
 * Binds the views of the main_item_selcet_service_provider layout, whose root is a LinearLayout,
 * to typed final fields, so callers reach the address text, name text, arrow and type icon without
 * doing their own lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each required child by ID and builds the binding only when every one is
 * present. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSelcetServiceProviderBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object stored in serviceProviderItemLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout serviceProviderItemLl;

  @NonNull
  public final ImageView typeImageIv;

  private MainItemSelcetServiceProviderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull ImageView arrowIv, @NonNull TextView nameTv,
      @NonNull LinearLayout serviceProviderItemLl, @NonNull ImageView typeImageIv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.arrowIv = arrowIv;
    this.nameTv = nameTv;
    this.serviceProviderItemLl = serviceProviderItemLl;
    this.typeImageIv = typeImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSelcetServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSelcetServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the add is then done by hand. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_item_selcet_service_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSelcetServiceProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup. Breaking out of this block therefore leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = (TextView) rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root view itself is the item container, so no lookup is needed. A root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout serviceProviderItemLl = (LinearLayout) rootView;

      id = R.id.type_image_iv;
      ImageView typeImageIv = (ImageView) rootView.findViewById(id);
      if (typeImageIv == null) {
        break missingId;
      }

      return new MainItemSelcetServiceProviderBinding((LinearLayout) rootView, addressTv, arrowIv,
          nameTv, serviceProviderItemLl, typeImageIv);
    }
    // Example: if address_tv is found but arrow_iv is not, id still equals R.id.arrow_iv here. The
    // message then ends with its resource name in the form package:id/arrow_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
