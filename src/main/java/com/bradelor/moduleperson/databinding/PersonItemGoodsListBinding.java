/*
 * Holds the views of a goods list row, whose LinearLayout root is exposed both as the root and as
 * goodsMsgLl, alongside a single text, ceilTv. bind finds ceilTv by id and reuses the root for
 * goodsMsgLl, so only ceilTv can be reported missing.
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

public final class PersonItemGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ceilTv;

  /**
   * Refers to the root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout goodsMsgLl;

  private PersonItemGoodsListBinding(@NonNull LinearLayout rootView, @NonNull TextView ceilTv,
      @NonNull LinearLayout goodsMsgLl) {
    this.rootView = rootView;
    this.ceilTv = ceilTv;
    this.goodsMsgLl = goodsMsgLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root; the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemGoodsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ceil_tv;
      TextView ceilTv = rootView.findViewById(id);
      if (ceilTv == null) {
        break missingId;
      }

      // This cast runs after ceilTv was found, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout goodsMsgLl = (LinearLayout) rootView;

      return new PersonItemGoodsListBinding((LinearLayout) rootView, ceilTv, goodsMsgLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
