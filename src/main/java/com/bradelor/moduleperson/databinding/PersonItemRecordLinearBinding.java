/*
 * Holds the same three view references as PersonItemRecordBinding, but reads them from the
 * person_item_record_linear layout. inflate builds the tree and hands it to bind. bind casts the
 * LinearLayout root, finds the time TextView and the ImageView by id, and throws if either is
 * missing, so every public field is set on success.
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

public final class PersonItemRecordLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind stores the root LinearLayout here as well as in rootView.
   */
  @NonNull
  public final LinearLayout itemRecordLl;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final ImageView spanshotIv;

  private PersonItemRecordLinearBinding(@NonNull LinearLayout rootView,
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
  public static PersonItemRecordLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemRecordLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens in the branch
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_record_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemRecordLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException, not
      // with the missing-view message.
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

      return new PersonItemRecordLinearBinding((LinearLayout) rootView, itemRecordLl, recordTimeTv,
          spanshotIv);
    }
    // id is left at the lookup that failed; for example, if record_time_tv is found but
    // spanshot_iv is not, the message names spanshot_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
