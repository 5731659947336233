/*
 * Gives typed, ready-made references to the views of the common_include_title_activity layout, so
 * callers avoid repeated id lookups. The static bind method searches a view tree for thirty
 * required ids in a fixed order. Only if every one is found does it pass them all to the private
 * constructor, which stores them in final fields. The static inflate method first adds the
 * layout's views into a parent and then binds that parent. Once built, an instance never changes,
 * and getRoot hands back the view that was bound.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

import java.util.Objects;

/**
 * Every field is final and assigned once in the constructor. None of them can be null, because
 * bind refuses to build an instance when any lookup fails.
 */
public final class CommonIncludeTitleActivityBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate this is the parent passed in, not a view taken from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout commonTitleBackFl;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final FrameLayout commonTitleBgFl;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View commonTitleBottomLine;

  @NonNull
  public final ImageView commonTitleCancelIv;

  @NonNull
  public final FrameLayout commonTitleHomeFl;

  @NonNull
  public final ImageView commonTitleHomeIv;

  @NonNull
  public final FrameLayout commonTitleLeftCancleFl;

  @NonNull
  public final FrameLayout commonTitleLeftFl;

  @NonNull
  public final TextView commonTitleLeftTv;

  @NonNull
  public final FrameLayout commonTitleMapFl;

  @NonNull
  public final ImageView commonTitleMapIv;

  @NonNull
  public final FrameLayout commonTitleMessageFl;

  @NonNull
  public final ImageView commonTitleMessageIv;

  @NonNull
  public final FrameLayout commonTitleRefreshFl;

  @NonNull
  public final FrameLayout commonTitleRight2Fl;

  @NonNull
  public final FrameLayout commonTitleRightFl;

  @NonNull
  public final ImageView commonTitleRightIv;

  @NonNull
  public final TextView commonTitleRightTv;

  @NonNull
  public final FrameLayout commonTitleStoreBackFl;

  @NonNull
  public final FrameLayout commonTitleStoreFl;

  @NonNull
  public final FrameLayout commonTitleStoreNextFl;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final ImageView customerBack;

  @NonNull
  public final ImageView customerClose;

  /**
   * The only field typed as a ConstraintLayout; the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ImageView customerMore;

  @NonNull
  public final TextView customerTitle;

  @NonNull
  public final FrameLayout personCenterFl;

  @NonNull
  public final ImageView personCenterIv;

  /**
   * Private so that bind is the sole way to build an instance, which guarantees each argument was
   * already checked for null. Arguments are positional, so their order must match the parameter
   * list exactly.
   */
  private CommonIncludeTitleActivityBinding(@NonNull View rootView,
      @NonNull FrameLayout commonTitleBackFl, @NonNull ImageView commonTitleBackIv,
      @NonNull FrameLayout commonTitleBgFl, @NonNull View commonTitleBottomLine,
      @NonNull ImageView commonTitleCancelIv, @NonNull FrameLayout commonTitleHomeFl,
      @NonNull ImageView commonTitleHomeIv, @NonNull FrameLayout commonTitleLeftCancleFl,
      @NonNull FrameLayout commonTitleLeftFl, @NonNull TextView commonTitleLeftTv,
      @NonNull FrameLayout commonTitleMapFl, @NonNull ImageView commonTitleMapIv,
      @NonNull FrameLayout commonTitleMessageFl, @NonNull ImageView commonTitleMessageIv,
      @NonNull FrameLayout commonTitleRefreshFl, @NonNull FrameLayout commonTitleRight2Fl,
      @NonNull FrameLayout commonTitleRightFl, @NonNull ImageView commonTitleRightIv,
      @NonNull TextView commonTitleRightTv, @NonNull FrameLayout commonTitleStoreBackFl,
      @NonNull FrameLayout commonTitleStoreFl, @NonNull FrameLayout commonTitleStoreNextFl,
      @NonNull TextView commonTitleTv, @NonNull ImageView customerBack,
      @NonNull ImageView customerClose, @NonNull ConstraintLayout customerLayout,
      @NonNull ImageView customerMore, @NonNull TextView customerTitle,
      @NonNull FrameLayout personCenterFl, @NonNull ImageView personCenterIv) {
    this.rootView = rootView;
    this.commonTitleBackFl = commonTitleBackFl;
    this.commonTitleBackIv = commonTitleBackIv;
    this.commonTitleBgFl = commonTitleBgFl;
    this.commonTitleBottomLine = commonTitleBottomLine;
    this.commonTitleCancelIv = commonTitleCancelIv;
    this.commonTitleHomeFl = commonTitleHomeFl;
    this.commonTitleHomeIv = commonTitleHomeIv;
    this.commonTitleLeftCancleFl = commonTitleLeftCancleFl;
    this.commonTitleLeftFl = commonTitleLeftFl;
    this.commonTitleLeftTv = commonTitleLeftTv;
    this.commonTitleMapFl = commonTitleMapFl;
    this.commonTitleMapIv = commonTitleMapIv;
    this.commonTitleMessageFl = commonTitleMessageFl;
    this.commonTitleMessageIv = commonTitleMessageIv;
    this.commonTitleRefreshFl = commonTitleRefreshFl;
    this.commonTitleRight2Fl = commonTitleRight2Fl;
    this.commonTitleRightFl = commonTitleRightFl;
    this.commonTitleRightIv = commonTitleRightIv;
    this.commonTitleRightTv = commonTitleRightTv;
    this.commonTitleStoreBackFl = commonTitleStoreBackFl;
    this.commonTitleStoreFl = commonTitleStoreFl;
    this.commonTitleStoreNextFl = commonTitleStoreNextFl;
    this.commonTitleTv = commonTitleTv;
    this.customerBack = customerBack;
    this.customerClose = customerClose;
    this.customerLayout = customerLayout;
    this.customerMore = customerMore;
    this.customerTitle = customerTitle;
    this.personCenterFl = personCenterFl;
    this.personCenterIv = personCenterIv;
  }

  /**
   * Returns rootView as stored, so for a binding made by inflate this is the caller's parent
   * group.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the layout's views into parent and then binds parent, so the lookups run over the
   * parent's whole tree.
   */
  @NonNull
  public static CommonIncludeTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a message naming parent before inflating; with a null root the inflater would not
    // attach the views and bind would have no tree to search.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root the inflater attaches the new views to parent; its return value is not
    // needed because bind is then called on parent itself. If parent already holds a view with one
    // of these ids, findViewById may return that view instead of the newly added one.
    inflater.inflate(R.layout.common_include_title_activity, parent);
    return bind(parent);
  }

  /**
   * Looks up each required view by id under rootView, which may be the view itself or any
   * descendant. Throws rather than returning a partial binding when any id is absent.
   */
  @NonNull
  public static CommonIncludeTitleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labeled block: each failed lookup breaks out to the code after it, skipping the
    // constructor call, while id still holds the id that was just tried.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, if both common_title_back_fl and person_center_iv are missing, the
      // exception names common_title_back_fl.
      id = R.id.common_title_back_fl;
      // findViewById is generic, so if the view with this id is not a FrameLayout the assignment
      // throws ClassCastException; only a truly absent view reaches the null check.
      FrameLayout commonTitleBackFl = rootView.findViewById(id);
      if (commonTitleBackFl == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.common_title_bg_fl;
      FrameLayout commonTitleBgFl = rootView.findViewById(id);
      if (commonTitleBgFl == null) {
        break missingId;
      }

      id = R.id.common_title_bottom_line;
      View commonTitleBottomLine = rootView.findViewById(id);
      if (commonTitleBottomLine == null) {
        break missingId;
      }

      id = R.id.common_title_cancel_iv;
      ImageView commonTitleCancelIv = rootView.findViewById(id);
      if (commonTitleCancelIv == null) {
        break missingId;
      }

      id = R.id.common_title_home_fl;
      FrameLayout commonTitleHomeFl = rootView.findViewById(id);
      if (commonTitleHomeFl == null) {
        break missingId;
      }

      id = R.id.common_title_home_iv;
      ImageView commonTitleHomeIv = rootView.findViewById(id);
      if (commonTitleHomeIv == null) {
        break missingId;
      }

      id = R.id.common_title_left_cancle_fl;
      FrameLayout commonTitleLeftCancleFl = rootView.findViewById(id);
      if (commonTitleLeftCancleFl == null) {
        break missingId;
      }

      id = R.id.common_title_left_fl;
      FrameLayout commonTitleLeftFl = rootView.findViewById(id);
      if (commonTitleLeftFl == null) {
        break missingId;
      }

      id = R.id.common_title_left_tv;
      TextView commonTitleLeftTv = rootView.findViewById(id);
      if (commonTitleLeftTv == null) {
        break missingId;
      }

      id = R.id.common_title_map_fl;
      FrameLayout commonTitleMapFl = rootView.findViewById(id);
      if (commonTitleMapFl == null) {
        break missingId;
      }

      id = R.id.common_title_map_iv;
      ImageView commonTitleMapIv = rootView.findViewById(id);
      if (commonTitleMapIv == null) {
        break missingId;
      }

      id = R.id.common_title_message_fl;
      FrameLayout commonTitleMessageFl = rootView.findViewById(id);
      if (commonTitleMessageFl == null) {
        break missingId;
      }

      id = R.id.common_title_message_iv;
      ImageView commonTitleMessageIv = rootView.findViewById(id);
      if (commonTitleMessageIv == null) {
        break missingId;
      }

      id = R.id.common_title_refresh_fl;
      FrameLayout commonTitleRefreshFl = rootView.findViewById(id);
      if (commonTitleRefreshFl == null) {
        break missingId;
      }

      id = R.id.common_title_right2_fl;
      FrameLayout commonTitleRight2Fl = rootView.findViewById(id);
      if (commonTitleRight2Fl == null) {
        break missingId;
      }

      id = R.id.common_title_right_fl;
      FrameLayout commonTitleRightFl = rootView.findViewById(id);
      if (commonTitleRightFl == null) {
        break missingId;
      }

      id = R.id.common_title_right_iv;
      ImageView commonTitleRightIv = rootView.findViewById(id);
      if (commonTitleRightIv == null) {
        break missingId;
      }

      id = R.id.common_title_right_tv;
      TextView commonTitleRightTv = rootView.findViewById(id);
      if (commonTitleRightTv == null) {
        break missingId;
      }

      id = R.id.common_title_store_back_fl;
      FrameLayout commonTitleStoreBackFl = rootView.findViewById(id);
      if (commonTitleStoreBackFl == null) {
        break missingId;
      }

      id = R.id.common_title_store_fl;
      FrameLayout commonTitleStoreFl = rootView.findViewById(id);
      if (commonTitleStoreFl == null) {
        break missingId;
      }

      id = R.id.common_title_store_next_fl;
      FrameLayout commonTitleStoreNextFl = rootView.findViewById(id);
      if (commonTitleStoreNextFl == null) {
        break missingId;
      }

      id = R.id.common_title_tv;
      TextView commonTitleTv = rootView.findViewById(id);
      if (commonTitleTv == null) {
        break missingId;
      }

      id = R.id.customer_back;
      ImageView customerBack = rootView.findViewById(id);
      if (customerBack == null) {
        break missingId;
      }

      id = R.id.customer_close;
      ImageView customerClose = rootView.findViewById(id);
      if (customerClose == null) {
        break missingId;
      }

      id = R.id.customer_layout;
      // A view found with this id that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view exception below.
      ConstraintLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customer_more;
      ImageView customerMore = rootView.findViewById(id);
      if (customerMore == null) {
        break missingId;
      }

      id = R.id.customer_title;
      TextView customerTitle = rootView.findViewById(id);
      if (customerTitle == null) {
        break missingId;
      }

      id = R.id.person_center_fl;
      FrameLayout personCenterFl = rootView.findViewById(id);
      if (personCenterFl == null) {
        break missingId;
      }

      id = R.id.person_center_iv;
      // The last lookup. Adding a required view means adding a field, a constructor parameter, a
      // lookup block here and a constructor argument, all in matching order.
      ImageView personCenterIv = rootView.findViewById(id);
      if (personCenterIv == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views.
      return new CommonIncludeTitleActivityBinding(rootView, commonTitleBackFl, commonTitleBackIv,
          commonTitleBgFl, commonTitleBottomLine, commonTitleCancelIv, commonTitleHomeFl,
          commonTitleHomeIv, commonTitleLeftCancleFl, commonTitleLeftFl, commonTitleLeftTv,
          commonTitleMapFl, commonTitleMapIv, commonTitleMessageFl, commonTitleMessageIv,
          commonTitleRefreshFl, commonTitleRight2Fl, commonTitleRightFl, commonTitleRightIv,
          commonTitleRightTv, commonTitleStoreBackFl, commonTitleStoreFl, commonTitleStoreNextFl,
          commonTitleTv, customerBack, customerClose, customerLayout, customerMore, customerTitle,
          personCenterFl, personCenterIv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals an absent view as a NullPointerException carrying that name, so a layout that
    // disagrees with this class fails at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
