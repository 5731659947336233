/*
 * Holds typed references to the views of the dialog_cancle_experience_mode layout: a title, two
 * step title and content pairs, a tips text, a divider, a content container and a confirm button.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each required
 * id under the root and either returns the binding or throws, naming the first id it could not
 * find. Fields are final and set once, so a binding reflects only the tree it was built from.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class DialogCancleExperienceModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final TextView step1ContentTv;

  @NonNull
  public final TextView step1TitleTv;

  @NonNull
  public final TextView step2ContentTv;

  @NonNull
  public final TextView step2TitleTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private DialogCancleExperienceModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView dialogConfirmBtn,
      @NonNull View dividerHead, @NonNull TextView step1ContentTv, @NonNull TextView step1TitleTv,
      @NonNull TextView step2ContentTv, @NonNull TextView step2TitleTv, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dividerHead = dividerHead;
    this.step1ContentTv = step1ContentTv;
    this.step1TitleTv = step1TitleTv;
    this.step2ContentTv = step2ContentTv;
    this.step2TitleTv = step2TitleTv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created detached and its own layout attributes are not
   * applied against any container; the caller must place the returned root.
   */
  @NonNull
  public static DialogCancleExperienceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancleExperienceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it, while
    // attachment here is always off. When attachToParent is true, the addView below attaches the
    // view once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_cancle_experience_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancleExperienceModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // absent. Lookups run in the listed order, so with both tips_tv and title_tv missing, the
    // error names tips_tv.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.divider_head;
      View dividerHead = rootView.findViewById(id);
      if (dividerHead == null) {
        break missingId;
      }

      id = R.id.step1_content_tv;
      TextView step1ContentTv = rootView.findViewById(id);
      if (step1ContentTv == null) {
        break missingId;
      }

      id = R.id.step1_title_tv;
      TextView step1TitleTv = rootView.findViewById(id);
      if (step1TitleTv == null) {
        break missingId;
      }

      id = R.id.step2_content_tv;
      TextView step2ContentTv = rootView.findViewById(id);
      if (step2ContentTv == null) {
        break missingId;
      }

      id = R.id.step2_title_tv;
      TextView step2TitleTv = rootView.findViewById(id);
      if (step2TitleTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast expects the layout's outermost view to be a LinearLayout; any other root type
      // fails here with ClassCastException rather than the missing-id error.
      return new DialogCancleExperienceModeBinding((LinearLayout) rootView, contentLl,
          dialogConfirmBtn, dividerHead, step1ContentTv, step1TitleTv, step2ContentTv, step2TitleTv,
          tipsTv, titleTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
