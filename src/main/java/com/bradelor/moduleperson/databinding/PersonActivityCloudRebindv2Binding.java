/*
 * Binds the person_activity_cloud_rebindv2 layout in the same way: an inflate overload inflates
 * it, bind finds cloud_recyclerview and rebind_btn under the root, and the private constructor
 * stores them, with a NullPointerException naming the first missing ID.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivityCloudRebindv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView cloudRecyclerview;

  @NonNull
  public final Button rebindBtn;

  /**
   * Not looked up by ID: it is the root view itself, so rootLl and getRoot always return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLl;

  private PersonActivityCloudRebindv2Binding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView cloudRecyclerview, @NonNull Button rebindBtn,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.cloudRecyclerview = cloudRecyclerview;
    this.rebindBtn = rebindBtn;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityCloudRebindv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCloudRebindv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the order-pay binding, parent only supplies layout params here; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_cloud_rebindv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityCloudRebindv2Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID when leaving the block.
    int id;
    missingId: {
      id = R.id.cloud_recyclerview;
      JARecyclerView cloudRecyclerview = rootView.findViewById(id);
      if (cloudRecyclerview == null) {
        break missingId;
      }

      id = R.id.rebind_btn;
      Button rebindBtn = rootView.findViewById(id);
      if (rebindBtn == null) {
        break missingId;
      }

      // The same object as the root, cast a second time; if the root is not a LinearLayout, this
      // line throws ClassCastException after both lookups succeeded.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new PersonActivityCloudRebindv2Binding((LinearLayout) rootView, cloudRecyclerview,
          rebindBtn, rootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
