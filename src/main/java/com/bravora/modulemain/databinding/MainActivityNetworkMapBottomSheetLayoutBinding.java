/*
 * Binds the main_activity_network_map_bottom_sheet_layout layout, exposing eighteen child views of
 * its LinearLayout root as final typed fields. Callers either inflate it or hand an existing root
 * to bind. bind resolves each child by ID in declaration order, and construction happens only when
 * every lookup succeeds. The first missing ID aborts with a NullPointerException that carries its
 * resource name, so the layout and this class must stay in step: renaming or removing any listed
 * ID breaks binding at runtime.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.NoMapDataLayout;

/**
 * None of these children comes from an included layout, so every field is a view found directly
 * under the root. The private constructor keeps bind as the only way to build an instance.
 */
public final class MainActivityNetworkMapBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contactSv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final ImageView goRegestIv;

  @NonNull
  public final LinearLayout goRegistLl;

  @NonNull
  public final NoMapDataLayout nodataLl;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final TextView phoneBusinessTitleTv;

  @NonNull
  public final TextView phoneBusinessTv;

  @NonNull
  public final TextView phoneSupportTitleTv;

  @NonNull
  public final TextView phoneSupportTv;

  @NonNull
  public final TextView phoneTotleTitleTv;

  @NonNull
  public final TextView phoneTotleTv;

  @NonNull
  public final ImageView pullIv;

  @NonNull
  public final LinearLayout pullLl;

  @NonNull
  public final JARecyclerView recyclerview;

  @NonNull
  public final ImageView registeredIv;

  @NonNull
  public final TextView registeredLeftTv;

  @NonNull
  public final LinearLayout serviceProviderListLl;

  private MainActivityNetworkMapBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contactSv, @NonNull TextView contactTv, @NonNull ImageView goRegestIv,
      @NonNull LinearLayout goRegistLl, @NonNull NoMapDataLayout nodataLl,
      @NonNull TextView nodataTv, @NonNull TextView phoneBusinessTitleTv,
      @NonNull TextView phoneBusinessTv, @NonNull TextView phoneSupportTitleTv,
      @NonNull TextView phoneSupportTv, @NonNull TextView phoneTotleTitleTv,
      @NonNull TextView phoneTotleTv, @NonNull ImageView pullIv, @NonNull LinearLayout pullLl,
      @NonNull JARecyclerView recyclerview, @NonNull ImageView registeredIv,
      @NonNull TextView registeredLeftTv, @NonNull LinearLayout serviceProviderListLl) {
    this.rootView = rootView;
    this.contactSv = contactSv;
    this.contactTv = contactTv;
    this.goRegestIv = goRegestIv;
    this.goRegistLl = goRegistLl;
    this.nodataLl = nodataLl;
    this.nodataTv = nodataTv;
    this.phoneBusinessTitleTv = phoneBusinessTitleTv;
    this.phoneBusinessTv = phoneBusinessTv;
    this.phoneSupportTitleTv = phoneSupportTitleTv;
    this.phoneSupportTv = phoneSupportTv;
    this.phoneTotleTitleTv = phoneTotleTitleTv;
    this.phoneTotleTv = phoneTotleTv;
    this.pullIv = pullIv;
    this.pullLl = pullLl;
    this.recyclerview = recyclerview;
    this.registeredIv = registeredIv;
    this.registeredLeftTv = registeredLeftTv;
    this.serviceProviderListLl = serviceProviderListLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityNetworkMapBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityNetworkMapBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root reaches bind. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_activity_network_map_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityNetworkMapBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if contact_sv, contact_tv and go_regest_iv resolve but go_regist_ll does not, id is
    // left at go_regist_ll and the exception text ends with that resource's name. Later IDs are
    // not checked, so one call reports only one missing view.
    missingId: {
      id = R.id.contact_sv;
      ScrollView contactSv = rootView.findViewById(id);
      if (contactSv == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.go_regest_iv;
      ImageView goRegestIv = rootView.findViewById(id);
      if (goRegestIv == null) {
        break missingId;
      }

      id = R.id.go_regist_ll;
      LinearLayout goRegistLl = rootView.findViewById(id);
      if (goRegistLl == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      // findViewById's generic result is cast to NoMapDataLayout at this assignment, so the view
      // under nodata_ll must be that class or a subclass; otherwise bind throws ClassCastException
      // rather than the missing-ID error.
      NoMapDataLayout nodataLl = rootView.findViewById(id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.nodata_tv;
      TextView nodataTv = rootView.findViewById(id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.phone_business_title_tv;
      TextView phoneBusinessTitleTv = rootView.findViewById(id);
      if (phoneBusinessTitleTv == null) {
        break missingId;
      }

      id = R.id.phone_business_tv;
      TextView phoneBusinessTv = rootView.findViewById(id);
      if (phoneBusinessTv == null) {
        break missingId;
      }

      id = R.id.phone_support_title_tv;
      TextView phoneSupportTitleTv = rootView.findViewById(id);
      if (phoneSupportTitleTv == null) {
        break missingId;
      }

      id = R.id.phone_support_tv;
      TextView phoneSupportTv = rootView.findViewById(id);
      if (phoneSupportTv == null) {
        break missingId;
      }

      id = R.id.phone_totle_title_tv;
      TextView phoneTotleTitleTv = rootView.findViewById(id);
      if (phoneTotleTitleTv == null) {
        break missingId;
      }

      id = R.id.phone_totle_tv;
      TextView phoneTotleTv = rootView.findViewById(id);
      if (phoneTotleTv == null) {
        break missingId;
      }

      id = R.id.pull_iv;
      ImageView pullIv = rootView.findViewById(id);
      if (pullIv == null) {
        break missingId;
      }

      id = R.id.pull_ll;
      LinearLayout pullLl = rootView.findViewById(id);
      if (pullLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // findViewById searches only this root's subtree, so an ID that shares its name with other
      // layouts cannot pick up a view outside it.
      JARecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.registered_iv;
      ImageView registeredIv = rootView.findViewById(id);
      if (registeredIv == null) {
        break missingId;
      }

      id = R.id.registered_left_tv;
      TextView registeredLeftTv = rootView.findViewById(id);
      if (registeredLeftTv == null) {
        break missingId;
      }

      id = R.id.service_provider_list_ll;
      LinearLayout serviceProviderListLl = rootView.findViewById(id);
      if (serviceProviderListLl == null) {
        break missingId;
      }

      // All eighteen references go to the constructor in field order. The root cast needs the
      // layout's top element to be a LinearLayout.
      return new MainActivityNetworkMapBottomSheetLayoutBinding((LinearLayout) rootView, contactSv,
          contactTv, goRegestIv, goRegistLl, nodataLl, nodataTv, phoneBusinessTitleTv, phoneBusinessTv,
          phoneSupportTitleTv, phoneSupportTv, phoneTotleTitleTv, phoneTotleTv, pullIv, pullLl,
          recyclerview, registeredIv, registeredLeftTv, serviceProviderListLl);
    }
    // Reached only through a break. getResourceName formats the numeric ID as package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
