/*
 * Binds the device_activity_x35_device_name layout, a LinearLayout root holding eleven required
 * views: six text views, an image view, an editable text field, two FlowLayoutFixed containers and
 * a nested LinearLayout. Callers get an instance by inflating the layout or by binding a tree that
 * is already inflated. Either way bind checks every view, so the public fields are final and
 * non-null for the life of the instance and can be read without checks.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayoutFixed;

public final class DeviceActivityX35DeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatImageView clearIv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView devInstallGuideTv;

  @NonNull
  public final AppCompatEditText nameEdt;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final FlowLayoutFixed purposeFl;

  @NonNull
  public final AppCompatTextView purposeNameTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final FlowLayoutFixed usualFl;

  @NonNull
  public final AppCompatTextView usualNameTv;

  /**
   * Private, so an instance can only be built through bind after all eleven lookups succeed.
   */
  private DeviceActivityX35DeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatImageView clearIv,
      @NonNull AppCompatTextView consumerTv, @NonNull AppCompatTextView devInstallGuideTv,
      @NonNull AppCompatEditText nameEdt, @NonNull AppCompatTextView nextTv,
      @NonNull FlowLayoutFixed purposeFl, @NonNull AppCompatTextView purposeNameTv,
      @NonNull LinearLayout titleLayoutLl, @NonNull FlowLayoutFixed usualFl,
      @NonNull AppCompatTextView usualNameTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearIv = clearIv;
    this.consumerTv = consumerTv;
    this.devInstallGuideTv = devInstallGuideTv;
    this.nameEdt = nameEdt;
    this.nextTv = nextTv;
    this.purposeFl = purposeFl;
    this.purposeNameTv = purposeNameTv;
    this.titleLayoutLl = titleLayoutLl;
    this.usualFl = usualFl;
    this.usualNameTv = usualNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35DeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, so its own layout_
    // attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35DeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, and parent, if given, only
    // supplies layout params. Attachment happens on the next step instead and requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_x35_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35DeviceNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in a fixed order and the block is exited at the first failure, so
    // only the earliest missing view is reported even if several are absent.
    missingId: {
      id = R.id.cancel_tv;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated ID binds whichever copy is found first. A view whose type differs from the
      // declared variable throws ClassCastException on assignment rather than reaching the null
      // check.
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      AppCompatImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.consumer_tv;
      AppCompatTextView consumerTv = rootView.findViewById(id);
      if (consumerTv == null) {
        break missingId;
      }

      id = R.id.dev_install_guide_tv;
      AppCompatTextView devInstallGuideTv = rootView.findViewById(id);
      if (devInstallGuideTv == null) {
        break missingId;
      }

      // If name_edt is absent, the five earlier lookups succeed, id is set to R.id.name_edt, the
      // break fires, and the message below names that ID.
      id = R.id.name_edt;
      AppCompatEditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.purpose_fl;
      FlowLayoutFixed purposeFl = rootView.findViewById(id);
      if (purposeFl == null) {
        break missingId;
      }

      id = R.id.purpose_name_tv;
      AppCompatTextView purposeNameTv = rootView.findViewById(id);
      if (purposeNameTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.usual_fl;
      FlowLayoutFixed usualFl = rootView.findViewById(id);
      if (usualFl == null) {
        break missingId;
      }

      id = R.id.usual_name_tv;
      AppCompatTextView usualNameTv = rootView.findViewById(id);
      if (usualNameTv == null) {
        break missingId;
      }

      return new DeviceActivityX35DeviceNameBinding((LinearLayout) rootView, cancelTv, clearIv,
          consumerTv, devInstallGuideTv, nameEdt, nextTv, purposeFl, purposeNameTv, titleLayoutLl,
          usualFl, usualNameTv);
    }
    // id still holds the ID of the missing view here, and getResourceName renders it as a
    // package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
