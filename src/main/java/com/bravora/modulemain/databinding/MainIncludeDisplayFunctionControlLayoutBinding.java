/*
 * Holds typed references to the views of one inflated control layout whose root is a LinearLayout:
 * four JARecyclerView lists, three FrameLayout containers and the root itself. inflate creates the
 * view tree, optionally attaches it, and hands it to bind. bind looks up the seven child ids in a
 * fixed order and builds an instance only if every one is found. The first id with no matching
 * view ends the lookups and is reported through its resource name in a NullPointerException.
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

public final class MainIncludeDisplayFunctionControlLayoutBinding implements ViewBinding {
  /**
   * Also exposed as displayFunctionControlLl, since bind passes the same root for both.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final FrameLayout displayFunctionMediaFl;

  @NonNull
  public final FrameLayout displayFunctionTalkFl;

  @NonNull
  public final JARecyclerView displayFunctionTalkRv;

  /**
   * Private, so only bind can create an instance, and only after all seven lookups return non-null
   * views.
   */
  private MainIncludeDisplayFunctionControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout displayFunctionControl2Fl,
      @NonNull JARecyclerView displayFunctionControl2Rv,
      @NonNull JARecyclerView displayFunctionControl3Rv,
      @NonNull LinearLayout displayFunctionControlLl,
      @NonNull JARecyclerView displayFunctionControlRv,
      @NonNull FrameLayout displayFunctionMediaFl, @NonNull FrameLayout displayFunctionTalkFl,
      @NonNull JARecyclerView displayFunctionTalkRv) {
    this.rootView = rootView;
    this.displayFunctionControl2Fl = displayFunctionControl2Fl;
    this.displayFunctionControl2Rv = displayFunctionControl2Rv;
    this.displayFunctionControl3Rv = displayFunctionControl3Rv;
    this.displayFunctionControlLl = displayFunctionControlLl;
    this.displayFunctionControlRv = displayFunctionControlRv;
    this.displayFunctionMediaFl = displayFunctionMediaFl;
    this.displayFunctionTalkFl = displayFunctionTalkFl;
    this.displayFunctionTalkRv = displayFunctionTalkRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayFunctionControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayFunctionControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.main_include_display_function_control_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayFunctionControlLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This lookup order decides which id is reported when several views are missing: control2_fl
      // would be named even if talk_rv were also absent.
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

      // The cast comes after three lookups, so a missing control2 or control3 view is reported
      // before a root that is not a LinearLayout could raise ClassCastException.
      LinearLayout displayFunctionControlLl = (LinearLayout) rootView;

      id = R.id.display_function_control_rv;
      // findViewById's result is cast to the assigned type, so a view of another class under this
      // id throws ClassCastException instead of reaching the missing-id report.
      JARecyclerView displayFunctionControlRv = rootView.findViewById(id);
      if (displayFunctionControlRv == null) {
        break missingId;
      }

      id = R.id.display_function_media_fl;
      FrameLayout displayFunctionMediaFl = rootView.findViewById(id);
      if (displayFunctionMediaFl == null) {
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

      // Arguments must follow the constructor's parameter order; the four JARecyclerView values
      // share a type, so swapping two of them would compile and bind the wrong list.
      return new MainIncludeDisplayFunctionControlLayoutBinding((LinearLayout) rootView,
          displayFunctionControl2Fl, displayFunctionControl2Rv, displayFunctionControl3Rv,
          displayFunctionControlLl, displayFunctionControlRv, displayFunctionMediaFl,
          displayFunctionTalkFl, displayFunctionTalkRv);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been constructed at this point, so a failed bind leaves no partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
