/*
 * Binds R.layout.person_activity_cloud_service_list, a LinearLayout root with four required
 * children: two LinearLayouts, a JARecyclerView and a TextView. inflate builds the tree and hands
 * it to bind, which looks up each id in turn and throws NullPointerException naming the first one
 * that is missing, so a binding that is returned always has all four views.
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

public final class PersonActivityCloudServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudListLl;

  @NonNull
  public final JARecyclerView cloudRecyclerview;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout promptLl;

  private PersonActivityCloudServiceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudListLl, @NonNull JARecyclerView cloudRecyclerview,
      @NonNull TextView emptyTv, @NonNull LinearLayout promptLl) {
    this.rootView = rootView;
    this.cloudListLl = cloudListLl;
    this.cloudRecyclerview = cloudRecyclerview;
    this.emptyTv = emptyTv;
    this.promptLl = promptLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityCloudServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCloudServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_cloud_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityCloudServiceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if cloud_list_ll and cloud_recyclerview are found but empty_tv is not, id holds
    // R.id.empty_tv when the block is left, and prompt_ll is never looked up.
    missingId: {
      id = R.id.cloud_list_ll;
      LinearLayout cloudListLl = rootView.findViewById(id);
      if (cloudListLl == null) {
        break missingId;
      }

      id = R.id.cloud_recyclerview;
      JARecyclerView cloudRecyclerview = rootView.findViewById(id);
      if (cloudRecyclerview == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all four
      // lookups succeed.
      return new PersonActivityCloudServiceListBinding((LinearLayout) rootView, cloudListLl,
          cloudRecyclerview, emptyTv, promptLl);
    }
    // The resource name, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
