/*
 * Holds typed references to the login-record screen's eleven views under a LinearLayout root.
 * Among them are a SwipeRefreshLayout, a RecyclerView, two RelativeLayouts, two ImageViews, four
 * TextViews and a LinearLayout. The inflate methods load the layout and end in bind, which looks
 * the eleven ids up in a fixed order and throws on the first one missing. A built binding
 * therefore never holds a null field.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityLoginRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoLog;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final RelativeLayout layoutNoLog;

  @NonNull
  public final RelativeLayout layoutNoNet;

  @NonNull
  public final LinearLayout logLayout;

  /**
   * Typed as the plain androidx RecyclerView, unlike the JARecyclerView fields of other screens in
   * this package.
   */
  @NonNull
  public final RecyclerView loginLogRecyclerview;

  /**
   * Typed as SwipeRefreshLayout, so callers can set its refresh listener and refreshing state
   * directly.
   */
  @NonNull
  public final SwipeRefreshLayout loginLogRefresh;

  @NonNull
  public final TextView reload;

  @NonNull
  public final TextView tvNoLog;

  @NonNull
  public final TextView tvNoNet;

  @NonNull
  public final TextView tvSuggest;

  /**
   * Only bind calls this, with all eleven views already found. Parameters are in alphabetical
   * order of field name, the same order as the lookups in bind.
   */
  private PersonActivityLoginRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNoLog, @NonNull ImageView imgNoNet, @NonNull RelativeLayout layoutNoLog,
      @NonNull RelativeLayout layoutNoNet, @NonNull LinearLayout logLayout,
      @NonNull RecyclerView loginLogRecyclerview, @NonNull SwipeRefreshLayout loginLogRefresh,
      @NonNull TextView reload, @NonNull TextView tvNoLog, @NonNull TextView tvNoNet,
      @NonNull TextView tvSuggest) {
    this.rootView = rootView;
    this.imgNoLog = imgNoLog;
    this.imgNoNet = imgNoNet;
    this.layoutNoLog = layoutNoLog;
    this.layoutNoNet = layoutNoNet;
    this.logLayout = logLayout;
    this.loginLogRecyclerview = loginLogRecyclerview;
    this.loginLogRefresh = loginLogRefresh;
    this.reload = reload;
    this.tvNoLog = tvNoLog;
    this.tvNoNet = tvNoNet;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching is a separate step so that bind receives
    // the layout root rather than the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_login_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityLoginRecordBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants. The eleven lookups run in sequence,
    // so a layout lacking both reload and tv_suggest, for example, reports only reload, the
    // earlier of the two.
    missingId: {
      id = R.id.img_no_log;
      ImageView imgNoLog = rootView.findViewById(id);
      if (imgNoLog == null) {
        break missingId;
      }

      id = R.id.img_no_net;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = R.id.layout_no_log;
      RelativeLayout layoutNoLog = rootView.findViewById(id);
      if (layoutNoLog == null) {
        break missingId;
      }

      id = R.id.layout_no_net;
      RelativeLayout layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }

      id = R.id.log_layout;
      LinearLayout logLayout = rootView.findViewById(id);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.login_log_recyclerview;
      RecyclerView loginLogRecyclerview = rootView.findViewById(id);
      if (loginLogRecyclerview == null) {
        break missingId;
      }

      id = R.id.login_log_refresh;
      SwipeRefreshLayout loginLogRefresh = rootView.findViewById(id);
      if (loginLogRefresh == null) {
        break missingId;
      }

      id = R.id.reload;
      TextView reload = rootView.findViewById(id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.tv_no_log;
      TextView tvNoLog = rootView.findViewById(id);
      if (tvNoLog == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      TextView tvNoNet = rootView.findViewById(id);
      if (tvNoNet == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = rootView.findViewById(id);
      if (tvSuggest == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast still requires the root to be a LinearLayout or it throws
      // a ClassCastException.
      return new PersonActivityLoginRecordBinding((LinearLayout) rootView, imgNoLog, imgNoNet,
          layoutNoLog, layoutNoNet, logLayout, loginLogRecyclerview, loginLogRefresh, reload,
          tvNoLog, tvNoNet, tvSuggest);
    }
    // id still holds the lookup that failed, and getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
