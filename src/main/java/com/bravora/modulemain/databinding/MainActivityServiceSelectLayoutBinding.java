/*
 * Binds the views of main_activity_service_select_layout to typed fields, so callers can reach
 * them without repeated lookups. Callers get an instance through one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or by calling bind on a root that is already
 * inflated. bind looks up fifteen views by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Otherwise it passes the root and every view it
 * found to the private constructor. The object keeps no other state, and its final fields never
 * change after construction.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityServiceSelectLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind; it stays private and is reached through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind null-checks every public view below before the constructor stores it, so callers can use
   * these fields without null checks.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView cancelSearchTv;

  @NonNull
  public final ImageView clearInputIv;

  @NonNull
  public final TextView contactTv;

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
  public final JARecyclerView recyclerview;

  @NonNull
  public final LinearLayout searchNoDataLayout;

  @NonNull
  public final TextView searchNoDataTv;

  @NonNull
  public final EditText searchServiceEt;

  @NonNull
  public final LinearLayout searchServiceLayout;

  /**
   * Private, so instances come from bind, which has already checked every argument; the
   * constructor only stores references and does no lookups.
   */
  private MainActivityServiceSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView cancelSearchTv, @NonNull ImageView clearInputIv,
      @NonNull TextView contactTv, @NonNull TextView phoneBusinessTitleTv,
      @NonNull TextView phoneBusinessTv, @NonNull TextView phoneSupportTitleTv,
      @NonNull TextView phoneSupportTv, @NonNull TextView phoneTotleTitleTv,
      @NonNull TextView phoneTotleTv, @NonNull JARecyclerView recyclerview,
      @NonNull LinearLayout searchNoDataLayout, @NonNull TextView searchNoDataTv,
      @NonNull EditText searchServiceEt, @NonNull LinearLayout searchServiceLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cancelSearchTv = cancelSearchTv;
    this.clearInputIv = clearInputIv;
    this.contactTv = contactTv;
    this.phoneBusinessTitleTv = phoneBusinessTitleTv;
    this.phoneBusinessTv = phoneBusinessTv;
    this.phoneSupportTitleTv = phoneSupportTitleTv;
    this.phoneSupportTv = phoneSupportTv;
    this.phoneTotleTitleTv = phoneTotleTitleTv;
    this.phoneTotleTv = phoneTotleTv;
    this.recyclerview = recyclerview;
    this.searchNoDataLayout = searchNoDataLayout;
    this.searchNoDataTv = searchNoDataTv;
    this.searchServiceEt = searchServiceEt;
    this.searchServiceLayout = searchServiceLayout;
  }

  /**
   * Returns the same view that was passed to bind; after the one-argument inflate this view has no
   * parent until the caller adds it to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_ attributes are not resolved against any
   * container and the returned root is detached.
   */
  @NonNull
  public static MainActivityServiceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityServiceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets parent supply LayoutParams, but makes inflate
    // return the layout root rather than parent, which bind needs; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.main_activity_service_select_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, provided it is a LinearLayout with all fifteen ids in itself
   * or its descendants; findViewById searches the whole subtree, so nesting depth does not matter.
   */
  @NonNull
  public static MainActivityServiceSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the failed lookup; if search_no_data_tv is absent, for example, the message
    // names that id even though the earlier views were found.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cancel_search_tv;
      TextView cancelSearchTv = rootView.findViewById(id);
      if (cancelSearchTv == null) {
        break missingId;
      }

      id = R.id.clear_input_iv;
      ImageView clearInputIv = rootView.findViewById(id);
      if (clearInputIv == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = rootView.findViewById(id);
      if (contactTv == null) {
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

      id = R.id.recyclerview;
      JARecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_no_data_layout;
      LinearLayout searchNoDataLayout = rootView.findViewById(id);
      if (searchNoDataLayout == null) {
        break missingId;
      }

      id = R.id.search_no_data_tv;
      TextView searchNoDataTv = rootView.findViewById(id);
      if (searchNoDataTv == null) {
        break missingId;
      }

      id = R.id.search_service_et;
      EditText searchServiceEt = rootView.findViewById(id);
      if (searchServiceEt == null) {
        break missingId;
      }

      id = R.id.search_service_layout;
      LinearLayout searchServiceLayout = rootView.findViewById(id);
      if (searchServiceLayout == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout; any other root type
      // makes this line throw ClassCastException instead of the missing-view error.
      return new MainActivityServiceSelectLayoutBinding((LinearLayout) rootView, backIv,
          cancelSearchTv, clearInputIv, contactTv, phoneBusinessTitleTv, phoneBusinessTv,
          phoneSupportTitleTv, phoneSupportTv, phoneTotleTitleTv, phoneTotleTv, recyclerview,
          searchNoDataLayout, searchNoDataTv, searchServiceEt, searchServiceLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the error
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
