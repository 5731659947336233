/*
 * Binds the two child views of the person_activity_privacy_setting layout, a JARecyclerView and a
 * TextView, under a LinearLayout root. Both inflate methods finish in bind, which looks up the
 * recycler view first and the tips text second. It throws a NullPointerException naming the first
 * id it cannot find, and builds the binding only when both views exist.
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
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView privacySettingRecyclerview;

  @NonNull
  public final TextView tipsTv;

  private PersonActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView privacySettingRecyclerview, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.privacySettingRecyclerview = privacySettingRecyclerview;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater so parent only supplies LayoutParams. The root is added by
    // hand when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.privacy_setting_recyclerview;
      JARecyclerView privacySettingRecyclerview = rootView.findViewById(id);
      if (privacySettingRecyclerview == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout, and it is reached only after both
      // lookups succeed.
      return new PersonActivityPrivacySettingBinding((LinearLayout) rootView,
          privacySettingRecyclerview, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
