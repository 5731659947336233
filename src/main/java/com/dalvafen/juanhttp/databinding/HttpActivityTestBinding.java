/*
 * Binds the views of the http_activity_test layout, whose root is a DrawerLayout, to typed final
 * fields. Callers either inflate the layout or pass an already inflated root to bind. Both paths
 * end in bind, which looks up each required child by ID and builds the instance only when every
 * one is found. The root itself also serves as the layoutDl field.
 */
package com.dalvafen.juanhttp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.juanhttp.R;

public final class HttpActivityTestBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final EditText content2Edt;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final DrawerLayout layoutDl;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final RecyclerView menuRv;

  private HttpActivityTestBinding(@NonNull DrawerLayout rootView, @NonNull Button clearBtn,
      @NonNull EditText content2Edt, @NonNull EditText contentEdt, @NonNull DrawerLayout layoutDl,
      @NonNull RecyclerView listRv, @NonNull RecyclerView menuRv) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.content2Edt = content2Edt;
    this.contentEdt = contentEdt;
    this.layoutDl = layoutDl;
    this.listRv = listRv;
    this.menuRv = menuRv;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HttpActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HttpActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.http_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HttpActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first child that was not found. For example, a layout without menu_rv
    // fails here after the four earlier lookups succeed.
    missingId: {
      id = R.id.clear_btn;
      Button clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.content2_edt;
      EditText content2Edt = rootView.findViewById(id);
      if (content2Edt == null) {
        break missingId;
      }

      id = R.id.content_edt;
      EditText contentEdt = rootView.findViewById(id);
      if (contentEdt == null) {
        break missingId;
      }

      // The drawer is the root view itself, not a child, so it needs no lookup; a root of any
      // other type fails this cast with ClassCastException.
      DrawerLayout layoutDl = (DrawerLayout) rootView;

      id = R.id.list_rv;
      RecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.menu_rv;
      RecyclerView menuRv = rootView.findViewById(id);
      if (menuRv == null) {
        break missingId;
      }

      return new HttpActivityTestBinding((DrawerLayout) rootView, clearBtn, content2Edt, contentEdt,
          layoutDl, listRv, menuRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
