/*
 * Wraps the company group row layout, a LinearLayout root holding an arrow image and a company
 * name text, and exposes those views as final fields. Callers either inflate the layout through
 * one of the inflate overloads, both of which end in bind, or pass an already inflated view to
 * bind directly. bind looks up each child by id once, so later access needs no further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemCompanyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView companyNameExpandTv;

  private PersonItemCompanyGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView companyNameExpandTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.companyNameExpandTv = companyNameExpandTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemCompanyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCompanyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // still letting the parent supply layout parameters. The root is added by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_company_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCompanyGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up last, so when a lookup comes back null the break lands
    // below with that id and the exception names the missing view's resource.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.company_name_expand_tv;
      TextView companyNameExpandTv = rootView.findViewById(id);
      if (companyNameExpandTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new PersonItemCompanyGroupBinding((LinearLayout) rootView, arrowIv,
          companyNameExpandTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
