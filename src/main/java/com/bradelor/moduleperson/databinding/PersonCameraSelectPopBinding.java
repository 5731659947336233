/*
 * Gives typed access to three TextViews (camera, cancle, photo) inside a layout whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind can
 * also wrap a tree inflated elsewhere: it finds each child by id, then calls the private
 * constructor. A missing child throws instead of producing a half-filled object.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonCameraSelectPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView photo;

  /**
   * Private, so the only way in is through bind, and an instance exists only after all three
   * lookups succeed.
   */
  private PersonCameraSelectPopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camera,
      @NonNull TextView cancle, @NonNull TextView photo) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancle = cancle;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCameraSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCameraSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // that parent without adding the view. Adding happens separately below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.person_camera_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCameraSelectPopBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view not
    // found.
    missingId: {
      id = R.id.camera;
      TextView camera = (TextView) rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = (TextView) rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = (TextView) rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      return new PersonCameraSelectPopBinding((ConstraintLayout) rootView, camera, cancle, photo);
    }
    // getResourceName turns the int id into a readable name, so the exception names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
