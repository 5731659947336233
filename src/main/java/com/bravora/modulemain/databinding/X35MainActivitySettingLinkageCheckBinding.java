/*
 * Abstract data binding for the linkage-check settings layout. It holds final references to the
 * layout's views: two display surfaces, each in its own frame container, four direction image
 * views, a confirm button and the included title-bar binding. It also declares two bindable
 * variables, a title and one click listener shared by the direction views. Every static inflate
 * and bind factory resolves the same layout resource through ViewDataBinding, and a concrete
 * subclass implements the abstract setters that store a variable and schedule a rebind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

public abstract class X35MainActivitySettingLinkageCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final JAGLSurfaceView displayBall;

  @NonNull
  public final FrameLayout displayContainerFlBall;

  @NonNull
  public final FrameLayout displayContainerFlGun;

  @NonNull
  public final GLTextureView displayGun;

  @NonNull
  public final ImageView ptzDownIv;

  @NonNull
  public final ImageView ptzLeftIv;

  @NonNull
  public final ImageView ptzRightIv;

  @NonNull
  public final ImageView ptzUpIv;

  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  /**
   * Backing field for getTitleBarName. Only the subclass setter writes it, so the getter returns
   * null until a title has been set.
   */
  @Bindable
  protected CharSequence mTitleBarName;

  /**
   * A single listener that serves all four direction image views. The subclass passes each click
   * on to whichever listener is stored here when the click happens.
   */
  @Bindable
  protected View.OnClickListener mOnClickPTZ;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding. The
   * view arguments are stored unchanged and never reassigned afterwards.
   */
  protected X35MainActivitySettingLinkageCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView confirmBtn, JAGLSurfaceView displayBall,
      FrameLayout displayContainerFlBall, FrameLayout displayContainerFlGun,
      GLTextureView displayGun, ImageView ptzDownIv, ImageView ptzLeftIv, ImageView ptzRightIv,
      ImageView ptzUpIv, X35MainDevSettingLayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.displayBall = displayBall;
    this.displayContainerFlBall = displayContainerFlBall;
    this.displayContainerFlGun = displayContainerFlGun;
    this.displayGun = displayGun;
    this.ptzDownIv = ptzDownIv;
    this.ptzLeftIv = ptzLeftIv;
    this.ptzRightIv = ptzRightIv;
    this.ptzUpIv = ptzUpIv;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the title bar shows
   * the new text only after the next binding pass.
   */
  public abstract void setTitleBarName(@Nullable CharSequence titleBarName);

  @Nullable
  public CharSequence getTitleBarName() {
    return mTitleBarName;
  }

  public abstract void setOnClickPTZ(@Nullable View.OnClickListener onClickPTZ);

  @Nullable
  public View.OnClickListener getOnClickPTZ() {
    return mOnClickPTZ;
  }

  /**
   * Uses the default binding component. A null root with attachToRoot false gives a detached view
   * tree.
   */
  @NonNull
  public static X35MainActivitySettingLinkageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivitySettingLinkageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the attach flag are handed to inflateInternal unchanged. The binding is
    // built for this one layout resource.
    return ViewDataBinding.<X35MainActivitySettingLinkageCheckBinding>inflateInternal(inflater, R.layout.x35_main_activity_setting_linkage_check, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivitySettingLinkageCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  @Deprecated
  public static X35MainActivitySettingLinkageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainActivitySettingLinkageCheckBinding>inflateInternal(inflater, R.layout.x35_main_activity_setting_linkage_check, null, false, component);
  }

  /**
   * Binds a view that has already been inflated; the view is expected to be the root of this same
   * layout.
   */
  @NonNull
  public static X35MainActivitySettingLinkageCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivitySettingLinkageCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainActivitySettingLinkageCheckBinding)bind(component, view, R.layout.x35_main_activity_setting_linkage_check);
  }
}
