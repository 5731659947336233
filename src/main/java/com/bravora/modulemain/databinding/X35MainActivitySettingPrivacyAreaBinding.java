/*
 * Abstract data binding for the privacy-area settings layout. It holds final references to a
 * display surface and its frame container, an add button, a description text, a RecyclerView and
 * the included title-bar binding. It declares two bindable texts, a title and a right-hand
 * title-bar text. The static inflate and bind factories resolve the same layout resource, and a
 * concrete subclass implements the setters that store each text and request a rebind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

public abstract class X35MainActivitySettingPrivacyAreaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout displayContainerFl;

  @NonNull
  public final JAGLSurfaceView displayGlv;

  @NonNull
  public final AppCompatButton privacyAddBtn;

  @NonNull
  public final AppCompatTextView privacyDescriptionTv;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  /**
   * Read back by getTitleBarName. It stays null until the subclass setter stores a value.
   */
  @Bindable
  protected CharSequence mTitleBarName;

  /**
   * Text intended for the title bar's right-hand label; the concrete subclass passes it to
   * setRightText during binding.
   */
  @Bindable
  protected CharSequence mRightTextName;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The views are stored
   * once and never reassigned.
   */
  protected X35MainActivitySettingPrivacyAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout displayContainerFl, JAGLSurfaceView displayGlv,
      AppCompatButton privacyAddBtn, AppCompatTextView privacyDescriptionTv,
      RecyclerView rvContent, X35MainDevSettingLayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayContainerFl = displayContainerFl;
    this.displayGlv = displayGlv;
    this.privacyAddBtn = privacyAddBtn;
    this.privacyDescriptionTv = privacyDescriptionTv;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  public abstract void setTitleBarName(@Nullable CharSequence titleBarName);

  @Nullable
  public CharSequence getTitleBarName() {
    return mTitleBarName;
  }

  /**
   * Implementations mark only the right-text flag, so a binding pass that follows updates that
   * label without resetting the title.
   */
  public abstract void setRightTextName(@Nullable CharSequence rightTextName);

  @Nullable
  public CharSequence getRightTextName() {
    return mRightTextName;
  }

  @NonNull
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainActivitySettingPrivacyAreaBinding>inflateInternal(inflater, R.layout.x35_main_activity_setting_privacy_area, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view still has to be added
   * to a container.
   */
  @NonNull
  @Deprecated
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainActivitySettingPrivacyAreaBinding>inflateInternal(inflater, R.layout.x35_main_activity_setting_privacy_area, null, false, component);
  }

  @NonNull
  public static X35MainActivitySettingPrivacyAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivitySettingPrivacyAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing root view of this layout rather than inflating a new one.
    return (X35MainActivitySettingPrivacyAreaBinding)bind(component, view, R.layout.x35_main_activity_setting_privacy_area);
  }
}
