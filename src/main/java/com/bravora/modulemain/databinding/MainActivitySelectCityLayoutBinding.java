/*
 * Inflates or wraps the city-selection layout and holds references to its root LinearLayout and
 * eight child views, among them an EditText, two ListViews and a LetterListView. Every path ends
 * in bind, which resolves the children by ID in a fixed order and throws on the first one absent.
 * A built instance therefore always holds all eight. The fields are final and set once, so the
 * binding reflects the view tree as it stood when bind ran.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LetterListView;

public final class MainActivitySelectCityLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelSearchTv;

  @NonNull
  public final ImageView clearInputIv;

  @NonNull
  public final TextView noSearchResultTv;

  @NonNull
  public final ListView searchCityLv;

  @NonNull
  public final EditText searchLocateContentEt;

  @NonNull
  public final LinearLayout searchServiceLayout;

  @NonNull
  public final LetterListView totalCityLettersLv;

  @NonNull
  public final ListView totalCityLv;

  /**
   * Called only from bind, once all eight lookups have succeeded.
   */
  private MainActivitySelectCityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelSearchTv, @NonNull ImageView clearInputIv,
      @NonNull TextView noSearchResultTv, @NonNull ListView searchCityLv,
      @NonNull EditText searchLocateContentEt, @NonNull LinearLayout searchServiceLayout,
      @NonNull LetterListView totalCityLettersLv, @NonNull ListView totalCityLv) {
    this.rootView = rootView;
    this.cancelSearchTv = cancelSearchTv;
    this.clearInputIv = clearInputIv;
    this.noSearchResultTv = noSearchResultTv;
    this.searchCityLv = searchCityLv;
    this.searchLocateContentEt = searchLocateContentEt;
    this.searchServiceLayout = searchServiceLayout;
    this.totalCityLettersLv = totalCityLettersLv;
    this.totalCityLv = totalCityLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySelectCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySelectCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens afterwards, so the
    // flag alone decides it, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_activity_select_city_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySelectCityLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is read after a break to build the message.
    int id;
    missingId: {
      id = R.id.cancel_search_tv;
      TextView cancelSearchTv = rootView.findViewById(id);
      if (cancelSearchTv == null) {
        break missingId;
      }

      id = R.id.clear_input_iv;
      ImageView clearInputIv = rootView.findViewById(id);
      if (clearInputIv == null) {
        break missingId;
      }

      id = R.id.no_search_result_tv;
      TextView noSearchResultTv = rootView.findViewById(id);
      if (noSearchResultTv == null) {
        break missingId;
      }

      id = R.id.search_city_lv;
      ListView searchCityLv = rootView.findViewById(id);
      if (searchCityLv == null) {
        break missingId;
      }

      id = R.id.search_locate_content_et;
      EditText searchLocateContentEt = rootView.findViewById(id);
      if (searchLocateContentEt == null) {
        break missingId;
      }

      id = R.id.search_service_layout;
      LinearLayout searchServiceLayout = rootView.findViewById(id);
      if (searchServiceLayout == null) {
        break missingId;
      }

      id = R.id.total_city_letters_lv;
      LetterListView totalCityLettersLv = rootView.findViewById(id);
      if (totalCityLettersLv == null) {
        break missingId;
      }

      id = R.id.total_city_lv;
      ListView totalCityLv = rootView.findViewById(id);
      if (totalCityLv == null) {
        break missingId;
      }

      // Casting the root limits bind to views whose root is a LinearLayout.
      return new MainActivitySelectCityLayoutBinding((LinearLayout) rootView, cancelSearchTv,
          clearInputIv, noSearchResultTv, searchCityLv, searchLocateContentEt, searchServiceLayout,
          totalCityLettersLv, totalCityLv);
    }
    // Resource name of the first missing view, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
