/*
 * Binds the main_activity_lte_package layout, giving typed access to its ViewPager and TabLayout
 * under a LinearLayout root. inflate builds the view tree and then calls bind, which checks both
 * children by ID and throws a NullPointerException naming the first one absent. This class only
 * holds the two references and does not link the tabs to the pager.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;

public final class MainActivityLtePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager packageListVp;

  @NonNull
  public final TabLayout packageTypeTl;

  private MainActivityLtePackageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager packageListVp, @NonNull TabLayout packageTypeTl) {
    this.rootView = rootView;
    this.packageListVp = packageListVp;
    this.packageTypeTl = packageTypeTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLtePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLtePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attachment happens below, so bind always
    // receives the layout's own root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_lte_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLtePackageBinding bind(@NonNull View rootView) {
    int id;
    // The pager ID is checked before the tab ID, so when both views are absent the message names
    // package_list_vp.
    missingId: {
      id = R.id.package_list_vp;
      ViewPager packageListVp = rootView.findViewById(id);
      if (packageListVp == null) {
        break missingId;
      }

      id = R.id.package_type_tl;
      TabLayout packageTypeTl = rootView.findViewById(id);
      if (packageTypeTl == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException if it is handed
      // a view that is not a LinearLayout.
      return new MainActivityLtePackageBinding((LinearLayout) rootView, packageListVp,
          packageTypeTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
