/*
 * Wraps the person_item_support_center layout so callers reach the company row, company name and
 * device message through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child by id and
 * creates the binding only when all three exist. bind can also be called directly on a root that
 * was already inflated, for example a recycled item view.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemSupportCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyLl;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final TextView deviceMsgTv;

  private PersonItemSupportCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companyLl, @NonNull TextView companyNameTv,
      @NonNull TextView deviceMsgTv) {
    this.rootView = rootView;
    this.companyLl = companyLl;
    this.companyNameTv = companyNameTv;
    this.deviceMsgTv = deviceMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSupportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemSupportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters while the check
    // below decides attachment. Passing true with a null parent fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.person_item_support_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemSupportCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried. The
    // exception below therefore names the first missing view: if company_ll exists but
    // company_name_tv does not, the message carries company_name_tv's full resource name.
    missingId: {
      id = R.id.company_ll;
      LinearLayout companyLl = rootView.findViewById(id);
      if (companyLl == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.device_msg_tv;
      TextView deviceMsgTv = rootView.findViewById(id);
      if (deviceMsgTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout ends in a
      // ClassCastException here rather than in the missing-id path.
      return new PersonItemSupportCenterBinding((LinearLayout) rootView, companyLl, companyNameTv,
          deviceMsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
