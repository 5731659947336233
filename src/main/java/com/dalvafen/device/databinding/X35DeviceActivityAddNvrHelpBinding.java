/*
 * Binds the NVR help layout, whose root is a ConstraintLayout, to its text views, two plain views
 * and an included title layout that gets its own binding. inflate builds the layout and passes the
 * root to bind. bind finds each child by id in a fixed order; for the included title it calls
 * CommonIncludeTitleActivityBinding.bind on the found view and stores that nested binding instead
 * of the raw view. Any id not found ends in a NullPointerException naming it, so a returned
 * binding has every field set.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;

public final class X35DeviceActivityAddNvrHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addNvrDeviceHelpContactTv;

  @NonNull
  public final TextView addNvrDeviceHelpHelpText2;

  @NonNull
  public final TextView addNvrDeviceHelpHelpText3;

  @NonNull
  public final TextView addNvrDeviceHelpHelpTextDec;

  @NonNull
  public final TextView addNvrDeviceHelpTextDec;

  /**
   * Holds the nested binding for the included layout rather than the view found under
   * common_title_bg_fl.
   */
  @NonNull
  public final CommonIncludeTitleActivityBinding commonTitleBgFl;

  /**
   * Plain View fields; bind accepts any view type under these ids.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private X35DeviceActivityAddNvrHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addNvrDeviceHelpContactTv,
      @NonNull TextView addNvrDeviceHelpHelpText2, @NonNull TextView addNvrDeviceHelpHelpText3,
      @NonNull TextView addNvrDeviceHelpHelpTextDec, @NonNull TextView addNvrDeviceHelpTextDec,
      @NonNull CommonIncludeTitleActivityBinding commonTitleBgFl, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.addNvrDeviceHelpContactTv = addNvrDeviceHelpContactTv;
    this.addNvrDeviceHelpHelpText2 = addNvrDeviceHelpHelpText2;
    this.addNvrDeviceHelpHelpText3 = addNvrDeviceHelpHelpText3;
    this.addNvrDeviceHelpHelpTextDec = addNvrDeviceHelpHelpTextDec;
    this.addNvrDeviceHelpTextDec = addNvrDeviceHelpTextDec;
    this.commonTitleBgFl = commonTitleBgFl;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivityAddNvrHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivityAddNvrHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.x35_device_activity_add_nvr_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivityAddNvrHelpBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_nvr_device_help_contact_tv;
      AppCompatTextView addNvrDeviceHelpContactTv = rootView.findViewById(id);
      if (addNvrDeviceHelpContactTv == null) {
        break missingId;
      }

      id = R.id.add_nvr_device_help_help_text_2;
      TextView addNvrDeviceHelpHelpText2 = rootView.findViewById(id);
      if (addNvrDeviceHelpHelpText2 == null) {
        break missingId;
      }

      id = R.id.add_nvr_device_help_help_text_3;
      TextView addNvrDeviceHelpHelpText3 = rootView.findViewById(id);
      if (addNvrDeviceHelpHelpText3 == null) {
        break missingId;
      }

      id = R.id.add_nvr_device_help_help_text_dec;
      TextView addNvrDeviceHelpHelpTextDec = rootView.findViewById(id);
      if (addNvrDeviceHelpHelpTextDec == null) {
        break missingId;
      }

      id = R.id.add_nvr_device_help_text_dec;
      TextView addNvrDeviceHelpTextDec = rootView.findViewById(id);
      if (addNvrDeviceHelpTextDec == null) {
        break missingId;
      }

      id = R.id.common_title_bg_fl;
      // Looked up as a plain View because it is only handed on to the included layout's own bind.
      View commonTitleBgFl = rootView.findViewById(id);
      if (commonTitleBgFl == null) {
        break missingId;
      }
      // The nested bind runs before view and view2 are looked up, so any failure inside the
      // included layout comes from that call ahead of a missing later id.
      CommonIncludeTitleActivityBinding binding_commonTitleBgFl = CommonIncludeTitleActivityBinding.bind(commonTitleBgFl);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which getRoot returns; a different root type throws
      // ClassCastException.
      return new X35DeviceActivityAddNvrHelpBinding((ConstraintLayout) rootView,
          addNvrDeviceHelpContactTv, addNvrDeviceHelpHelpText2, addNvrDeviceHelpHelpText3,
          addNvrDeviceHelpHelpTextDec, addNvrDeviceHelpTextDec, binding_commonTitleBgFl, view,
          view2);
    }
    // id is the last one assigned, i.e. the lookup that came back null; e.g. a layout lacking only
    // view2 reports the view2 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
