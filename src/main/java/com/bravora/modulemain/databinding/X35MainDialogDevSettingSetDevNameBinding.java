/*
 * Abstract data binding for a dialog that edits a device name. It holds the divider, the name
 * EditText, the input container, the cancel and confirm labels, and a bindable observable
 * deviceName. A subclass implements setDeviceName. The static inflate and bind methods here obtain
 * an instance for this layout through ViewDataBinding, using DataBindingUtil's default binding
 * component when none is given.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogDevSettingSetDevNameBinding extends ViewDataBinding {
  @NonNull
  public final View dividerV;

  @NonNull
  public final EditText etDevName;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Read back by getDeviceName. This class never assigns it, so it stays null unless setDeviceName
   * in a subclass sets it.
   */
  @Bindable
  protected ObservableField<String> mDeviceName;

  /**
   * _localFieldCount is the number of observable slots to track. It goes straight to
   * ViewDataBinding along with the component and the root.
   */
  protected X35MainDialogDevSettingSetDevNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerV, EditText etDevName, LinearLayout inputLl,
      AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerV = dividerV;
    this.etDevName = etDevName;
    this.inputLl = inputLl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Has no body here. getDeviceName only returns mDeviceName and does not call this.
   */
  public abstract void setDeviceName(@Nullable ObservableField<String> deviceName);

  @Nullable
  public ObservableField<String> getDeviceName() {
    return mDeviceName;
  }

  @NonNull
  public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and passes everything to the
    // four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogDevSettingSetDevNameBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_set_dev_name, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root is left detached.
    return ViewDataBinding.<X35MainDialogDevSettingSetDevNameBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false, component);
  }

  public static X35MainDialogDevSettingSetDevNameBinding bind(@NonNull View view) {
    // Supplies the default component and hands off to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogDevSettingSetDevNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated against this layout id and casts the result to this
    // type.
    return (X35MainDialogDevSettingSetDevNameBinding)bind(component, view, R.layout.x35_main_dialog_dev_setting_set_dev_name);
  }
}
