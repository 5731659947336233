/*
 * Wraps the person_item_x35_cloud_rebindv2 layout, whose CardView root holds a check image, an
 * item row and order-name and time texts. The inflate overloads create the tree and give the root
 * to bind. bind looks up all four children by id in a fixed order and builds the binding only when
 * each one is found. Any miss ends in a NullPointerException naming the first absent id.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemX35CloudRebindv2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView orderNameTv;

  @NonNull
  public final TextView timeTv;

  private PersonItemX35CloudRebindv2Binding(@NonNull CardView rootView,
      @NonNull ImageView checkIv, @NonNull LinearLayout itemLl, @NonNull TextView orderNameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.itemLl = itemLl;
    this.orderNameTv = orderNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemX35CloudRebindv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemX35CloudRebindv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView runs only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.person_item_x35_cloud_rebindv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemX35CloudRebindv2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run check_iv, item_ll, order_name_tv, then time_tv. id keeps the last value
    // tried, so if item_ll and time_tv are both absent, the message reports item_ll.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.order_name_tv;
      TextView orderNameTv = rootView.findViewById(id);
      if (orderNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast to CardView with no prior check, so a layout whose root has a different
      // type fails here with a ClassCastException.
      return new PersonItemX35CloudRebindv2Binding((CardView) rootView, checkIv, itemLl,
          orderNameTv, timeTv);
    }
    // getResourceName turns the failed int id into its full package-qualified name so the message
    // is readable. An id that is not defined in the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
