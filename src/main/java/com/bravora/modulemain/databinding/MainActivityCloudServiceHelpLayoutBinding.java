/*
 * Gives typed access to the main_activity_cloud_service_help_layout layout, a LinearLayout root
 * holding one WebView. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds the WebView by id and builds the instance, or throws NullPointerException naming that id
 * if it is missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivityCloudServiceHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView cloudHelpWv;

  private MainActivityCloudServiceHelpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView cloudHelpWv) {
    this.rootView = rootView;
    this.cloudHelpWv = cloudHelpWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityCloudServiceHelpLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCloudServiceHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent without being attached by the inflater; addView
    // attaches it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_cloud_service_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCloudServiceHelpLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A missing cloud_help_wv breaks out to the throw with id set to it. A view with that id that
    // is not a WebView fails with ClassCastException instead.
    missingId: {
      id = R.id.cloud_help_wv;
      WebView cloudHelpWv = rootView.findViewById(id);
      if (cloudHelpWv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainActivityCloudServiceHelpLayoutBinding((LinearLayout) rootView, cloudHelpWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
