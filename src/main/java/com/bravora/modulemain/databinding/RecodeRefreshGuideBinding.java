/*
 * Binds the views of the recode_refresh_guide layout to typed fields, so callers do not look them
 * up by id again. Callers either use an inflate overload, which inflates the layout and passes the
 * root to bind, or call bind directly on a root that is already inflated. bind finds a TextView, a
 * RelativeLayout and an ImageView by id and stores them with the ConstraintLayout root in a new
 * instance. If a required view is missing, bind throws instead of returning a partial binding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class RecodeRefreshGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideClick;

  @NonNull
  public final RelativeLayout refreshGuidRe;

  @NonNull
  public final ImageView refreshGuideIv;

  private RecodeRefreshGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideClick, @NonNull RelativeLayout refreshGuidRe,
      @NonNull ImageView refreshGuideIv) {
    this.rootView = rootView;
    this.guideClick = guideClick;
    this.refreshGuidRe = refreshGuidRe;
    this.refreshGuideIv = refreshGuideIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecodeRefreshGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecodeRefreshGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that parent only supplies layout params; any attaching
    // happens in the next step, and bind gets the same root in both cases.
    View root = inflater.inflate(R.layout.recode_refresh_guide, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException. The
    // one-argument overload passes null and false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecodeRefreshGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the id
    // that was not found. For example, if refresh_guid_re is absent, guide_click was already found
    // and the message names refresh_guid_re.
    missingId: {
      id = R.id.guide_click;
      TextView guideClick = rootView.findViewById(id);
      if (guideClick == null) {
        break missingId;
      }

      id = R.id.refresh_guid_re;
      RelativeLayout refreshGuidRe = rootView.findViewById(id);
      if (refreshGuidRe == null) {
        break missingId;
      }

      id = R.id.refresh_guide_iv;
      ImageView refreshGuideIv = rootView.findViewById(id);
      if (refreshGuideIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given the root of a different layout.
      return new RecodeRefreshGuideBinding((ConstraintLayout) rootView, guideClick, refreshGuidRe,
          refreshGuideIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
