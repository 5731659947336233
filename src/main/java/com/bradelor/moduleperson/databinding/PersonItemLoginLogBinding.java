/*
 * Binds one row of the person_item_login_log layout: a LinearLayout root with four TextViews for
 * an account label, an IP account, an IP address and a login time. inflate creates the row and
 * bind resolves the four labels by ID. A missing label makes bind throw instead of returning a
 * partly filled binding. The root is reachable through getRoot and through logLayout.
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

public final class PersonItemLoginLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountShow;

  @NonNull
  public final TextView ipAccount;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final LinearLayout logLayout;

  @NonNull
  public final TextView loginTime;

  private PersonItemLoginLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountShow, @NonNull TextView ipAccount, @NonNull TextView ipAddress,
      @NonNull LinearLayout logLayout, @NonNull TextView loginTime) {
    this.rootView = rootView;
    this.accountShow = accountShow;
    this.ipAccount = ipAccount;
    this.ipAddress = ipAddress;
    this.logLayout = logLayout;
    this.loginTime = loginTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemLoginLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemLoginLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view joins the parent through
    // addView, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.person_item_login_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemLoginLogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // A null lookup breaks out of this block with id still naming the view that failed. Control
    // then skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.account_show;
      TextView accountShow = rootView.findViewById(id);
      if (accountShow == null) {
        break missingId;
      }

      id = R.id.ip_account;
      TextView ipAccount = rootView.findViewById(id);
      if (ipAccount == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      // logLayout is the root itself, not a child, so it has no ID to check.
      LinearLayout logLayout = (LinearLayout) rootView;

      id = R.id.login_time;
      TextView loginTime = rootView.findViewById(id);
      if (loginTime == null) {
        break missingId;
      }

      return new PersonItemLoginLogBinding((LinearLayout) rootView, accountShow, ipAccount,
          ipAddress, logLayout, loginTime);
    }
    // The resource name of the last ID tried becomes the exception message, so a missing
    // login_time is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
