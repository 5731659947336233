/*
 * Binds the live control layout: the root FrameLayout plus its recycler views, function frames and
 * two plain View children, each found once by id and stored in a final public field. inflate
 * builds the tree and passes it to bind, and bind may also be called on an existing tree. Lookups
 * run in a fixed order, and the first absent id aborts with a NullPointerException naming it, so
 * no partly filled binding is returned.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainFragmentLiveCtrlLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayFunctionControl2Fl;

  @NonNull
  public final JARecyclerView displayFunctionControl2Rv;

  @NonNull
  public final JARecyclerView displayFunctionControl3Rv;

  @NonNull
  public final LinearLayout displayFunctionControlLl;

  @NonNull
  public final JARecyclerView displayFunctionControlRv;

  @NonNull
  public final FrameLayout displayFunctionLightFl;

  @NonNull
  public final FrameLayout displayFunctionMediaFl;

  @NonNull
  public final FrameLayout displayFunctionPtzFl;

  @NonNull
  public final FrameLayout displayFunctionTalkFl;

  @NonNull
  public final JARecyclerView displayFunctionTalkRv;

  /**
   * Holds the root itself, not a child: bind assigns it from rootView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout displayLiveControlFl;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View displayView01;

  @NonNull
  public final View playLiveControlCurtain;

  /**
   * Called only from bind once every lookup has succeeded; the root is passed twice, as rootView
   * and as displayLiveControlFl.
   */
  private MainFragmentLiveCtrlLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayFunctionControl2Fl,
      @NonNull JARecyclerView displayFunctionControl2Rv,
      @NonNull JARecyclerView displayFunctionControl3Rv,
      @NonNull LinearLayout displayFunctionControlLl,
      @NonNull JARecyclerView displayFunctionControlRv,
      @NonNull FrameLayout displayFunctionLightFl, @NonNull FrameLayout displayFunctionMediaFl,
      @NonNull FrameLayout displayFunctionPtzFl, @NonNull FrameLayout displayFunctionTalkFl,
      @NonNull JARecyclerView displayFunctionTalkRv, @NonNull FrameLayout displayLiveControlFl,
      @NonNull View displayView01, @NonNull View playLiveControlCurtain) {
    this.rootView = rootView;
    this.displayFunctionControl2Fl = displayFunctionControl2Fl;
    this.displayFunctionControl2Rv = displayFunctionControl2Rv;
    this.displayFunctionControl3Rv = displayFunctionControl3Rv;
    this.displayFunctionControlLl = displayFunctionControlLl;
    this.displayFunctionControlRv = displayFunctionControlRv;
    this.displayFunctionLightFl = displayFunctionLightFl;
    this.displayFunctionMediaFl = displayFunctionMediaFl;
    this.displayFunctionPtzFl = displayFunctionPtzFl;
    this.displayFunctionTalkFl = displayFunctionTalkFl;
    this.displayFunctionTalkRv = displayFunctionTalkRv;
    this.displayLiveControlFl = displayLiveControlFl;
    this.displayView01 = displayView01;
    this.playLiveControlCurtain = playLiveControlCurtain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLiveCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its layout params are not built
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLiveCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_live_ctrl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child still throws after the root was added to
    // parent, leaving it attached.
    return bind(root);
  }

  @NonNull
  public static MainFragmentLiveCtrlLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to that lookup's id; falling through to the
    // return means all twelve lookups succeeded.
    missingId: {
      id = R.id.display_function_control2_fl;
      FrameLayout displayFunctionControl2Fl = rootView.findViewById(id);
      if (displayFunctionControl2Fl == null) {
        break missingId;
      }

      id = R.id.display_function_control2_rv;
      JARecyclerView displayFunctionControl2Rv = rootView.findViewById(id);
      if (displayFunctionControl2Rv == null) {
        break missingId;
      }

      id = R.id.display_function_control3_rv;
      JARecyclerView displayFunctionControl3Rv = rootView.findViewById(id);
      if (displayFunctionControl3Rv == null) {
        break missingId;
      }

      id = R.id.display_function_control_ll;
      LinearLayout displayFunctionControlLl = rootView.findViewById(id);
      if (displayFunctionControlLl == null) {
        break missingId;
      }

      id = R.id.display_function_control_rv;
      JARecyclerView displayFunctionControlRv = rootView.findViewById(id);
      if (displayFunctionControlRv == null) {
        break missingId;
      }

      id = R.id.display_function_light_fl;
      FrameLayout displayFunctionLightFl = rootView.findViewById(id);
      if (displayFunctionLightFl == null) {
        break missingId;
      }

      id = R.id.display_function_media_fl;
      FrameLayout displayFunctionMediaFl = rootView.findViewById(id);
      if (displayFunctionMediaFl == null) {
        break missingId;
      }

      id = R.id.display_function_ptz_fl;
      FrameLayout displayFunctionPtzFl = rootView.findViewById(id);
      if (displayFunctionPtzFl == null) {
        break missingId;
      }

      id = R.id.display_function_talk_fl;
      FrameLayout displayFunctionTalkFl = rootView.findViewById(id);
      if (displayFunctionTalkFl == null) {
        break missingId;
      }

      id = R.id.display_function_talk_rv;
      JARecyclerView displayFunctionTalkRv = rootView.findViewById(id);
      if (displayFunctionTalkRv == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself is taken as this field, so a later
      // failure still reports the failing child's id, and a root that is not a FrameLayout throws
      // ClassCastException on this line.
      FrameLayout displayLiveControlFl = (FrameLayout) rootView;

      id = R.id.display_view_01;
      View displayView01 = rootView.findViewById(id);
      if (displayView01 == null) {
        break missingId;
      }

      // If play_live_control_curtain were absent, the eleven lookups before it pass, id is set
      // here, the break skips the constructor, and the message ends with that id's
      // package:id/play_live_control_curtain name.
      id = R.id.play_live_control_curtain;
      View playLiveControlCurtain = rootView.findViewById(id);
      if (playLiveControlCurtain == null) {
        break missingId;
      }

      // This cast repeats the one already done for displayLiveControlFl, so it cannot fail here.
      return new MainFragmentLiveCtrlLayoutBinding((FrameLayout) rootView,
          displayFunctionControl2Fl, displayFunctionControl2Rv, displayFunctionControl3Rv,
          displayFunctionControlLl, displayFunctionControlRv, displayFunctionLightFl,
          displayFunctionMediaFl, displayFunctionPtzFl, displayFunctionTalkFl,
          displayFunctionTalkRv, displayLiveControlFl, displayView01, playLiveControlCurtain);
    }
    // Reached only through a break; id holds the last value assigned, which is the failing
    // lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
