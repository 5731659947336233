/*
 * Declares the seek bar setting row of the x35_main_item_dev_setting_seek_bar layout. It holds
 * five typed views and three bindable variables: a setting item and two seek bar listeners.
 * Setters are abstract, so a concrete subclass stores each value in its protected field and drives
 * rebinding, and the getters return whatever was last stored there, which is null before any set.
 * The static inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins call
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDevSettingSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView maxText;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView valueTv;

  /**
   * The setting item the row's expressions read from. It is written by the subclass's setItem and
   * read back by getItem.
   */
  @Bindable
  protected X35SettingItem mItem;

  /**
   * The listener used for progress changes. It is stored by the subclass's setter, and binding
   * expressions in the layout can refer to it.
   */
  @Bindable
  protected SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;

  /**
   * The listener used when touch tracking stops. It is stored by the subclass's setter.
   */
  @Bindable
  protected SeekBarBindingAdapter.OnStopTrackingTouch mOnStopTrackingTouch;

  /**
   * The view fields are final and assigned only here, in the order the parameters are declared.
   */
  protected X35MainItemDevSettingSeekBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView maxText, AppCompatTextView minText,
      AppCompatSeekBar seekBar, TextView tvTitle, TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxText = maxText;
    this.minText = minText;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
    this.valueTv = valueTv;
  }

  /**
   * Implemented by the subclass, which is expected to store the item in mItem so that getItem can
   * return it.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  /**
   * Implemented by the subclass, which stores the listener in mOnProgressChanged.
   */
  public abstract void setOnProgressChanged(
      @Nullable SeekBarBindingAdapter.OnProgressChanged onProgressChanged);

  @Nullable
  public SeekBarBindingAdapter.OnProgressChanged getOnProgressChanged() {
    return mOnProgressChanged;
  }

  /**
   * Implemented by the subclass, which stores the listener in mOnStopTrackingTouch.
   */
  public abstract void setOnStopTrackingTouch(
      @Nullable SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch);

  @Nullable
  public SeekBarBindingAdapter.OnStopTrackingTouch getOnStopTrackingTouch() {
    return mOnStopTrackingTouch;
  }

  @NonNull
  public static X35MainItemDevSettingSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and the view is returned without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * if DataBindingComponent is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id selects the concrete binding, which is returned as this type.
    return ViewDataBinding.<X35MainItemDevSettingSeekBarBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_seek_bar, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater)}
   * if DataBindingComponent is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the view gets no layout params from a parent.
    return ViewDataBinding.<X35MainItemDevSettingSeekBarBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_seek_bar, null, false, component);
  }

  @NonNull
  public static X35MainItemDevSettingSeekBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #bind(View)} if DataBindingComponent
   * is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingSeekBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the lookup build the matching binding around a view that has already been
    // inflated.
    return (X35MainItemDevSettingSeekBarBinding)bind(component, view, R.layout.x35_main_item_dev_setting_seek_bar);
  }
}
