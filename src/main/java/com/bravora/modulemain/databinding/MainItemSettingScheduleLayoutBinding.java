/*
 * Wraps one inflated schedule row whose root is a CardView. Callers get typed references to a
 * check image, four TextViews (itemFromTitleTv, itemFromTv, itemToTitleTv, itemToTv) and seven day
 * groups (Fri, Mon, Sat, Sun, Thu, Tue, Wed), each made of a LinearLayout, a TextView and a View.
 * Both inflate overloads lead into bind, which looks up 26 children by id and passes them to the
 * private constructor, so every instance holds all of them non-null. A layout that lacks any of
 * those ids makes bind throw instead of returning a partial binding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingScheduleLayoutBinding implements ViewBinding {
  /**
   * Same object as itemScheduleCv, because bind passes the root view for both; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemCheckIv;

  /**
   * Each day has three fields with the matching prefix, for example itemFriLl, itemFriTv and
   * itemFriV, and bind requires all seven sets.
   */
  @NonNull
  public final LinearLayout itemFriLl;

  @NonNull
  public final TextView itemFriTv;

  @NonNull
  public final View itemFriV;

  @NonNull
  public final TextView itemFromTitleTv;

  @NonNull
  public final TextView itemFromTv;

  @NonNull
  public final LinearLayout itemMonLl;

  @NonNull
  public final TextView itemMonTv;

  @NonNull
  public final View itemMonV;

  @NonNull
  public final LinearLayout itemSatLl;

  @NonNull
  public final TextView itemSatTv;

  @NonNull
  public final View itemSatV;

  /**
   * Not found by a child lookup: bind casts the root itself, so this field and getRoot() return
   * the same CardView.
   */
  @NonNull
  public final CardView itemScheduleCv;

  @NonNull
  public final LinearLayout itemSunLl;

  @NonNull
  public final TextView itemSunTv;

  @NonNull
  public final View itemSunV;

  @NonNull
  public final LinearLayout itemThuLl;

  @NonNull
  public final TextView itemThuTv;

  @NonNull
  public final View itemThuV;

  @NonNull
  public final TextView itemToTitleTv;

  @NonNull
  public final TextView itemToTv;

  @NonNull
  public final LinearLayout itemTueLl;

  @NonNull
  public final TextView itemTueTv;

  @NonNull
  public final View itemTueV;

  @NonNull
  public final LinearLayout itemWedLl;

  @NonNull
  public final TextView itemWedTv;

  @NonNull
  public final View itemWedV;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores them.
   */
  private MainItemSettingScheduleLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView itemCheckIv, @NonNull LinearLayout itemFriLl, @NonNull TextView itemFriTv,
      @NonNull View itemFriV, @NonNull TextView itemFromTitleTv, @NonNull TextView itemFromTv,
      @NonNull LinearLayout itemMonLl, @NonNull TextView itemMonTv, @NonNull View itemMonV,
      @NonNull LinearLayout itemSatLl, @NonNull TextView itemSatTv, @NonNull View itemSatV,
      @NonNull CardView itemScheduleCv, @NonNull LinearLayout itemSunLl, @NonNull TextView itemSunTv,
      @NonNull View itemSunV, @NonNull LinearLayout itemThuLl, @NonNull TextView itemThuTv,
      @NonNull View itemThuV, @NonNull TextView itemToTitleTv, @NonNull TextView itemToTv,
      @NonNull LinearLayout itemTueLl, @NonNull TextView itemTueTv, @NonNull View itemTueV,
      @NonNull LinearLayout itemWedLl, @NonNull TextView itemWedTv, @NonNull View itemWedV) {
    this.rootView = rootView;
    this.itemCheckIv = itemCheckIv;
    this.itemFriLl = itemFriLl;
    this.itemFriTv = itemFriTv;
    this.itemFriV = itemFriV;
    this.itemFromTitleTv = itemFromTitleTv;
    this.itemFromTv = itemFromTv;
    this.itemMonLl = itemMonLl;
    this.itemMonTv = itemMonTv;
    this.itemMonV = itemMonV;
    this.itemSatLl = itemSatLl;
    this.itemSatTv = itemSatTv;
    this.itemSatV = itemSatV;
    this.itemScheduleCv = itemScheduleCv;
    this.itemSunLl = itemSunLl;
    this.itemSunTv = itemSunTv;
    this.itemSunV = itemSunV;
    this.itemThuLl = itemThuLl;
    this.itemThuTv = itemThuTv;
    this.itemThuV = itemThuV;
    this.itemToTitleTv = itemToTitleTv;
    this.itemToTv = itemToTv;
    this.itemTueLl = itemTueLl;
    this.itemTueTv = itemTueTv;
    this.itemTueV = itemTueV;
    this.itemWedLl = itemWedLl;
    this.itemWedTv = itemWedTv;
    this.itemWedV = itemWedV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until the caller adds it to a view tree.
   */
  @NonNull
  public static MainItemSettingScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true. With a parent given, the inflater still
    // builds the root's layout params from it. Passing true would make inflate return the parent
    // instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.main_item_setting_schedule_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is attached before bind runs, so if bind then throws, the view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. rootView must be a CardView or the cast throws
   * ClassCastException, and its subtree must contain all 26 ids.
   */
  @NonNull
  public static MainItemSettingScheduleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A break jumps past the return below to the throw, with id still holding the id whose lookup
    // failed. Lookups run in the listed order, so only the first missing view is reported. For
    // example, if item_fri_tv and item_to_tv are both absent, the message names only item_fri_tv.
    missingId: {
      id = R.id.item_check_iv;
      ImageView itemCheckIv = rootView.findViewById(id);
      if (itemCheckIv == null) {
        break missingId;
      }

      id = R.id.item_fri_ll;
      LinearLayout itemFriLl = rootView.findViewById(id);
      if (itemFriLl == null) {
        break missingId;
      }

      id = R.id.item_fri_tv;
      TextView itemFriTv = rootView.findViewById(id);
      if (itemFriTv == null) {
        break missingId;
      }

      id = R.id.item_fri_v;
      View itemFriV = rootView.findViewById(id);
      if (itemFriV == null) {
        break missingId;
      }

      id = R.id.item_from_title_tv;
      TextView itemFromTitleTv = rootView.findViewById(id);
      if (itemFromTitleTv == null) {
        break missingId;
      }

      id = R.id.item_from_tv;
      TextView itemFromTv = rootView.findViewById(id);
      if (itemFromTv == null) {
        break missingId;
      }

      id = R.id.item_mon_ll;
      LinearLayout itemMonLl = rootView.findViewById(id);
      if (itemMonLl == null) {
        break missingId;
      }

      id = R.id.item_mon_tv;
      TextView itemMonTv = rootView.findViewById(id);
      if (itemMonTv == null) {
        break missingId;
      }

      id = R.id.item_mon_v;
      View itemMonV = rootView.findViewById(id);
      if (itemMonV == null) {
        break missingId;
      }

      id = R.id.item_sat_ll;
      LinearLayout itemSatLl = rootView.findViewById(id);
      if (itemSatLl == null) {
        break missingId;
      }

      id = R.id.item_sat_tv;
      TextView itemSatTv = rootView.findViewById(id);
      if (itemSatTv == null) {
        break missingId;
      }

      id = R.id.item_sat_v;
      View itemSatV = rootView.findViewById(id);
      if (itemSatV == null) {
        break missingId;
      }

      // The cast runs here, after the first twelve lookups. A root that has those twelve children
      // but is not a CardView throws ClassCastException at this point, before the later ids are
      // checked.
      CardView itemScheduleCv = (CardView) rootView;

      id = R.id.item_sun_ll;
      LinearLayout itemSunLl = rootView.findViewById(id);
      if (itemSunLl == null) {
        break missingId;
      }

      id = R.id.item_sun_tv;
      TextView itemSunTv = rootView.findViewById(id);
      if (itemSunTv == null) {
        break missingId;
      }

      id = R.id.item_sun_v;
      View itemSunV = rootView.findViewById(id);
      if (itemSunV == null) {
        break missingId;
      }

      id = R.id.item_thu_ll;
      LinearLayout itemThuLl = rootView.findViewById(id);
      if (itemThuLl == null) {
        break missingId;
      }

      id = R.id.item_thu_tv;
      TextView itemThuTv = rootView.findViewById(id);
      if (itemThuTv == null) {
        break missingId;
      }

      id = R.id.item_thu_v;
      View itemThuV = rootView.findViewById(id);
      if (itemThuV == null) {
        break missingId;
      }

      id = R.id.item_to_title_tv;
      TextView itemToTitleTv = rootView.findViewById(id);
      if (itemToTitleTv == null) {
        break missingId;
      }

      id = R.id.item_to_tv;
      TextView itemToTv = rootView.findViewById(id);
      if (itemToTv == null) {
        break missingId;
      }

      id = R.id.item_tue_ll;
      LinearLayout itemTueLl = rootView.findViewById(id);
      if (itemTueLl == null) {
        break missingId;
      }

      id = R.id.item_tue_tv;
      TextView itemTueTv = rootView.findViewById(id);
      if (itemTueTv == null) {
        break missingId;
      }

      id = R.id.item_tue_v;
      View itemTueV = rootView.findViewById(id);
      if (itemTueV == null) {
        break missingId;
      }

      id = R.id.item_wed_ll;
      LinearLayout itemWedLl = rootView.findViewById(id);
      if (itemWedLl == null) {
        break missingId;
      }

      id = R.id.item_wed_tv;
      TextView itemWedTv = rootView.findViewById(id);
      if (itemWedTv == null) {
        break missingId;
      }

      id = R.id.item_wed_v;
      View itemWedV = rootView.findViewById(id);
      if (itemWedV == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view; the root is passed twice, once as rootView
      // and once as itemScheduleCv.
      return new MainItemSettingScheduleLayoutBinding((CardView) rootView, itemCheckIv, itemFriLl,
          itemFriTv, itemFriV, itemFromTitleTv, itemFromTv, itemMonLl, itemMonTv, itemMonV,
          itemSatLl, itemSatTv, itemSatV, itemScheduleCv, itemSunLl, itemSunTv, itemSunV,
          itemThuLl, itemThuTv, itemThuV, itemToTitleTv, itemToTv, itemTueLl, itemTueTv, itemTueV,
          itemWedLl, itemWedTv, itemWedV);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry. A missing
    // item_fri_tv therefore gives a message ending in id/item_fri_tv rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
