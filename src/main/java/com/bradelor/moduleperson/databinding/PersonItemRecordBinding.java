/*
 * Binds the person_item_record layout, a LinearLayout root holding a TextView and an ImageView,
 * into one object with typed fields. The inflate overloads build the tree and pass it to bind.
 * bind casts the root, looks up both children by id, and throws an exception naming the first one
 * that is absent.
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

public final class PersonItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind puts the cast root into both fields.
   */
  @NonNull
  public final LinearLayout itemRecordLl;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final ImageView spanshotIv;

  private PersonItemRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRecordLl, @NonNull TextView recordTimeTv,
      @NonNull ImageView spanshotIv) {
    this.rootView = rootView;
    this.itemRecordLl = itemRecordLl;
    this.recordTimeTv = recordTimeTv;
    this.spanshotIv = spanshotIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout params
    // without attaching; the explicit addView below attaches only when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException
      // before any child lookup runs.
      LinearLayout itemRecordLl = (LinearLayout) rootView;

      id = R.id.record_time_tv;
      TextView recordTimeTv = rootView.findViewById(id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.spanshot_iv;
      ImageView spanshotIv = rootView.findViewById(id);
      if (spanshotIv == null) {
        break missingId;
      }

      return new PersonItemRecordBinding((LinearLayout) rootView, itemRecordLl, recordTimeTv,
          spanshotIv);
    }
    // Reached only through a break; id is the resource id whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
