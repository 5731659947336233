/*
 * Holds references to the activity_x35_main layout, whose FrameLayout root contains a ViewPager2,
 * a TabLayout, two FrameLayout containers, a LinearLayout and a plain View. inflate builds the
 * tree and calls bind, which requires all six ids under the root and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;

public final class ActivityX35MainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class at R.id.bottom_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout communityContentFl;

  @NonNull
  public final ViewPager2 contentVp2;

  @NonNull
  public final TabLayout menuTl;

  @NonNull
  public final FrameLayout messageCenterFl;

  @NonNull
  public final LinearLayout rootLl;

  private ActivityX35MainBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull FrameLayout communityContentFl, @NonNull ViewPager2 contentVp2,
      @NonNull TabLayout menuTl, @NonNull FrameLayout messageCenterFl,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.communityContentFl = communityContentFl;
    this.contentVp2 = contentVp2;
    this.menuTl = menuTl;
    this.messageCenterFl = messageCenterFl;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only shapes the root's LayoutParams, and
    // attaching, when asked, happens by hand so the returned root is this layout's FrameLayout.
    View root = inflater.inflate(R.layout.activity_x35_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35MainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id first, so after a break id names the view that was missing; the lookups
    // stop at the first failure.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.community_content_fl;
      FrameLayout communityContentFl = rootView.findViewById(id);
      if (communityContentFl == null) {
        break missingId;
      }

      id = R.id.content_vp2;
      // findViewById returns a generic type, so a view of an incompatible class at this id fails
      // with ClassCastException at the assignment, not with the missing-id error.
      ViewPager2 contentVp2 = rootView.findViewById(id);
      if (contentVp2 == null) {
        break missingId;
      }

      id = R.id.menu_tl;
      TabLayout menuTl = rootView.findViewById(id);
      if (menuTl == null) {
        break missingId;
      }

      id = R.id.message_center_fl;
      FrameLayout messageCenterFl = rootView.findViewById(id);
      if (messageCenterFl == null) {
        break missingId;
      }

      // rootLl is looked up by id rather than taken from the root, since the root here is a
      // FrameLayout and rootLl is a LinearLayout somewhere beneath it.
      id = R.id.root_ll;
      LinearLayout rootLl = rootView.findViewById(id);
      if (rootLl == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all six lookups succeed and throws
      // ClassCastException if the root has another type.
      return new ActivityX35MainBinding((FrameLayout) rootView, bottomLine, communityContentFl,
          contentVp2, menuTl, messageCenterFl, rootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
