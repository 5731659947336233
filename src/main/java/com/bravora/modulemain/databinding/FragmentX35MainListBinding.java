/*
 * Holds typed references to the views of the fragment_x35_main_list layout so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds every required view by ID, casts each one to its declared type and
 * hands them all to the private constructor in one call. The root must be a SmartRefreshLayout,
 * and getRoot and the rootSrl field return the same object. If any required ID is absent from the
 * tree, bind throws rather than returning a partly filled binding, so every public field is
 * non-null once an instance exists.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class FragmentX35MainListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object that is stored in
   * rootSrl.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a bind result. Apart from
   * rootSrl, each field's name is the camel-case form of its layout ID, so add_ib becomes addIb.
   */
  @NonNull
  public final FrameLayout adInteractContainerFl;

  @NonNull
  public final ImageButton addIb;

  @NonNull
  public final ImageView alarmingTipsIv;

  @NonNull
  public final LinearLayout alarmingTipsLl;

  @NonNull
  public final AppCompatTextView alarmingTipsTv;

  @NonNull
  public final ScrollTextView closeAlarmTv;

  @NonNull
  public final CoordinatorLayout contentCl;

  @NonNull
  public final RadioButton devRb;

  @NonNull
  public final FrameLayout findFl;

  @NonNull
  public final RadioButton groupRb;

  @NonNull
  public final AppCompatImageView headIv;

  @NonNull
  public final LinearLayout indicatorLl;

  @NonNull
  public final ImageView ivFindHasNew;

  /**
   * leftTabV and rightTabV are plain View fields, so bind stores whatever view carries those IDs,
   * with no cast and no check on its widget type.
   */
  @NonNull
  public final View leftTabV;

  @NonNull
  public final ViewPager2 listVp2;

  @NonNull
  public final LinearLayout llRightButton;

  @NonNull
  public final FrameLayout messageFl;

  @NonNull
  public final AppCompatTextView messageNumTv;

  @NonNull
  public final AppCompatImageView networkCloseIv;

  @NonNull
  public final FrameLayout networkFl;

  @NonNull
  public final AppCompatTextView networkStateTv;

  @NonNull
  public final View rightTabV;

  /**
   * bind does not look this up by ID; it fills it by casting the root itself, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final SmartRefreshLayout rootSrl;

  @NonNull
  public final CardView serverStateFl;

  @NonNull
  public final ScrollTextView serverStateTv;

  @NonNull
  public final LinearLayout tabContainLl;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final ConstraintLayout tabTitleFl;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final AppBarLayout topBarAbl;

  @NonNull
  public final CollapsingToolbarLayout topBarCtl;

  @NonNull
  public final Toolbar topBarTl;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * present. The arguments follow the field order. Swapping two arguments of the same type, such
   * as the two RadioButtons or two of the FrameLayouts, would still compile but would store views
   * in the wrong fields.
   */
  private FragmentX35MainListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout adInteractContainerFl, @NonNull ImageButton addIb,
      @NonNull ImageView alarmingTipsIv, @NonNull LinearLayout alarmingTipsLl,
      @NonNull AppCompatTextView alarmingTipsTv, @NonNull ScrollTextView closeAlarmTv,
      @NonNull CoordinatorLayout contentCl, @NonNull RadioButton devRb, @NonNull FrameLayout findFl,
      @NonNull RadioButton groupRb, @NonNull AppCompatImageView headIv,
      @NonNull LinearLayout indicatorLl, @NonNull ImageView ivFindHasNew, @NonNull View leftTabV,
      @NonNull ViewPager2 listVp2, @NonNull LinearLayout llRightButton,
      @NonNull FrameLayout messageFl, @NonNull AppCompatTextView messageNumTv,
      @NonNull AppCompatImageView networkCloseIv, @NonNull FrameLayout networkFl,
      @NonNull AppCompatTextView networkStateTv, @NonNull View rightTabV,
      @NonNull SmartRefreshLayout rootSrl, @NonNull CardView serverStateFl,
      @NonNull ScrollTextView serverStateTv, @NonNull LinearLayout tabContainLl,
      @NonNull RadioGroup tabRg, @NonNull ConstraintLayout tabTitleFl,
      @NonNull LinearLayout titleLl, @NonNull AppBarLayout topBarAbl,
      @NonNull CollapsingToolbarLayout topBarCtl, @NonNull Toolbar topBarTl) {
    this.rootView = rootView;
    this.adInteractContainerFl = adInteractContainerFl;
    this.addIb = addIb;
    this.alarmingTipsIv = alarmingTipsIv;
    this.alarmingTipsLl = alarmingTipsLl;
    this.alarmingTipsTv = alarmingTipsTv;
    this.closeAlarmTv = closeAlarmTv;
    this.contentCl = contentCl;
    this.devRb = devRb;
    this.findFl = findFl;
    this.groupRb = groupRb;
    this.headIv = headIv;
    this.indicatorLl = indicatorLl;
    this.ivFindHasNew = ivFindHasNew;
    this.leftTabV = leftTabV;
    this.listVp2 = listVp2;
    this.llRightButton = llRightButton;
    this.messageFl = messageFl;
    this.messageNumTv = messageNumTv;
    this.networkCloseIv = networkCloseIv;
    this.networkFl = networkFl;
    this.networkStateTv = networkStateTv;
    this.rightTabV = rightTabV;
    this.rootSrl = rootSrl;
    this.serverStateFl = serverStateFl;
    this.serverStateTv = serverStateTv;
    this.tabContainLl = tabContainLl;
    this.tabRg = tabRg;
    this.tabTitleFl = tabTitleFl;
    this.titleLl = titleLl;
    this.topBarAbl = topBarAbl;
    this.topBarCtl = topBarCtl;
    this.topBarTl = topBarTl;
  }

  /**
   * Returns the narrower SmartRefreshLayout type, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentX35MainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachment off, so the root's layout attributes become
   * LayoutParams that suit parent. It then attaches the root only when asked. parent may be null
   * when attachToParent is false, but must be non-null when it is true, because it is
   * dereferenced.
   */
  @NonNull
  public static FragmentX35MainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_x35_main_list, parent, false);
    // Attaching here, rather than through the inflater's own flag, keeps the inflater's return
    // value as the layout root in both cases. With the flag set, the inflater would return parent
    // instead, and bind needs the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, so it can also wrap a view that was
   * inflated elsewhere. It throws ClassCastException if the root is not a SmartRefreshLayout or if
   * a found view has a different type.
   */
  @NonNull
  public static FragmentX35MainListBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // The labeled block is the single failure exit: each null check breaks out to the code after
    // the block, and only a pass in which every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups stop at the first miss. For example, if ad_interact_container_fl is found but
      // add_ib is not, id is left as R.id.add_ib and the error message names that view.
      id = R.id.ad_interact_container_fl;
      FrameLayout adInteractContainerFl = (FrameLayout) rootView.findViewById(id);
      if (adInteractContainerFl == null) {
        break missingId;
      }

      id = R.id.add_ib;
      ImageButton addIb = (ImageButton) rootView.findViewById(id);
      if (addIb == null) {
        break missingId;
      }

      id = R.id.alarming_tips_iv;
      ImageView alarmingTipsIv = (ImageView) rootView.findViewById(id);
      if (alarmingTipsIv == null) {
        break missingId;
      }

      id = R.id.alarming_tips_ll;
      LinearLayout alarmingTipsLl = (LinearLayout) rootView.findViewById(id);
      if (alarmingTipsLl == null) {
        break missingId;
      }

      id = R.id.alarming_tips_tv;
      AppCompatTextView alarmingTipsTv = (AppCompatTextView) rootView.findViewById(id);
      if (alarmingTipsTv == null) {
        break missingId;
      }

      id = R.id.close_alarm_tv;
      ScrollTextView closeAlarmTv = (ScrollTextView) rootView.findViewById(id);
      if (closeAlarmTv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      CoordinatorLayout contentCl = (CoordinatorLayout) rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.dev_rb;
      RadioButton devRb = (RadioButton) rootView.findViewById(id);
      if (devRb == null) {
        break missingId;
      }

      id = R.id.find_fl;
      FrameLayout findFl = (FrameLayout) rootView.findViewById(id);
      if (findFl == null) {
        break missingId;
      }

      id = R.id.group_rb;
      RadioButton groupRb = (RadioButton) rootView.findViewById(id);
      if (groupRb == null) {
        break missingId;
      }

      id = R.id.head_iv;
      AppCompatImageView headIv = (AppCompatImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.indicator_ll;
      LinearLayout indicatorLl = (LinearLayout) rootView.findViewById(id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.iv_find_has_new;
      ImageView ivFindHasNew = (ImageView) rootView.findViewById(id);
      if (ivFindHasNew == null) {
        break missingId;
      }

      id = R.id.left_tab_v;
      // findViewById already returns View, so this entry needs no cast and gets no type check.
      View leftTabV = rootView.findViewById(id);
      if (leftTabV == null) {
        break missingId;
      }

      id = R.id.list_vp2;
      ViewPager2 listVp2 = (ViewPager2) rootView.findViewById(id);
      if (listVp2 == null) {
        break missingId;
      }

      id = R.id.ll_right_button;
      LinearLayout llRightButton = (LinearLayout) rootView.findViewById(id);
      if (llRightButton == null) {
        break missingId;
      }

      id = R.id.message_fl;
      FrameLayout messageFl = (FrameLayout) rootView.findViewById(id);
      if (messageFl == null) {
        break missingId;
      }

      id = R.id.message_num_tv;
      AppCompatTextView messageNumTv = (AppCompatTextView) rootView.findViewById(id);
      if (messageNumTv == null) {
        break missingId;
      }

      id = R.id.network_close_iv;
      AppCompatImageView networkCloseIv = (AppCompatImageView) rootView.findViewById(id);
      if (networkCloseIv == null) {
        break missingId;
      }

      id = R.id.network_fl;
      FrameLayout networkFl = (FrameLayout) rootView.findViewById(id);
      if (networkFl == null) {
        break missingId;
      }

      id = R.id.network_state_tv;
      AppCompatTextView networkStateTv = (AppCompatTextView) rootView.findViewById(id);
      if (networkStateTv == null) {
        break missingId;
      }

      id = R.id.right_tab_v;
      View rightTabV = rootView.findViewById(id);
      if (rightTabV == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, because earlier findViewById calls
      // have already dereferenced rootView. A root of a different type fails here with
      // ClassCastException before the remaining lookups run.
      SmartRefreshLayout rootSrl = (SmartRefreshLayout) rootView;

      id = R.id.server_state_fl;
      CardView serverStateFl = (CardView) rootView.findViewById(id);
      if (serverStateFl == null) {
        break missingId;
      }

      id = R.id.server_state_tv;
      ScrollTextView serverStateTv = (ScrollTextView) rootView.findViewById(id);
      if (serverStateTv == null) {
        break missingId;
      }

      id = R.id.tab_contain_ll;
      LinearLayout tabContainLl = (LinearLayout) rootView.findViewById(id);
      if (tabContainLl == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = (RadioGroup) rootView.findViewById(id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.tab_title_fl;
      ConstraintLayout tabTitleFl = (ConstraintLayout) rootView.findViewById(id);
      if (tabTitleFl == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = (LinearLayout) rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.top_bar_abl;
      AppBarLayout topBarAbl = (AppBarLayout) rootView.findViewById(id);
      if (topBarAbl == null) {
        break missingId;
      }

      id = R.id.top_bar_ctl;
      CollapsingToolbarLayout topBarCtl = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (topBarCtl == null) {
        break missingId;
      }

      id = R.id.top_bar_tl;
      Toolbar topBarTl = (Toolbar) rootView.findViewById(id);
      if (topBarTl == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. rootView is cast
      // again to match the constructor's parameter and is the same object as rootSrl.
      return new FragmentX35MainListBinding((SmartRefreshLayout) rootView, adInteractContainerFl,
          addIb, alarmingTipsIv, alarmingTipsLl, alarmingTipsTv, closeAlarmTv, contentCl, devRb,
          findFl, groupRb, headIv, indicatorLl, ivFindHasNew, leftTabV, listVp2, llRightButton,
          messageFl, messageNumTv, networkCloseIv, networkFl, networkStateTv, rightTabV, rootSrl,
          serverStateFl, serverStateTv, tabContainLl, tabRg, tabTitleFl, titleLl, topBarAbl,
          topBarCtl, topBarTl);
    }
    // Turns the numeric ID into its full resource name using the root's Resources, so the message
    // shows the layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // failure happens at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
