/*
 * Holds typed references to the views of person_activity_cloud_feedback: two EditTexts, two
 * TextViews and a Button. inflate creates the layout, optionally attaches it to a parent, then
 * calls bind. bind finds each ID under the root and builds the binding only when all five exist,
 * throwing otherwise. The root must be a RelativeLayout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityCloudFeedbackBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText phoneEdt;

  public final TextView phoneTv;

  public final EditText questionEdt;

  public final TextView questionTv;

  public final Button submitBtn;

  /**
   * Only bind calls this, after each view has passed a null check.
   */
  private PersonActivityCloudFeedbackBinding(RelativeLayout rootView, EditText phoneEdt,
      TextView phoneTv, EditText questionEdt, TextView questionTv, Button submitBtn) {
    this.rootView = rootView;
    this.phoneEdt = phoneEdt;
    this.phoneTv = phoneTv;
    this.questionEdt = questionEdt;
    this.questionTv = questionTv;
    this.submitBtn = submitBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PersonActivityCloudFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the view is added before bind, so a missing
   * ID throws after it has joined parent.
   */
  public static PersonActivityCloudFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_cloud_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its subtree, so any view holding these IDs can be bound,
   * not only one from inflate.
   */
  public static PersonActivityCloudFeedbackBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup control breaks here with id set to that ID; IDs after it are never
    // searched.
    missingId: {
      id = R.id.phone_edt;
      // The generic findViewById result is cast on assignment, so a view of another type under
      // this ID throws ClassCastException rather than being skipped.
      EditText phoneEdt = rootView.findViewById(id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.question_edt;
      EditText questionEdt = rootView.findViewById(id);
      if (questionEdt == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = rootView.findViewById(id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only if all five views exist; the root cast throws ClassCastException for a
      // non-RelativeLayout root.
      return new PersonActivityCloudFeedbackBinding((RelativeLayout) rootView, phoneEdt, phoneTv,
          questionEdt, questionTv, submitBtn);
    }
    // For example, if question_edt is absent, the message ends with the package:id/question_edt
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
