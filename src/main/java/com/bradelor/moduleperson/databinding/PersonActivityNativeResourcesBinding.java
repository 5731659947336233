/*
 * Binds the layout person_activity_native_resources, rooted at a LinearLayout, to a TextView, two
 * LinearLayouts and a JARecyclerView from the common utils library. The inflate overloads create
 * the tree and pass its root to bind. bind resolves the four children by ID in order and builds
 * the binding only when all four were found; otherwise it throws with the missing view's resource
 * name.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivityNativeResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout promptLl;

  @NonNull
  public final LinearLayout resourceLl;

  /**
   * Typed as JARecyclerView rather than a platform list view, so callers reach that class's own
   * API directly.
   */
  @NonNull
  public final JARecyclerView resourceRecyclerView;

  private PersonActivityNativeResourcesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTv, @NonNull LinearLayout promptLl, @NonNull LinearLayout resourceLl,
      @NonNull JARecyclerView resourceRecyclerView) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.promptLl = promptLl;
    this.resourceLl = resourceLl;
    this.resourceRecyclerView = resourceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityNativeResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityNativeResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.person_activity_native_resources, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityNativeResourcesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is updated before every lookup so that the throw after the block reports the view that
      // failed.
      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.prompt_ll;
      LinearLayout promptLl = rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      id = R.id.resource_ll;
      LinearLayout resourceLl = rootView.findViewById(id);
      if (resourceLl == null) {
        break missingId;
      }

      id = R.id.resource_recycler_view;
      JARecyclerView resourceRecyclerView = rootView.findViewById(id);
      if (resourceRecyclerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, or it throws a ClassCastException.
      return new PersonActivityNativeResourcesBinding((LinearLayout) rootView, emptyTv, promptLl,
          resourceLl, resourceRecyclerView);
    }
    // For example, if resource_ll is absent, empty_tv and prompt_ll were found, and the exception
    // names resource_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
