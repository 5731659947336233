/*
 * Binds the cloud-storage header layout to seven values: device name, device id, button action
 * text, storage status, time and two Boolean flags. It holds the seven views that have ids and the
 * backing fields for those values. Each setter is left to a subclass, which stores the value,
 * marks it changed and schedules a rebind. Callers get an instance either from inflate, which
 * inflates R.layout.x35_main_device_setting_header_cloud_storage through
 * ViewDataBinding.inflateInternal, or from bind on an existing view of that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Each getter returns whatever its
 * setter last stored, and is null before that setter runs.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public abstract class X35MainDeviceSettingHeaderCloudStorageBinding extends ViewDataBinding {
  /**
   * Views from the layout, handed in by the subclass constructor from its mapped view array; they
   * are final and non-null, so callers can use them as soon as inflate or bind returns.
   */
  @NonNull
  public final AppCompatImageView ivCameraAvatar;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final AppCompatImageView ivNextArrowTransfer;

  @NonNull
  public final RelativeLayout rlCloudVideoDownload;

  @NonNull
  public final ShadowLayout transferCloudSl;

  @NonNull
  public final ScrollTextView tvCloudService;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Backing values for the bindable properties; they are protected so the subclass setters can
   * write them before marking the change, and the getters return them unchanged.
   */
  @Bindable
  protected CharSequence mDevName;

  @Bindable
  protected CharSequence mDevId;

  @Bindable
  protected CharSequence mBtnAction;

  @Bindable
  protected CharSequence mStorageStatus;

  @Bindable
  protected CharSequence mTime;

  /**
   * The Boolean values are boxed, so null is possible; the subclass unboxes null as false when it
   * chooses colours and visibility.
   */
  @Bindable
  protected Boolean mHasBought;

  @Bindable
  protected Boolean mCloudCanTransfer;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; the subclass passes
   * 0 because none of the values here is observed.
   */
  protected X35MainDeviceSettingHeaderCloudStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCameraAvatar, AppCompatImageView ivNextArrow,
      AppCompatImageView ivNextArrowTransfer, RelativeLayout rlCloudVideoDownload,
      ShadowLayout transferCloudSl, ScrollTextView tvCloudService, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCameraAvatar = ivCameraAvatar;
    this.ivNextArrow = ivNextArrow;
    this.ivNextArrowTransfer = ivNextArrowTransfer;
    this.rlCloudVideoDownload = rlCloudVideoDownload;
    this.transferCloudSl = transferCloudSl;
    this.tvCloudService = tvCloudService;
    this.tvTime = tvTime;
  }

  public abstract void setDevName(@Nullable CharSequence devName);

  @Nullable
  public CharSequence getDevName() {
    return mDevName;
  }

  public abstract void setDevId(@Nullable CharSequence devId);

  @Nullable
  public CharSequence getDevId() {
    return mDevId;
  }

  public abstract void setBtnAction(@Nullable CharSequence btnAction);

  @Nullable
  public CharSequence getBtnAction() {
    return mBtnAction;
  }

  public abstract void setStorageStatus(@Nullable CharSequence storageStatus);

  @Nullable
  public CharSequence getStorageStatus() {
    return mStorageStatus;
  }

  public abstract void setTime(@Nullable CharSequence time);

  @Nullable
  public CharSequence getTime() {
    return mTime;
  }

  public abstract void setHasBought(@Nullable Boolean hasBought);

  @Nullable
  public Boolean getHasBought() {
    return mHasBought;
  }

  public abstract void setCloudCanTransfer(@Nullable Boolean cloudCanTransfer);

  @Nullable
  public Boolean getCloudCanTransfer() {
    return mCloudCanTransfer;
  }

  @NonNull
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this exact layout id and returns the binding attached to its root;
    // attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.<X35MainDeviceSettingHeaderCloudStorageBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_header_cloud_storage, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<X35MainDeviceSettingHeaderCloudStorageBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_header_cloud_storage, null, false, component);
  }

  public static X35MainDeviceSettingHeaderCloudStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDeviceSettingHeaderCloudStorageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id and casts it to this type.
    return (X35MainDeviceSettingHeaderCloudStorageBinding)bind(component, view, R.layout.x35_main_device_setting_header_cloud_storage);
  }
}
