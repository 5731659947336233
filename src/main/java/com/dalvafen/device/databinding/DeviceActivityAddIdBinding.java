/*
 * Declares the data-binding type for the device_activity_add_id layout: thirteen public view
 * fields, plus inflate and bind helpers that all route through ViewDataBinding. The class is
 * abstract, so every instance comes from ViewDataBinding's inflateInternal or bind and is a
 * concrete subclass created for R.layout.device_activity_add_id. The non-deprecated overloads fill
 * in DataBindingUtil's default component and delegate to the deprecated ones, which take the
 * component from the caller.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public abstract class DeviceActivityAddIdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView commonTitleRightFl;

  @NonNull
  public final LinearLayout descriptionLl;

  @NonNull
  public final JARecyclerView devItemRv;

  @NonNull
  public final LinearLayout idDescriptionLl;

  @NonNull
  public final TextView notFoundTv;

  @NonNull
  public final AppCompatTextView otherTv;

  @NonNull
  public final TextView qrTv;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final FrameLayout viewEmpty;

  /**
   * Only subclasses can call this constructor. The binding component, root and _localFieldCount go
   * straight to ViewDataBinding before the view fields are set, and the view arguments are stored
   * as given.
   */
  protected DeviceActivityAddIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelTv, AppCompatTextView commonTitleRightFl,
      LinearLayout descriptionLl, JARecyclerView devItemRv, LinearLayout idDescriptionLl,
      TextView notFoundTv, AppCompatTextView otherTv, TextView qrTv, TextView serviceTv,
      ImageView tabIv, LinearLayout titleLayoutLl, AppCompatTextView titleTv,
      FrameLayout viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.commonTitleRightFl = commonTitleRightFl;
    this.descriptionLl = descriptionLl;
    this.devItemRv = devItemRv;
    this.idDescriptionLl = idDescriptionLl;
    this.notFoundTv = notFoundTv;
    this.otherTv = otherTv;
    this.qrTv = qrTv;
    this.serviceTv = serviceTv;
    this.tabIv = tabIv;
    this.titleLayoutLl = titleLayoutLl;
    this.titleTv = titleTv;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static DeviceActivityAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component and delegates to the four-argument overload, keeping the
    // caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceActivityAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attaching when attachToRoot is true, and
    // returns its binding. The type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<DeviceActivityAddIdBinding>inflateInternal(inflater, R.layout.device_activity_add_id, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceActivityAddIdBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceActivityAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the returned binding's root has no parent and is not attached anywhere.
    return ViewDataBinding.<DeviceActivityAddIdBinding>inflateInternal(inflater, R.layout.device_activity_add_id, null, false, component);
  }

  @NonNull
  public static DeviceActivityAddIdBinding bind(@NonNull View view) {
    // This binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceActivityAddIdBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, hence the cast. The layout ID tells the
    // library which binding to create for view.
    return (DeviceActivityAddIdBinding)bind(component, view, R.layout.device_activity_add_id);
  }
}
