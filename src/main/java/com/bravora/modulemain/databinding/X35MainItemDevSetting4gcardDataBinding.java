/*
 * Binds the x35_main_item_dev_setting_4gcard_data layout to one nullable
 * X35DevSetting4gCardManagerVM and exposes seven of the layout's views as final fields for direct
 * use. The static inflate and bind methods create an instance in one of two ways: by inflating the
 * layout, or by wrapping a view that was already inflated from it. All of them end in the
 * layout-specific ViewDataBinding helpers. A subclass supplies setVm, which stores the model and
 * schedules a rebind so the views follow it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;

public abstract class X35MainItemDevSetting4gcardDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDataUseInfo;

  /**
   * The implementation sets this container's visibility from the model's headerUserInfoVisibility.
   */
  @NonNull
  public final ConstraintLayout layoutDataUseInfo;

  @NonNull
  public final ProgressBar pbDataProgress;

  @NonNull
  public final AppCompatTextView tvDataUnused;

  @NonNull
  public final TextView tvDataUseInfo;

  @NonNull
  public final AppCompatTextView tvDataUsed;

  /**
   * The implementation never writes to this view; it is located by its id only.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the last model passed to setVm and is null until one is set. getVm returns it as is.
   */
  @Nullable
  @Bindable
  protected X35DevSetting4gCardManagerVM mVm;

  @Nullable
  public X35DevSetting4gCardManagerVM getVm() {
    return mVm;
  }

  /**
   * The implementation stores vm in mVm and schedules a rebind. A null vm is accepted and leaves
   * the bound texts null, the progress at 0 and the visibilities at 0.
   */
  public abstract void setVm(@Nullable X35DevSetting4gCardManagerVM vm);

  protected X35MainItemDevSetting4gcardDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDataUseInfo, ConstraintLayout layoutDataUseInfo,
      ProgressBar pbDataProgress, AppCompatTextView tvDataUnused, TextView tvDataUseInfo,
      AppCompatTextView tvDataUsed, AppCompatTextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields it must track. The views
    // arrive already found, so this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDataUseInfo = ivDataUseInfo;
    this.layoutDataUseInfo = layoutDataUseInfo;
    this.pbDataProgress = pbDataProgress;
    this.tvDataUnused = tvDataUnused;
    this.tvDataUseInfo = tvDataUseInfo;
    this.tvDataUsed = tvDataUsed;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the new root view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSetting4gcardDataBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_4gcard_data, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<X35MainItemDevSetting4gcardDataBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_4gcard_data, null, false, component);
  }

  public static X35MainItemDevSetting4gcardDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSetting4gcardDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast assumes the view
    // really came from x35_main_item_dev_setting_4gcard_data.
    return (X35MainItemDevSetting4gcardDataBinding)bind(component, view, R.layout.x35_main_item_dev_setting_4gcard_data);
  }
}
