/*
 * Binds one main_fragment_video_call_ctrl_layout_x35 tree to sixteen final widget fields,
 * including a ShadowLayout from com.lihang and an X35JARemoteSensor, plus the root LinearLayout.
 * inflate produces the tree and passes it to bind. bind resolves the ids one after another and
 * calls the private constructor only once all sixteen are found. The first unresolved id is named
 * in a NullPointerException, so a partly bound instance is never returned.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35JARemoteSensor;

public final class MainFragmentVideoCallCtrlLayoutX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image fields are typed as AppCompatImageView. The view found under each of those ids must
   * be an instance of that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView changeCameraIv;

  @NonNull
  public final TextView changeCameraTv;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final AppCompatImageView handUpIv;

  @NonNull
  public final TextView handUpTv;

  @NonNull
  public final AppCompatImageView leftIv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final AppCompatImageView onOffCameraIv;

  @NonNull
  public final TextView onOffCameraTv;

  @NonNull
  public final AppCompatImageView ptzCloseIv;

  @NonNull
  public final X35JARemoteSensor ptzControlSensorV;

  @NonNull
  public final AppCompatImageView ptzIv;

  @NonNull
  public final ShadowLayout ptzSl;

  /**
   * Unlike the other labels, which are plain TextView fields, ptzTv requires an AppCompatTextView
   * under ptz_tv. A plain TextView there fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView ptzTv;

  @NonNull
  public final AppCompatImageView rightIv;

  @NonNull
  public final TextView rightTv;

  /**
   * Private, so every instance comes from bind with all sixteen views already confirmed non-null.
   */
  private MainFragmentVideoCallCtrlLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView changeCameraIv, @NonNull TextView changeCameraTv,
      @NonNull FrameLayout contentFl, @NonNull AppCompatImageView handUpIv,
      @NonNull TextView handUpTv, @NonNull AppCompatImageView leftIv, @NonNull TextView leftTv,
      @NonNull AppCompatImageView onOffCameraIv, @NonNull TextView onOffCameraTv,
      @NonNull AppCompatImageView ptzCloseIv, @NonNull X35JARemoteSensor ptzControlSensorV,
      @NonNull AppCompatImageView ptzIv, @NonNull ShadowLayout ptzSl,
      @NonNull AppCompatTextView ptzTv, @NonNull AppCompatImageView rightIv,
      @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.changeCameraIv = changeCameraIv;
    this.changeCameraTv = changeCameraTv;
    this.contentFl = contentFl;
    this.handUpIv = handUpIv;
    this.handUpTv = handUpTv;
    this.leftIv = leftIv;
    this.leftTv = leftTv;
    this.onOffCameraIv = onOffCameraIv;
    this.onOffCameraTv = onOffCameraTv;
    this.ptzCloseIv = ptzCloseIv;
    this.ptzControlSensorV = ptzControlSensorV;
    this.ptzIv = ptzIv;
    this.ptzSl = ptzSl;
    this.ptzTv = ptzTv;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentVideoCallCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no layout params and must be
    // supplied when the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentVideoCallCtrlLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root that bind searches. Passing the
    // parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.main_fragment_video_call_ctrl_layout_x35, parent, false);
    // Attachment happens only on request. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given view and its descendants in the order below. Both a type mismatch and a
   * missing id stop binding, with different exceptions.
   */
  @NonNull
  public static MainFragmentVideoCallCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.change_camera_iv;
      AppCompatImageView changeCameraIv = rootView.findViewById(id);
      if (changeCameraIv == null) {
        break missingId;
      }

      id = R.id.change_camera_tv;
      TextView changeCameraTv = rootView.findViewById(id);
      if (changeCameraTv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(id);
      if (contentFl == null) {
        break missingId;
      }

      // These two resource ids use camelCase while the others use underscores. Renaming either id
      // in the layout means changing its reference here as well.
      id = R.id.handUpIv;
      AppCompatImageView handUpIv = rootView.findViewById(id);
      if (handUpIv == null) {
        break missingId;
      }

      id = R.id.handUpTv;
      TextView handUpTv = rootView.findViewById(id);
      if (handUpTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      AppCompatImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.on_off_camera_iv;
      AppCompatImageView onOffCameraIv = rootView.findViewById(id);
      if (onOffCameraIv == null) {
        break missingId;
      }

      id = R.id.on_off_camera_tv;
      TextView onOffCameraTv = rootView.findViewById(id);
      if (onOffCameraTv == null) {
        break missingId;
      }

      id = R.id.ptz_close_iv;
      AppCompatImageView ptzCloseIv = rootView.findViewById(id);
      if (ptzCloseIv == null) {
        break missingId;
      }

      id = R.id.ptz_control_sensor_v;
      X35JARemoteSensor ptzControlSensorV = rootView.findViewById(id);
      if (ptzControlSensorV == null) {
        break missingId;
      }

      id = R.id.ptz_iv;
      AppCompatImageView ptzIv = rootView.findViewById(id);
      if (ptzIv == null) {
        break missingId;
      }

      id = R.id.ptz_sl;
      ShadowLayout ptzSl = rootView.findViewById(id);
      if (ptzSl == null) {
        break missingId;
      }

      id = R.id.ptz_tv;
      AppCompatTextView ptzTv = rootView.findViewById(id);
      if (ptzTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      AppCompatImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // Reached only if none of the sixteen lookups broke out. A root that is not a LinearLayout
      // still fails here with ClassCastException.
      return new MainFragmentVideoCallCtrlLayoutX35Binding((LinearLayout) rootView, changeCameraIv,
          changeCameraTv, contentFl, handUpIv, handUpTv, leftIv, leftTv, onOffCameraIv,
          onOffCameraTv, ptzCloseIv, ptzControlSensorV, ptzIv, ptzSl, ptzTv, rightIv, rightTv);
    }
    // Converts the last id tried into its package:id/entry name. For example, if ptz_sl were
    // absent, the message would name ptz_sl, and no later id would have been checked.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of bind and inflate never receive a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
