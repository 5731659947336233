/*
 * Gives typed access to the person_activity_support_center_v2 layout: a JARecyclerView, three text
 * views and three LinearLayouts, kept beside the LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind looks up six of these views by ID in order and throws on the first
 * one absent. supportCenterLl is not looked up: it is the root itself, so one object sits in both
 * rootView and supportCenterLl.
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

public final class PersonActivitySupportCenterV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView expandableListView;

  @NonNull
  public final TextView networkTipsTv;

  @NonNull
  public final LinearLayout noDadaLl;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView reloadTv;

  /**
   * The same object as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout supportCenterLl;

  @NonNull
  public final LinearLayout supportContentLl;

  /**
   * Private, so instances come only from bind, after every looked-up view has been found.
   */
  private PersonActivitySupportCenterV2Binding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView expandableListView, @NonNull TextView networkTipsTv,
      @NonNull LinearLayout noDadaLl, @NonNull TextView promptTv, @NonNull TextView reloadTv,
      @NonNull LinearLayout supportCenterLl, @NonNull LinearLayout supportContentLl) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.networkTipsTv = networkTipsTv;
    this.noDadaLl = noDadaLl;
    this.promptTv = promptTv;
    this.reloadTv = reloadTv;
    this.supportCenterLl = supportCenterLl;
    this.supportContentLl = supportContentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivitySupportCenterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivitySupportCenterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_support_center_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivitySupportCenterV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.expandableListView;
      JARecyclerView expandableListView = rootView.findViewById(id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.network_tips_tv;
      TextView networkTipsTv = rootView.findViewById(id);
      if (networkTipsTv == null) {
        break missingId;
      }

      id = R.id.no_dada_ll;
      LinearLayout noDadaLl = rootView.findViewById(id);
      if (noDadaLl == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      TextView reloadTv = rootView.findViewById(id);
      if (reloadTv == null) {
        break missingId;
      }

      // No lookup here: the root is reused as this view, so this step cannot fail and leaves id
      // unchanged.
      LinearLayout supportCenterLl = (LinearLayout) rootView;

      id = R.id.support_content_ll;
      LinearLayout supportContentLl = rootView.findViewById(id);
      if (supportContentLl == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout, or the casts
      // here and above throw ClassCastException.
      return new PersonActivitySupportCenterV2Binding((LinearLayout) rootView, expandableListView,
          networkTipsTv, noDadaLl, promptTv, reloadTv, supportCenterLl, supportContentLl);
    }
    // id holds the ID of the first lookup that failed; for example, a missing prompt_tv with the
    // earlier three present leaves id equal to R.id.prompt_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
