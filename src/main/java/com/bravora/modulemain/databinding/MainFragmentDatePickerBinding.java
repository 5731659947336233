/*
 * Wraps the inflated main_fragment_date_picker layout, whose root must be a LinearLayout, and
 * exposes its JARecyclerView as a typed field. Both inflate overloads end in bind. Callers with an
 * already inflated view call bind directly. bind finds the child by id and builds the instance
 * through the private constructor, so every instance holds non-null views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainFragmentDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView jaRecyclerView;

  private MainFragmentDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView jaRecyclerView) {
    this.rootView = rootView;
    this.jaRecyclerView = jaRecyclerView;
  }

  /**
   * Returns LinearLayout, narrower than the View that ViewBinding declares, so callers need no
   * cast to use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; any attaching is done by addView below. With attachToParent
    // true, parent must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception after the block names the view that was not
    // found. A view under that id of another class fails the cast with ClassCastException instead.
    missingId: {
      id = R.id.ja_recycler_view;
      JARecyclerView jaRecyclerView = (JARecyclerView) rootView.findViewById(id);
      if (jaRecyclerView == null) {
        break missingId;
      }

      return new MainFragmentDatePickerBinding((LinearLayout) rootView, jaRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
