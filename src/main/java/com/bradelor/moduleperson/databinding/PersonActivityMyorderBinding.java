/*
 * Binds the layout person_activity_myorder, rooted at a LinearLayout, to two CardView and two
 * TextView fields. inflate creates the view tree and calls bind. bind finds the four children by
 * ID, stops at the first one that is absent, and passes them to the private constructor, after
 * which the fields never change.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityMyorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cloudStoreCv;

  @NonNull
  public final TextView cloudStoreEnterTv;

  @NonNull
  public final CardView iot4GCv;

  @NonNull
  public final TextView iot4GEnterTv;

  private PersonActivityMyorderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cloudStoreCv, @NonNull TextView cloudStoreEnterTv,
      @NonNull CardView iot4GCv, @NonNull TextView iot4GEnterTv) {
    this.rootView = rootView;
    this.cloudStoreCv = cloudStoreCv;
    this.cloudStoreEnterTv = cloudStoreEnterTv;
    this.iot4GCv = iot4GCv;
    this.iot4GEnterTv = iot4GEnterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityMyorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout parameters; the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_myorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityMyorderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findViewById searches every descendant of rootView, not only its direct children, so these
      // views may sit at any depth inside the layout.
      id = R.id.cloudStore_cv;
      CardView cloudStoreCv = rootView.findViewById(id);
      if (cloudStoreCv == null) {
        break missingId;
      }

      id = R.id.cloud_store_enter_tv;
      TextView cloudStoreEnterTv = rootView.findViewById(id);
      if (cloudStoreEnterTv == null) {
        break missingId;
      }

      id = R.id.iot_4G_cv;
      CardView iot4GCv = rootView.findViewById(id);
      if (iot4GCv == null) {
        break missingId;
      }

      id = R.id.iot_4G_enter_tv;
      TextView iot4GEnterTv = rootView.findViewById(id);
      if (iot4GEnterTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise it throws a ClassCastException
      // after all four lookups have succeeded.
      return new PersonActivityMyorderBinding((LinearLayout) rootView, cloudStoreCv, cloudStoreEnterTv,
          iot4GCv, iot4GEnterTv);
    }
    // For example, if iot_4G_cv is absent, cloudStore_cv and cloud_store_enter_tv were already
    // found, and the message names iot_4G_cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
