/*
 * Binds a LinearLayout-rooted layout to nineteen typed child references: ten TextViews, two
 * LinearLayouts, two JARecyclerViews, two ImageViews, two FrameLayouts and one Button. Either
 * inflate overload inflates R.layout.person_dialog_cloud_renew and hands the tree to bind. bind
 * looks up each child in a fixed order and then calls the private constructor. The first absent
 * view stops the process with an exception that carries its resource name, so a caller never holds
 * a partly bound object.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonDialogCloudRenewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose override narrows the return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView buyCountTv;

  @NonNull
  public final LinearLayout channelLl;

  /**
   * bind casts the view at R.id.channel_recyclerview to JARecyclerView, so the layout must declare
   * that class or a subclass there. The same holds for renewRecyclerview.
   */
  @NonNull
  public final JARecyclerView channelRecyclerview;

  @NonNull
  public final ImageView cloudIv;

  @NonNull
  public final TextView cloudNameTv;

  @NonNull
  public final Button comfirmBtn;

  @NonNull
  public final FrameLayout minusFl;

  @NonNull
  public final ImageView minusIv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final FrameLayout plusFl;

  @NonNull
  public final JARecyclerView renewRecyclerview;

  @NonNull
  public final TextView retensionTv;

  @NonNull
  public final TextView selectChannelTv;

  @NonNull
  public final TextView selectServiceLengthTv;

  @NonNull
  public final LinearLayout selectTimeLl;

  @NonNull
  public final TextView serviceLengthTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView unitPriceTv;

  /**
   * Parameters follow the field declaration order, and bind passes its locals in that same order.
   * Adding a view therefore means a new field, a new parameter and a new lookup in bind, all kept
   * in step.
   */
  private PersonDialogCloudRenewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView buyCountTv, @NonNull LinearLayout channelLl,
      @NonNull JARecyclerView channelRecyclerview, @NonNull ImageView cloudIv,
      @NonNull TextView cloudNameTv, @NonNull Button comfirmBtn, @NonNull FrameLayout minusFl,
      @NonNull ImageView minusIv, @NonNull TextView originPriceTv, @NonNull FrameLayout plusFl,
      @NonNull JARecyclerView renewRecyclerview, @NonNull TextView retensionTv,
      @NonNull TextView selectChannelTv, @NonNull TextView selectServiceLengthTv,
      @NonNull LinearLayout selectTimeLl, @NonNull TextView serviceLengthTv,
      @NonNull TextView totalPriceTv, @NonNull TextView unitPriceTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.buyCountTv = buyCountTv;
    this.channelLl = channelLl;
    this.channelRecyclerview = channelRecyclerview;
    this.cloudIv = cloudIv;
    this.cloudNameTv = cloudNameTv;
    this.comfirmBtn = comfirmBtn;
    this.minusFl = minusFl;
    this.minusIv = minusIv;
    this.originPriceTv = originPriceTv;
    this.plusFl = plusFl;
    this.renewRecyclerview = renewRecyclerview;
    this.retensionTv = retensionTv;
    this.selectChannelTv = selectChannelTv;
    this.selectServiceLengthTv = selectServiceLengthTv;
    this.selectTimeLl = selectTimeLl;
    this.serviceLengthTv = serviceLengthTv;
    this.totalPriceTv = totalPriceTv;
    this.unitPriceTv = unitPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogCloudRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogCloudRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that attaching happens only in the branch below.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.person_dialog_cloud_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogCloudRenewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nineteen steps sets id before calling findViewById, so breaking out of the block
    // leaves id on the view that was not found.
    missingId: {
      // If channel_ll is absent, amount_tv and buy_count_tv are found first, then the break leaves
      // id at R.id.channel_ll. The exception then names that id rather than a later one.
      id = R.id.amount_tv;
      TextView amountTv = (TextView) rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.buy_count_tv;
      TextView buyCountTv = (TextView) rootView.findViewById(id);
      if (buyCountTv == null) {
        break missingId;
      }

      id = R.id.channel_ll;
      LinearLayout channelLl = (LinearLayout) rootView.findViewById(id);
      if (channelLl == null) {
        break missingId;
      }

      id = R.id.channel_recyclerview;
      // The cast runs before the null check, so a view of the wrong class at this id throws
      // ClassCastException, not the missing-view NullPointerException.
      JARecyclerView channelRecyclerview = (JARecyclerView) rootView.findViewById(id);
      if (channelRecyclerview == null) {
        break missingId;
      }

      id = R.id.cloud_iv;
      ImageView cloudIv = (ImageView) rootView.findViewById(id);
      if (cloudIv == null) {
        break missingId;
      }

      id = R.id.cloud_name_tv;
      TextView cloudNameTv = (TextView) rootView.findViewById(id);
      if (cloudNameTv == null) {
        break missingId;
      }

      id = R.id.comfirm_btn;
      // Same rule for the Button cast: a non-Button view at R.id.comfirm_btn fails at the cast.
      Button comfirmBtn = (Button) rootView.findViewById(id);
      if (comfirmBtn == null) {
        break missingId;
      }

      id = R.id.minus_fl;
      FrameLayout minusFl = (FrameLayout) rootView.findViewById(id);
      if (minusFl == null) {
        break missingId;
      }

      id = R.id.minus_iv;
      ImageView minusIv = (ImageView) rootView.findViewById(id);
      if (minusIv == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = (TextView) rootView.findViewById(id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.plus_fl;
      FrameLayout plusFl = (FrameLayout) rootView.findViewById(id);
      if (plusFl == null) {
        break missingId;
      }

      id = R.id.renew_recyclerview;
      // Second JARecyclerView lookup; this cast carries the same type requirement as
      // channel_recyclerview.
      JARecyclerView renewRecyclerview = (JARecyclerView) rootView.findViewById(id);
      if (renewRecyclerview == null) {
        break missingId;
      }

      id = R.id.retension_tv;
      TextView retensionTv = (TextView) rootView.findViewById(id);
      if (retensionTv == null) {
        break missingId;
      }

      id = R.id.select_channel_tv;
      TextView selectChannelTv = (TextView) rootView.findViewById(id);
      if (selectChannelTv == null) {
        break missingId;
      }

      id = R.id.select_service_length_tv;
      TextView selectServiceLengthTv = (TextView) rootView.findViewById(id);
      if (selectServiceLengthTv == null) {
        break missingId;
      }

      id = R.id.select_time_ll;
      LinearLayout selectTimeLl = (LinearLayout) rootView.findViewById(id);
      if (selectTimeLl == null) {
        break missingId;
      }

      id = R.id.service_length_tv;
      TextView serviceLengthTv = (TextView) rootView.findViewById(id);
      if (serviceLengthTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = (TextView) rootView.findViewById(id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.unit_price_tv;
      TextView unitPriceTv = (TextView) rootView.findViewById(id);
      if (unitPriceTv == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. The root cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new PersonDialogCloudRenewBinding((LinearLayout) rootView, amountTv, buyCountTv,
          channelLl, channelRecyclerview, cloudIv, cloudNameTv, comfirmBtn, minusFl, minusIv,
          originPriceTv, plusFl, renewRecyclerview, retensionTv, selectChannelTv,
          selectServiceLengthTv, selectTimeLl, serviceLengthTv, totalPriceTv, unitPriceTv);
    }
    // Runs only after a break, so id is always one of the nineteen ids above and getResourceName
    // can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
