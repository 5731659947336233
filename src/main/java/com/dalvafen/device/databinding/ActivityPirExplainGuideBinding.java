/*
 * Abstract data-binding class for the activity_pir_explain_guide layout, exposing its single view
 * with an ID, knowItTv. Every inflate and bind factory passes that layout ID to ViewDataBinding,
 * using either the default binding component or one the caller supplies.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;

public abstract class ActivityPirExplainGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView knowItTv;

  /**
   * _localFieldCount is passed to the base class, which uses it to size its tracking of observed
   * fields for the subclass.
   */
  protected ActivityPirExplainGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView knowItTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowItTv = knowItTv;
  }

  /**
   * The view is added to root only when attachToRoot is true. root can be null, and then the view
   * is returned unattached.
   */
  @NonNull
  public static ActivityPirExplainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPirExplainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPirExplainGuideBinding>inflateInternal(inflater, R.layout.activity_pir_explain_guide, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPirExplainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPirExplainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPirExplainGuideBinding>inflateInternal(inflater, R.layout.activity_pir_explain_guide, null, false, bindingComponent);
  }

  /**
   * Expects a view inflated from activity_pir_explain_guide, because the result is cast to this
   * binding type.
   */
  public static ActivityPirExplainGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPirExplainGuideBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPirExplainGuideBinding)bind(bindingComponent, view, R.layout.activity_pir_explain_guide);
  }
}
