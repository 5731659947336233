/*
 * Wraps the person_setting_advertise_click_envelope_read layout: a ConstraintLayout root with
 * close and keep buttons, a close image button, a scroll view and two text views. Either inflate
 * overload builds the tree and hands the root to bind. bind looks up all six children by id in a
 * fixed order and constructs the binding only when every one is found. A single missing child
 * aborts the whole binding with a NullPointerException naming it. bind can be used on its own with
 * a root already inflated from this layout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

/**
 * Every public field is final and set once in the private constructor. A binding therefore always
 * points at the same view instances for its whole life, and callers must create a new binding to
 * wrap a different view tree.
 */
public final class PersonSettingAdvertiseClickEnvelopeReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdvertiseClose;

  @NonNull
  public final Button btnAdvertiseKeep;

  @NonNull
  public final ImageButton ivAdvertiseClose;

  @NonNull
  public final ScrollView scrollviewItem;

  @NonNull
  public final TextView tvAdvertiseText;

  @NonNull
  public final TextView tvAdvertiseTextClick;

  private PersonSettingAdvertiseClickEnvelopeReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdvertiseClose, @NonNull Button btnAdvertiseKeep,
      @NonNull ImageButton ivAdvertiseClose, @NonNull ScrollView scrollviewItem,
      @NonNull TextView tvAdvertiseText, @NonNull TextView tvAdvertiseTextClick) {
    this.rootView = rootView;
    this.btnAdvertiseClose = btnAdvertiseClose;
    this.btnAdvertiseKeep = btnAdvertiseKeep;
    this.ivAdvertiseClose = ivAdvertiseClose;
    this.scrollviewItem = scrollviewItem;
    this.tvAdvertiseText = tvAdvertiseText;
    this.tvAdvertiseTextClick = tvAdvertiseTextClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSettingAdvertiseClickEnvelopeReadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSettingAdvertiseClickEnvelopeReadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflater from attaching the view while still
    // using parent for layout parameters. When the flag is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.person_setting_advertise_click_envelope_read, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSettingAdvertiseClickEnvelopeReadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_advertise_close, btn_advertise_keep, iv_advertise_close, scrollview_item,
    // tv_advertise_text, then tv_advertise_text_click. The first null breaks out with id still set
    // to that lookup, so only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.btn_advertise_close;
      Button btnAdvertiseClose = rootView.findViewById(id);
      if (btnAdvertiseClose == null) {
        break missingId;
      }

      id = R.id.btn_advertise_keep;
      Button btnAdvertiseKeep = rootView.findViewById(id);
      if (btnAdvertiseKeep == null) {
        break missingId;
      }

      id = R.id.iv_advertise_close;
      ImageButton ivAdvertiseClose = rootView.findViewById(id);
      if (ivAdvertiseClose == null) {
        break missingId;
      }

      // findViewById searches the whole tree under the root. The two text views are found the same
      // way whether or not they sit inside this scroll view.
      id = R.id.scrollview_item;
      ScrollView scrollviewItem = rootView.findViewById(id);
      if (scrollviewItem == null) {
        break missingId;
      }

      id = R.id.tv_advertise_text;
      TextView tvAdvertiseText = rootView.findViewById(id);
      if (tvAdvertiseText == null) {
        break missingId;
      }

      id = R.id.tv_advertise_text_click;
      TextView tvAdvertiseTextClick = rootView.findViewById(id);
      if (tvAdvertiseTextClick == null) {
        break missingId;
      }

      // The ConstraintLayout cast is made only after all six lookups succeed. A root of another
      // type therefore fails here with a ClassCastException rather than the missing-id exception.
      return new PersonSettingAdvertiseClickEnvelopeReadBinding((ConstraintLayout) rootView,
          btnAdvertiseClose, btnAdvertiseKeep, ivAdvertiseClose, scrollviewItem, tvAdvertiseText,
          tvAdvertiseTextClick);
    }
    // The int id left by the failed lookup is turned into its full resource name. A missing
    // tv_advertise_text therefore yields a message ending with that name rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
