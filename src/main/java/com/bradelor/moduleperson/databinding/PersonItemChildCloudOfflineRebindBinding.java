/*
 * Binds the person_item_child_cloud_offline_rebind layout to typed fields. Its root is a
 * LinearLayout, and it has one required text view, channelCtv. The inflate overloads create the
 * tree and hand the root to bind. bind looks up that view by ID and either wraps it with the root
 * or throws naming the missing ID.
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

public final class PersonItemChildCloudOfflineRebindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelCtv;

  /**
   * The constructor is private, so an instance can only come from bind, which has already checked
   * that channelCtv is non-null.
   */
  private PersonItemChildCloudOfflineRebindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelCtv) {
    this.rootView = rootView;
    this.channelCtv = channelCtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemChildCloudOfflineRebindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemChildCloudOfflineRebindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_child_cloud_offline_rebind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemChildCloudOfflineRebindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.channel_ctv;
      TextView channelCtv = rootView.findViewById(id);
      if (channelCtv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException before a binding exists.
      return new PersonItemChildCloudOfflineRebindBinding((LinearLayout) rootView, channelCtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
