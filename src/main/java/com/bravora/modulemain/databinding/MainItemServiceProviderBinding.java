/*
 * Binds the main_item_service_provider row to typed fields covering name, address, mobile and
 * distance texts, a next arrow, a type icon and an AutoNextLineLinearlayout description container.
 * inflate creates the layout and passes the root to bind. bind resolves the seven required
 * children in a fixed order and throws on the first one that is absent. The LinearLayout root is
 * stored twice, as rootView for getRoot and as serviceProviderItemLl.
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
import com.bravora.modulemain.widget.AutoNextLineLinearlayout;

public final class MainItemServiceProviderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as serviceProviderItemLl, because bind casts the
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AutoNextLineLinearlayout descriptionLl;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final LinearLayout serviceProviderItemLl;

  @NonNull
  public final ImageView typeImageIv;

  private MainItemServiceProviderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull AutoNextLineLinearlayout descriptionLl,
      @NonNull TextView distanceTv, @NonNull TextView mobileTv, @NonNull TextView nameTv,
      @NonNull ImageView nextIv, @NonNull LinearLayout serviceProviderItemLl,
      @NonNull ImageView typeImageIv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.descriptionLl = descriptionLl;
    this.distanceTv = distanceTv;
    this.mobileTv = mobileTv;
    this.nameTv = nameTv;
    this.nextIv = nextIv;
    this.serviceProviderItemLl = serviceProviderItemLl;
    this.typeImageIv = typeImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The root is created with parent's layout
    // params and added separately when the flag is true. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_item_service_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemServiceProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first null. A layout lacking both mobile_tv and
    // next_iv therefore reports only mobile_tv.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = (TextView) rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.description_ll;
      // The cast needs the view with this ID to be an AutoNextLineLinearlayout. A view of another
      // class fails with ClassCastException instead of the missing-view message.
      AutoNextLineLinearlayout descriptionLl = (AutoNextLineLinearlayout) rootView.findViewById(id);
      if (descriptionLl == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = (TextView) rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = (TextView) rootView.findViewById(id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = (ImageView) rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by ID, so this step never breaks out of the
      // block.
      LinearLayout serviceProviderItemLl = (LinearLayout) rootView;

      id = R.id.type_image_iv;
      ImageView typeImageIv = (ImageView) rootView.findViewById(id);
      if (typeImageIv == null) {
        break missingId;
      }

      return new MainItemServiceProviderBinding((LinearLayout) rootView, addressTv, descriptionLl,
          distanceTv, mobileTv, nameTv, nextIv, serviceProviderItemLl, typeImageIv);
    }
    // Example: if distance_tv is absent, id holds R.id.distance_tv, and getResourceName turns it
    // into a name like package:id/distance_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
