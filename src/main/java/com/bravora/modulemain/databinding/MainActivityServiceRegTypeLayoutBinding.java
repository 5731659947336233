/*
 * Binds the views of the main_activity_service_reg_type_layout resource to typed fields so callers
 * can reach them without repeated lookups. Callers get an instance from inflate, which builds the
 * view tree and then hands its root to bind, or from bind directly on a tree inflated elsewhere.
 * bind looks up each required child by ID and builds the object only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first absent ID in checking order.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityServiceRegTypeLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView maintainerContentTv;

  @NonNull
  public final LinearLayout maintainerLl;

  @NonNull
  public final TextView maintainerTv;

  @NonNull
  public final TextView merchantContentTv;

  @NonNull
  public final TextView merchantTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout providerLl;

  @NonNull
  public final JARecyclerView recyclerview;

  @NonNull
  public final TextView regestTv;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already been
   * checked for null before it gets here.
   */
  private MainActivityServiceRegTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTitle, @NonNull TextView maintainerContentTv,
      @NonNull LinearLayout maintainerLl, @NonNull TextView maintainerTv,
      @NonNull TextView merchantContentTv, @NonNull TextView merchantTv, @NonNull TextView nameTv,
      @NonNull LinearLayout providerLl, @NonNull JARecyclerView recyclerview,
      @NonNull TextView regestTv) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.maintainerContentTv = maintainerContentTv;
    this.maintainerLl = maintainerLl;
    this.maintainerTv = maintainerTv;
    this.merchantContentTv = merchantContentTv;
    this.merchantTv = merchantTv;
    this.nameTv = nameTv;
    this.providerLl = providerLl;
    this.recyclerview = recyclerview;
    this.regestTv = regestTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MainActivityServiceRegTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityServiceRegTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the View returned is the layout's own root
    // rather than parent; parent, if given, still supplies that root's layout params.
    View root = inflater.inflate(R.layout.main_activity_service_reg_type_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityServiceRegTypeLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each step stores the ID first, then looks it up, and a null result leaves the block before
    // the constructor runs. Lookups run in this order, so with both name_tv and regest_tv absent
    // the message names name_tv.
    missingId: {
      id = R.id.content_title;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.maintainer_content_tv;
      TextView maintainerContentTv = rootView.findViewById(id);
      if (maintainerContentTv == null) {
        break missingId;
      }

      id = R.id.maintainer_ll;
      LinearLayout maintainerLl = rootView.findViewById(id);
      if (maintainerLl == null) {
        break missingId;
      }

      id = R.id.maintainer_tv;
      TextView maintainerTv = rootView.findViewById(id);
      if (maintainerTv == null) {
        break missingId;
      }

      id = R.id.merchant_content_tv;
      TextView merchantContentTv = rootView.findViewById(id);
      if (merchantContentTv == null) {
        break missingId;
      }

      id = R.id.merchant_tv;
      TextView merchantTv = rootView.findViewById(id);
      if (merchantTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.provider_ll;
      LinearLayout providerLl = rootView.findViewById(id);
      if (providerLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      JARecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.regest_tv;
      TextView regestTv = rootView.findViewById(id);
      if (regestTv == null) {
        break missingId;
      }

      return new MainActivityServiceRegTypeLayoutBinding((LinearLayout) rootView, contentTitle,
          maintainerContentTv, maintainerLl, maintainerTv, merchantContentTv, merchantTv, nameTv,
          providerLl, recyclerview, regestTv);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
