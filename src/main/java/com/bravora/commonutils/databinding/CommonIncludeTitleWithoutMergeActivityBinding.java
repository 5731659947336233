/*
 * Holds typed references to the views of the common_include_title_without_merge_activity layout,
 * whose root is a FrameLayout that also serves as the title background. Both inflate methods build
 * the view tree from that layout and hand its root to bind. bind looks up twenty-nine children by
 * id in a fixed order and calls the private constructor only when every lookup succeeds, so an
 * instance never exists with a view missing. Callers either inflate a fresh tree or bind one they
 * already have, then reach the views through the public final fields and getRoot.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * final and set once in the constructor.
 */
public final class CommonIncludeTitleWithoutMergeActivityBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind stores this same object in commonTitleBgFl as well, so
   * the two fields are interchangeable.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commonTitleBackFl;

  @NonNull
  public final ImageView commonTitleBackIv;

  /**
   * Not found by id: bind casts the root itself to FrameLayout for this field.
   */
  @NonNull
  public final FrameLayout commonTitleBgFl;

  /**
   * Typed as plain View, so bind accepts any view class under this id and only View methods are
   * available here without a cast.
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
   * A ConstraintLayout nested inside the FrameLayout root; bind's lookup fails with
   * ClassCastException if the view under customer_layout is of another class.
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
   * Private, so bind is the only way to build an instance, and it passes each argument only after
   * the null check on its lookup.
   */
  private CommonIncludeTitleWithoutMergeActivityBinding(@NonNull FrameLayout rootView,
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
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment; with a null parent the inflater has nothing to
   * build layout params from, so the root's layout_ attributes take effect only once it is added
   * to a container.
   */
  @NonNull
  public static CommonIncludeTitleWithoutMergeActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static CommonIncludeTitleWithoutMergeActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching by
    // hand below keeps root pointing at the layout's own root, which is what bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.common_include_title_without_merge_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's FrameLayout root; a root of another type fails at the
   * cast that fills commonTitleBgFl, and an absent child fails with NullPointerException.
   */
  @NonNull
  public static CommonIncludeTitleWithoutMergeActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break the code below the block
    // can name exactly the view that was not found.
    int id = R.id.common_title_back_fl;
    // Leaving this block via break means the view with the current id is missing
    missingId: {
      // findViewById searches rootView and all its descendants, so children are found at any depth
      // of nesting.
      FrameLayout commonTitleBackFl = rootView.findViewById(id);
      if (commonTitleBackFl == null) {
        break missingId;
      }
      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }
      // The root is itself the background frame, so it is cast instead of searched for; id is left
      // alone because nothing here can break out.
      FrameLayout commonTitleBgFl = (FrameLayout) rootView;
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
      // Example: if common_title_home_fl is found but common_title_home_iv is not, id equals
      // R.id.common_title_home_iv when this break fires, the views found so far are dropped and
      // the error names common_title_home_iv.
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
      // findViewById's generic return type makes this assignment an implicit cast, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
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
      ImageView personCenterIv = rootView.findViewById(id);
      if (personCenterIv == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the root is cast again for the
      // rootView field, the same object already held in commonTitleBgFl.
      return new CommonIncludeTitleWithoutMergeActivityBinding((FrameLayout) rootView,
          commonTitleBackFl, commonTitleBackIv, commonTitleBgFl, commonTitleBottomLine,
          commonTitleCancelIv, commonTitleHomeFl, commonTitleHomeIv, commonTitleLeftCancleFl,
          commonTitleLeftFl, commonTitleLeftTv, commonTitleMapFl, commonTitleMapIv,
          commonTitleMessageFl, commonTitleMessageIv, commonTitleRefreshFl, commonTitleRight2Fl,
          commonTitleRightFl, commonTitleRightIv, commonTitleRightTv, commonTitleStoreBackFl,
          commonTitleStoreFl, commonTitleStoreNextFl, commonTitleTv, customerBack, customerClose,
          customerLayout, customerMore, customerTitle, personCenterFl, personCenterIv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for a readable message, and throws Resources.NotFoundException itself if the id is unknown
    // to these resources.
    final String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so the message names one id even when several are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
