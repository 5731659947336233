/*
 * Binds the message-centre layout, whose root is a LinearLayout. It exposes a title LinearLayout,
 * three image views, a TabLayout and two FragmentContainerView hosts named for alert and system
 * messages. inflate builds main_fragment_x35_message_centre and always finishes in bind. bind
 * resolves each view by ID in field order and returns a complete binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;

public final class MainFragmentX35MessageCentreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the container view; fragments placed in it are not referenced by this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentAlertMsg;

  @NonNull
  public final FragmentContainerView fragmentSystemMsg;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  @NonNull
  public final AppCompatImageView modeIv;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final LinearLayout titleLl;

  /**
   * TabLayout from the Material components library; the view under type_tl must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout typeTl;

  /**
   * Private, so a binding can only come from bind, after every lookup has passed.
   */
  private MainFragmentX35MessageCentreBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentAlertMsg,
      @NonNull FragmentContainerView fragmentSystemMsg,
      @NonNull AppCompatImageView ivTitleBack, @NonNull AppCompatImageView modeIv,
      @NonNull AppCompatImageView moreIv, @NonNull LinearLayout titleLl,
      @NonNull TabLayout typeTl) {
    this.rootView = rootView;
    this.fragmentAlertMsg = fragmentAlertMsg;
    this.fragmentSystemMsg = fragmentSystemMsg;
    this.ivTitleBack = ivTitleBack;
    this.modeIv = modeIv;
    this.moreIv = moreIv;
    this.titleLl = titleLl;
    this.typeTl = typeTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentX35MessageCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentX35MessageCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_x35_message_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentX35MessageCentreBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; if a lookup breaks out of the block, this is the ID reported.
    int id;
    missingId: {
      id = R.id.fragment_alert_msg;
      FragmentContainerView fragmentAlertMsg = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentAlertMsg == null) {
        break missingId;
      }

      id = R.id.fragment_system_msg;
      FragmentContainerView fragmentSystemMsg = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentSystemMsg == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      AppCompatImageView ivTitleBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.mode_iv;
      AppCompatImageView modeIv = (AppCompatImageView) rootView.findViewById(id);
      if (modeIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      AppCompatImageView moreIv = (AppCompatImageView) rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = (LinearLayout) rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.type_tl;
      TabLayout typeTl = (TabLayout) rootView.findViewById(id);
      if (typeTl == null) {
        break missingId;
      }

      // Reached only when all seven IDs resolved; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MainFragmentX35MessageCentreBinding((LinearLayout) rootView, fragmentAlertMsg,
          fragmentSystemMsg, ivTitleBack, modeIv, moreIv, titleLl, typeTl);
    }
    // For example, if more_iv is absent, the earlier lookups pass, id is R.id.more_iv, and the
    // message ends with :id/more_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
