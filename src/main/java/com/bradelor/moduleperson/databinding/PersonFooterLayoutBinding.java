/*
 * Binds a list footer layout with a RelativeLayout root, a tap-to-load text view, a loading
 * RelativeLayout and a ProgressBar. inflate reads the layout and calls bind, which resolves the
 * children by id and throws, naming the id, if any is absent.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickLoadTxt;

  /**
   * Same object as the root, exposed under the foot_layout name; changing its visibility affects
   * the whole footer.
   */
  @NonNull
  public final RelativeLayout footLayout;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progress;

  private PersonFooterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickLoadTxt, @NonNull RelativeLayout footLayout,
      @NonNull RelativeLayout loading, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.clickLoadTxt = clickLoadTxt;
    this.footLayout = footLayout;
    this.loading = loading;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is left to addView, which requires parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.person_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFooterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Order is click_load_txt, loading, progress; the id left in place at a break is the one named
    // in the exception.
    missingId: {
      id = R.id.click_load_txt;
      TextView clickLoadTxt = (TextView) rootView.findViewById(id);
      if (clickLoadTxt == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger the missing-id path; a root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout footLayout = (RelativeLayout) rootView;

      id = R.id.loading;
      RelativeLayout loading = (RelativeLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new PersonFooterLayoutBinding((RelativeLayout) rootView, clickLoadTxt, footLayout,
          loading, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
