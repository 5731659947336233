/*
 * Abstract data-binding class for the activity_check_signal layout. It exposes that layout's
 * twelve views with IDs as final fields. Its static inflate and bind factories all go through
 * ViewDataBinding with the layout ID, using either the default binding component or one the caller
 * supplies. The generated subclass fills in the fields from the inflated view tree.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.device.R;

public abstract class ActivityCheckSignalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView completeTv;

  @NonNull
  public final ConstraintLayout displayCl;

  @NonNull
  public final JAGLSurfaceView glSurfaceView;

  @NonNull
  public final AppCompatTextView loadingTv;

  @NonNull
  public final AppCompatTextView pirHelpTv;

  @NonNull
  public final AppCompatImageView pirIv;

  @NonNull
  public final AppCompatImageView pirLineIv;

  @NonNull
  public final LinearLayoutCompat retryLl;

  @NonNull
  public final AppCompatTextView retryTv;

  @NonNull
  public final AppCompatTextView signalDescTv;

  @NonNull
  public final AppCompatImageView signalIconIv;

  /**
   * Only stores the views it is given. The subclass must pass them in this parameter order from
   * its bindings array, because the types alone do not tell apart the many AppCompatTextView and
   * AppCompatImageView arguments.
   */
  protected ActivityCheckSignalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelTv, AppCompatTextView completeTv, ConstraintLayout displayCl,
      JAGLSurfaceView glSurfaceView, AppCompatTextView loadingTv, AppCompatTextView pirHelpTv,
      AppCompatImageView pirIv, AppCompatImageView pirLineIv, LinearLayoutCompat retryLl,
      AppCompatTextView retryTv, AppCompatTextView signalDescTv, AppCompatImageView signalIconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.completeTv = completeTv;
    this.displayCl = displayCl;
    this.glSurfaceView = glSurfaceView;
    this.loadingTv = loadingTv;
    this.pirHelpTv = pirHelpTv;
    this.pirIv = pirIv;
    this.pirLineIv = pirLineIv;
    this.retryLl = retryLl;
    this.retryTv = retryTv;
    this.signalDescTv = signalDescTv;
    this.signalIconIv = signalIconIv;
  }

  /**
   * root supplies layout parameters for the inflated view. The view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityCheckSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCheckSignalBinding>inflateInternal(inflater, R.layout.activity_check_signal, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static ActivityCheckSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCheckSignalBinding>inflateInternal(inflater, R.layout.activity_check_signal, null, false, bindingComponent);
  }

  /**
   * Expects a view already inflated from activity_check_signal. The cast on the result depends on
   * that layout ID matching.
   */
  public static ActivityCheckSignalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckSignalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCheckSignalBinding)bind(bindingComponent, view, R.layout.activity_check_signal);
  }
}
