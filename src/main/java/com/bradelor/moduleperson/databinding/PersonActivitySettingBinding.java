/*
 * Gives typed access to the person_activity_setting layout: a LinearLayout found by the ID
 * relayout and a JARecyclerView, next to the LinearLayout root. inflate builds the tree and always
 * passes the root to bind. bind resolves both IDs in order and throws on the first one that is
 * absent.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relayout;

  @NonNull
  public final JARecyclerView settingRecyclerview;

  private PersonActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relayout, @NonNull JARecyclerView settingRecyclerview) {
    this.rootView = rootView;
    this.relayout = relayout;
    this.settingRecyclerview = settingRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's root; parent then only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.relayout;
      LinearLayout relayout = rootView.findViewById(id);
      if (relayout == null) {
        break missingId;
      }

      id = R.id.setting_recyclerview;
      JARecyclerView settingRecyclerview = rootView.findViewById(id);
      if (settingRecyclerview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PersonActivitySettingBinding((LinearLayout) rootView, relayout,
          settingRecyclerview);
    }
    // id still holds the failed ID: relayout if the first lookup missed, setting_recyclerview if
    // only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
