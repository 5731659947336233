/*
 * Binds the store layout: a LinearLayout root with one WebView under main_web_view. inflate builds
 * main_fragment_x35_store_layout, and bind checks that single ID before building the binding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainFragmentX35StoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; binding does no WebView setup, so callers configure it after bind
   * returns.
   */
  @NonNull
  public final WebView mainWebView;

  private MainFragmentX35StoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView mainWebView) {
    this.rootView = rootView;
    this.mainWebView = mainWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentX35StoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Not attaching during inflation keeps the returned view the layout root; attachToParent true
   * then needs a non-null parent for addView.
   */
  @NonNull
  public static MainFragmentX35StoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_x35_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the labelled block either returns at once or is left with id set to
   * R.id.main_web_view.
   */
  @NonNull
  public static MainFragmentX35StoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_web_view;
      WebView mainWebView = (WebView) rootView.findViewById(id);
      if (mainWebView == null) {
        break missingId;
      }

      return new MainFragmentX35StoreLayoutBinding((LinearLayout) rootView, mainWebView);
    }
    // The message names main_web_view through getResourceName, ending in :id/main_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
