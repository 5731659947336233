/*
 * Binds a settings dialog layout that has one seek bar. It exposes the seek bar as a typed field
 * and declares bindable variables for cancel and confirm click listeners and five option labels.
 * The setters are abstract, so every instance is a subclass that decides how each value reaches
 * the views; the getters return whatever was last stored. The static inflate and bind entry points
 * all use the same layout resource, with the default binding component unless a caller passes one
 * to a deprecated overload.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogCoolRecordSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  @Bindable
  protected View.OnClickListener mOnClickCancel;

  @Bindable
  protected View.OnClickListener mOnClickConfirm;

  /**
   * The five labels are held as CharSequence, so styled text can be passed as well as plain
   * strings, and any of them may be null.
   */
  @Bindable
  protected CharSequence mOption1;

  @Bindable
  protected CharSequence mOption2;

  @Bindable
  protected CharSequence mOption3;

  @Bindable
  protected CharSequence mOption4;

  @Bindable
  protected CharSequence mOption5;

  /**
   * Only the seek bar is exposed as a field. The local field count is supplied by the caller and
   * passed straight to ViewDataBinding.
   */
  protected X35MainDialogCoolRecordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

  @Nullable
  public View.OnClickListener getOnClickCancel() {
    return mOnClickCancel;
  }

  public abstract void setOnClickConfirm(@Nullable View.OnClickListener onClickConfirm);

  @Nullable
  public View.OnClickListener getOnClickConfirm() {
    return mOnClickConfirm;
  }

  public abstract void setOption1(@Nullable CharSequence option1);

  @Nullable
  public CharSequence getOption1() {
    return mOption1;
  }

  public abstract void setOption2(@Nullable CharSequence option2);

  @Nullable
  public CharSequence getOption2() {
    return mOption2;
  }

  public abstract void setOption3(@Nullable CharSequence option3);

  @Nullable
  public CharSequence getOption3() {
    return mOption3;
  }

  public abstract void setOption4(@Nullable CharSequence option4);

  @Nullable
  public CharSequence getOption4() {
    return mOption4;
  }

  public abstract void setOption5(@Nullable CharSequence option5);

  @Nullable
  public CharSequence getOption5() {
    return mOption5;
  }

  @NonNull
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through inflateInternal, which returns the binding typed as this class.
    return ViewDataBinding.<X35MainDialogCoolRecordSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_cool_record_setting, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is detached and has no
    // container layout params.
    return ViewDataBinding.<X35MainDialogCoolRecordSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_cool_record_setting, null, false, component);
  }

  public static X35MainDialogCoolRecordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogCoolRecordSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this class.
    return (X35MainDialogCoolRecordSettingBinding)bind(component, view, R.layout.x35_main_dialog_cool_record_setting);
  }
}
