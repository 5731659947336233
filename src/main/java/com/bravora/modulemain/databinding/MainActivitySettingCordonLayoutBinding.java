/*
 * Binds the nineteen views of main_activity_setting_cordon_layout, which include a JAGLSurfaceView
 * and a JAGridView, to typed final fields. The two inflate overloads inflate the layout and
 * forward its root to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind resolves the ids one after another, and the first absent one ends the search with a
 * NullPointerException naming that id. Only when all nineteen are found does the private
 * constructor run, so a returned instance never holds a null view. The instance keeps only these
 * references and has no behaviour of its own beyond getRoot.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;

public final class MainActivitySettingCordonLayoutBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; its static type comes from the cast in bind, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field has the type its lookup assigns to; if the element with that id in the XML
   * has an incompatible class, the assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageView changeLineModeIv;

  @NonNull
  public final LinearLayout changeLineModeLl;

  @NonNull
  public final TextView changeLineModeTv;

  @NonNull
  public final ImageView changeRectModeIv;

  @NonNull
  public final LinearLayout changeRectModeLl;

  @NonNull
  public final TextView changeRectModeTv;

  @NonNull
  public final FrameLayout contentViewFl;

  @NonNull
  public final RelativeLayout contentViewGuideRl;

  /**
   * Typed as TextView, matching the variable its lookup in bind is assigned to, whatever the field
   * name suggests.
   */
  @NonNull
  public final TextView cordonGuideTipIv;

  @NonNull
  public final FrameLayout cordonHelpFl;

  @NonNull
  public final TextView cordonHelpTv;

  @NonNull
  public final TextView cordonResetRegionTv;

  @NonNull
  public final FrameLayout cordonSelectAllRegionFl;

  @NonNull
  public final TextView cordonSelectAllRegionTv;

  /**
   * Declared with the JAGLSurfaceView class from com.app.jagles.view, so the XML element with id
   * display_view must be that class or a subclass.
   */
  @NonNull
  public final JAGLSurfaceView displayView;

  /**
   * Declared as JAGridView, so the element with id grid_view must be that class or a subclass.
   */
  @NonNull
  public final JAGridView gridView;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final TextView settingCordonMotionAreaTv;

  @NonNull
  public final TextView settingCordonNoMotionAreaTv;

  /**
   * Private, so bind is the one path to an instance and every argument has already passed its null
   * check; the body only assigns.
   */
  private MainActivitySettingCordonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeLineModeIv, @NonNull LinearLayout changeLineModeLl,
      @NonNull TextView changeLineModeTv, @NonNull ImageView changeRectModeIv,
      @NonNull LinearLayout changeRectModeLl, @NonNull TextView changeRectModeTv,
      @NonNull FrameLayout contentViewFl, @NonNull RelativeLayout contentViewGuideRl,
      @NonNull TextView cordonGuideTipIv, @NonNull FrameLayout cordonHelpFl,
      @NonNull TextView cordonHelpTv, @NonNull TextView cordonResetRegionTv,
      @NonNull FrameLayout cordonSelectAllRegionFl, @NonNull TextView cordonSelectAllRegionTv,
      @NonNull JAGLSurfaceView displayView, @NonNull JAGridView gridView, @NonNull ImageView guideIv,
      @NonNull TextView settingCordonMotionAreaTv, @NonNull TextView settingCordonNoMotionAreaTv) {
    this.rootView = rootView;
    this.changeLineModeIv = changeLineModeIv;
    this.changeLineModeLl = changeLineModeLl;
    this.changeLineModeTv = changeLineModeTv;
    this.changeRectModeIv = changeRectModeIv;
    this.changeRectModeLl = changeRectModeLl;
    this.changeRectModeTv = changeRectModeTv;
    this.contentViewFl = contentViewFl;
    this.contentViewGuideRl = contentViewGuideRl;
    this.cordonGuideTipIv = cordonGuideTipIv;
    this.cordonHelpFl = cordonHelpFl;
    this.cordonHelpTv = cordonHelpTv;
    this.cordonResetRegionTv = cordonResetRegionTv;
    this.cordonSelectAllRegionFl = cordonSelectAllRegionFl;
    this.cordonSelectAllRegionTv = cordonSelectAllRegionTv;
    this.displayView = displayView;
    this.gridView = gridView;
    this.guideIv = guideIv;
    this.settingCordonMotionAreaTv = settingCordonMotionAreaTv;
    this.settingCordonNoMotionAreaTv = settingCordonNoMotionAreaTv;
  }

  /**
   * Returns the LinearLayout that bind received, not a parent container, even when inflate
   * attached it to one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent; the root's layout_ attributes stay unresolved
   * until the caller adds the view to a container with suitable LayoutParams.
   */
  @NonNull
  public static MainActivitySettingCordonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingCordonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams, but false stops inflate from attaching, so the call
    // returns the layout's own root; attaching then happens below only on request.
    View root = inflater.inflate(R.layout.main_activity_setting_cordon_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants, so it finds these ids however
   * deeply the layout nests them.
   */
  @NonNull
  public static MainActivitySettingCordonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null result breaks out of this block and skips the constructor call; id then holds the id
    // that failed, for example R.id.display_view if that view alone is absent.
    missingId: {
      id = R.id.change_line_mode_iv;
      ImageView changeLineModeIv = rootView.findViewById(id);
      if (changeLineModeIv == null) {
        break missingId;
      }

      id = R.id.change_line_mode_ll;
      LinearLayout changeLineModeLl = rootView.findViewById(id);
      if (changeLineModeLl == null) {
        break missingId;
      }

      id = R.id.change_line_mode_tv;
      TextView changeLineModeTv = rootView.findViewById(id);
      if (changeLineModeTv == null) {
        break missingId;
      }

      id = R.id.change_rect_mode_iv;
      ImageView changeRectModeIv = rootView.findViewById(id);
      if (changeRectModeIv == null) {
        break missingId;
      }

      id = R.id.change_rect_mode_ll;
      LinearLayout changeRectModeLl = rootView.findViewById(id);
      if (changeRectModeLl == null) {
        break missingId;
      }

      id = R.id.change_rect_mode_tv;
      TextView changeRectModeTv = rootView.findViewById(id);
      if (changeRectModeTv == null) {
        break missingId;
      }

      id = R.id.content_view_fl;
      FrameLayout contentViewFl = rootView.findViewById(id);
      if (contentViewFl == null) {
        break missingId;
      }

      id = R.id.content_view_guide_rl;
      RelativeLayout contentViewGuideRl = rootView.findViewById(id);
      if (contentViewGuideRl == null) {
        break missingId;
      }

      id = R.id.cordon_guide_tip_iv;
      TextView cordonGuideTipIv = rootView.findViewById(id);
      if (cordonGuideTipIv == null) {
        break missingId;
      }

      id = R.id.cordon_help_fl;
      FrameLayout cordonHelpFl = rootView.findViewById(id);
      if (cordonHelpFl == null) {
        break missingId;
      }

      id = R.id.cordon_help_tv;
      TextView cordonHelpTv = rootView.findViewById(id);
      if (cordonHelpTv == null) {
        break missingId;
      }

      id = R.id.cordon_reset_region_tv;
      TextView cordonResetRegionTv = rootView.findViewById(id);
      if (cordonResetRegionTv == null) {
        break missingId;
      }

      id = R.id.cordon_select_all_region_fl;
      FrameLayout cordonSelectAllRegionFl = rootView.findViewById(id);
      if (cordonSelectAllRegionFl == null) {
        break missingId;
      }

      id = R.id.cordon_select_all_region_tv;
      TextView cordonSelectAllRegionTv = rootView.findViewById(id);
      if (cordonSelectAllRegionTv == null) {
        break missingId;
      }

      id = R.id.display_view;
      JAGLSurfaceView displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.grid_view;
      JAGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.setting_cordon_motion_area_tv;
      TextView settingCordonMotionAreaTv = rootView.findViewById(id);
      if (settingCordonMotionAreaTv == null) {
        break missingId;
      }

      id = R.id.setting_cordon_no_motion_area_tv;
      TextView settingCordonNoMotionAreaTv = rootView.findViewById(id);
      if (settingCordonNoMotionAreaTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root element would throw
      // ClassCastException here after all lookups had succeeded.
      return new MainActivitySettingCordonLayoutBinding((LinearLayout) rootView, changeLineModeIv,
          changeLineModeLl, changeLineModeTv, changeRectModeIv, changeRectModeLl, changeRectModeTv,
          contentViewFl, contentViewGuideRl, cordonGuideTipIv, cordonHelpFl, cordonHelpTv,
          cordonResetRegionTv, cordonSelectAllRegionFl, cordonSelectAllRegionTv, displayView,
          gridView, guideIv, settingCordonMotionAreaTv, settingCordonNoMotionAreaTv);
    }
    // Reached only through a break; getResourceName turns the failed numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
