/*
 * Declares the typed view fields of the common guide screen on top of ViewDataBinding. These
 * include a video area with a surface view, a mask image and a recycler view, and two buttons.
 * Subclasses pass the found views to the protected constructor, and callers get instances only
 * through the static inflate and bind methods. Every overload ends in a ViewDataBinding entry
 * point that takes this layout id; the non-deprecated ones supply DataBindingUtil's default
 * component.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.dalvafen.device.R;

/**
 * Binding for x35_main_activity_common_guide. The layout's views are set up by
 * X35MainActivityCommonGuideBindingImpl.
 */
public abstract class X35MainActivityCommonGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout flPlayVideo;

  @NonNull
  public final ImageView ivPlayVideoMask;

  @NonNull
  public final JARecyclerView rvPirInfraredEffective;

  @NonNull
  public final JAGLSurfaceView svPlayVideo;

  @NonNull
  public final TextView tvContentFlashNo;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields by it.
   * Each view field is assigned once and stays final.
   */
  protected X35MainActivityCommonGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFinish, Button btnNext, FrameLayout flPlayVideo,
      ImageView ivPlayVideoMask, JARecyclerView rvPirInfraredEffective, JAGLSurfaceView svPlayVideo,
      TextView tvContentFlashNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.flPlayVideo = flPlayVideo;
    this.ivPlayVideoMask = ivPlayVideoMask;
    this.rvPirInfraredEffective = rvPirInfraredEffective;
    this.svPlayVideo = svPlayVideo;
    this.tvContentFlashNo = tvContentFlashNo;
  }

  @NonNull
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<X35MainActivityCommonGuideBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_guide, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places getRoot() itself.
    return ViewDataBinding.<X35MainActivityCommonGuideBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_guide, null, false, component);
  }

  public static X35MainActivityCommonGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityCommonGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated x35_main_activity_common_guide layout, since the
    // layout id passed here decides how it is bound.
    return (X35MainActivityCommonGuideBinding)bind(component, view, R.layout.x35_main_activity_common_guide);
  }
}
