/*
 * Binds a layout whose root is itself a RecyclerView, so bind does no ID lookup and cannot fail on
 * a missing child; rootView and listRv end up as the same object.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainFragmentX35GroupListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, and therefore as getRoot().
   */
  @NonNull
  public final RecyclerView listRv;

  private MainFragmentX35GroupListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.listRv = listRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentX35GroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentX35GroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the RecyclerView root, which bind
    // casts directly; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_fragment_x35_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentX35GroupListBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail, a null root is rejected here with an explicit message; a
    // root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView listRv = (RecyclerView) rootView;

    return new MainFragmentX35GroupListBinding((RecyclerView) rootView, listRv);
  }
}
