/*
 * Holds typed references to the two ID-bearing views of person_activity_cloud_introduce: a
 * JARecyclerView and a Button. inflate creates the layout, optionally attaches it, and passes the
 * root to bind. bind checks both IDs in order and builds the binding only when both exist,
 * otherwise it throws naming the first missing ID.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivityCloudIntroduceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final JARecyclerView cloudInfoRecyclerview;

  public final Button feedbackBtn;

  private PersonActivityCloudIntroduceBinding(RelativeLayout rootView,
      JARecyclerView cloudInfoRecyclerview, Button feedbackBtn) {
    this.rootView = rootView;
    this.cloudInfoRecyclerview = cloudInfoRecyclerview;
    this.feedbackBtn = feedbackBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PersonActivityCloudIntroduceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; attaching happens before bind, so a failed bind
   * leaves the view in parent.
   */
  public static PersonActivityCloudIntroduceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_cloud_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonActivityCloudIntroduceBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID searched last, so the error below names cloudInfo_recyclerview if that
    // lookup fails first, and feedback_btn only if the first lookup succeeded.
    missingId: {
      id = R.id.cloudInfo_recyclerview;
      // The generic findViewById result is cast on assignment, so a view under this ID that is not
      // a JARecyclerView throws ClassCastException.
      JARecyclerView cloudInfoRecyclerview = rootView.findViewById(id);
      if (cloudInfoRecyclerview == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      Button feedbackBtn = rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new PersonActivityCloudIntroduceBinding((RelativeLayout) rootView,
          cloudInfoRecyclerview, feedbackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
