/*
 * Binds the main_include_item_bottom_change_layout resource, whose root is a RelativeLayout, to
 * final fields for its more-function frame, more icon and the two text views. inflate creates the
 * tree and delegates to bind, so both paths share the same checks. bind checks the root type
 * first, then looks up four children by id. The first child not found ends the work with an
 * exception naming its id, and no partial binding is returned.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeItemBottomChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemNameIdRl;

  @NonNull
  public final FrameLayout moreFunctionFl;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView setIdTv;

  @NonNull
  public final TextView setNameTv;

  /**
   * Private: bind is the only caller, so each field here has already been checked as non-null.
   */
  private MainIncludeItemBottomChangeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemNameIdRl, @NonNull FrameLayout moreFunctionFl,
      @NonNull ImageView moreIv, @NonNull TextView setIdTv, @NonNull TextView setNameTv) {
    this.rootView = rootView;
    this.itemNameIdRl = itemNameIdRl;
    this.moreFunctionFl = moreFunctionFl;
    this.moreIv = moreIv;
    this.setIdTv = setIdTv;
    this.setNameTv = setNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeItemBottomChangeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeItemBottomChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_include_item_bottom_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeItemBottomChangeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root doubles as itemNameIdRl and is cast before any lookup, so a root of another type
      // throws ClassCastException before any child is checked.
      RelativeLayout itemNameIdRl = (RelativeLayout) rootView;

      id = R.id.more_function_fl;
      // findViewById searches the root and its descendants and returns the first match, so a
      // repeated id binds whichever view is found first.
      FrameLayout moreFunctionFl = rootView.findViewById(id);
      if (moreFunctionFl == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.set_id_tv;
      TextView setIdTv = rootView.findViewById(id);
      if (setIdTv == null) {
        break missingId;
      }

      id = R.id.set_name_tv;
      TextView setNameTv = rootView.findViewById(id);
      if (setNameTv == null) {
        break missingId;
      }

      return new MainIncludeItemBottomChangeLayoutBinding((RelativeLayout) rootView, itemNameIdRl,
          moreFunctionFl, moreIv, setIdTv, setNameTv);
    }
    // Resolved only on failure, so the string lookup costs nothing on the normal path; e.g. a
    // missing more_iv reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
