/*
 * Binds a channel selection list dialog layout, a LinearLayout root with a close image, a title
 * text view and a JARecyclerView. inflate delegates to bind, which resolves the three children by
 * id and either returns the filled holder or throws with the name of the first absent id; getRoot
 * returns the root for the dialog to show.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonDialongFragmentListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudServiceSelectChannelClose;

  @NonNull
  public final TextView cloudServiceSelectChannelTitle;

  @NonNull
  public final JARecyclerView recyclerView;

  private PersonDialongFragmentListV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudServiceSelectChannelClose,
      @NonNull TextView cloudServiceSelectChannelTitle, @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.cloudServiceSelectChannelClose = cloudServiceSelectChannelClose;
    this.cloudServiceSelectChannelTitle = cloudServiceSelectChannelTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialongFragmentListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; callers pass it to a dialog or container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialongFragmentListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflater layout params only; with attachToParent true, addView joins the
    // root to parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.person_dialong_fragment_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialongFragmentListV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Order is close, title, recycler_view; if both title and recycler_view are missing, only
    // title is reported since the block exits at the first failure.
    missingId: {
      id = R.id.cloud_service_select_channel_close;
      ImageView cloudServiceSelectChannelClose = (ImageView) rootView.findViewById(id);
      if (cloudServiceSelectChannelClose == null) {
        break missingId;
      }

      id = R.id.cloud_service_select_channel_title;
      TextView cloudServiceSelectChannelTitle = (TextView) rootView.findViewById(id);
      if (cloudServiceSelectChannelTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = (JARecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a LinearLayout.
      return new PersonDialongFragmentListV2Binding((LinearLayout) rootView,
          cloudServiceSelectChannelClose, cloudServiceSelectChannelTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
