/*
 * Gives typed access to six child views of the account-binding layout under a LinearLayout root:
 * the bind_email_ll, bind_phone_ll and bind_wechat_ll containers and three account TextViews. Both
 * inflate overloads end in bind, which resolves the ids in a fixed order and builds the binding
 * only when all six are present. The fields are public and final, set once by the private
 * constructor, and nothing else is stored.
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

public final class PersonActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three row fields are typed LinearLayout, so the views at those ids must be LinearLayouts
   * or subclasses for bind to succeed.
   */
  @NonNull
  public final LinearLayout bindEmailLl;

  @NonNull
  public final LinearLayout bindPhoneLl;

  @NonNull
  public final LinearLayout bindWechatLl;

  @NonNull
  public final TextView emailAccountTv;

  @NonNull
  public final TextView phoneAccountTv;

  @NonNull
  public final TextView wechatAccountTv;

  private PersonActivityBindAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindEmailLl, @NonNull LinearLayout bindPhoneLl,
      @NonNull LinearLayout bindWechatLl, @NonNull TextView emailAccountTv,
      @NonNull TextView phoneAccountTv, @NonNull TextView wechatAccountTv) {
    this.rootView = rootView;
    this.bindEmailLl = bindEmailLl;
    this.bindPhoneLl = bindPhoneLl;
    this.bindWechatLl = bindWechatLl;
    this.emailAccountTv = emailAccountTv;
    this.phoneAccountTv = phoneAccountTv;
    this.wechatAccountTv = wechatAccountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand means the binding always wraps
    // the layout's own root, even when it ends up attached; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityBindAccountBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each id is stored before its lookup, so after a break the code below knows which view was
    // missing; a layout lacking only phone_account_tv passes four checks and exits on the fifth
    // with that id.
    missingId: {
      id = R.id.bind_email_ll;
      LinearLayout bindEmailLl = rootView.findViewById(id);
      if (bindEmailLl == null) {
        break missingId;
      }

      id = R.id.bind_phone_ll;
      LinearLayout bindPhoneLl = rootView.findViewById(id);
      if (bindPhoneLl == null) {
        break missingId;
      }

      id = R.id.bind_wechat_ll;
      LinearLayout bindWechatLl = rootView.findViewById(id);
      if (bindWechatLl == null) {
        break missingId;
      }

      id = R.id.email_account_tv;
      TextView emailAccountTv = rootView.findViewById(id);
      if (emailAccountTv == null) {
        break missingId;
      }

      id = R.id.phone_account_tv;
      TextView phoneAccountTv = rootView.findViewById(id);
      if (phoneAccountTv == null) {
        break missingId;
      }

      id = R.id.wechat_account_tv;
      TextView wechatAccountTv = rootView.findViewById(id);
      if (wechatAccountTv == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException only after all six lookups have passed.
      return new PersonActivityBindAccountBinding((LinearLayout) rootView, bindEmailLl,
          bindPhoneLl, bindWechatLl, emailAccountTv, phoneAccountTv, wechatAccountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
