/*
 * Holds typed references to the views of the person_activity_wechat_bind layout, whose root must
 * be a LinearLayout, so callers use fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required id under the root, stops
 * at the first one not found and throws with that id's resource name. Only when every lookup
 * succeeds does it call the private constructor, so a returned instance never holds a null view.
 * The fields are final and set once, so binding a different tree needs a new instance.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.MultiShapeView;

public final class PersonActivityWechatBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiShapeView bindIcon;

  @NonNull
  public final TextView bindName;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView circleFirst;

  @NonNull
  public final TextView circleSecond;

  @NonNull
  public final TextView circleThird;

  @NonNull
  public final TextView cloudDec;

  @NonNull
  public final MultiShapeView cloudIcon;

  @NonNull
  public final TextView cloudName;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView haveBind;

  @NonNull
  public final TextView haveInterest;

  @NonNull
  public final JAImageView imgQr;

  @NonNull
  public final LinearLayout layoutBinded;

  @NonNull
  public final LinearLayout layoutFirstStep;

  @NonNull
  public final LinearLayout layoutSecondStep;

  @NonNull
  public final LinearLayout layoutThirdStep;

  @NonNull
  public final LinearLayout layoutUnBind;

  @NonNull
  public final TextView qrDesc;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Only stores references and checks nothing, relying on bind having found each view. Many
   * neighbouring parameters share the TextView type, so a swapped argument in bind's call would
   * compile and silently bind the wrong view; keep that call in this exact order.
   */
  private PersonActivityWechatBindBinding(@NonNull LinearLayout rootView,
      @NonNull MultiShapeView bindIcon, @NonNull TextView bindName, @NonNull TextView btnBottom,
      @NonNull TextView circleFirst, @NonNull TextView circleSecond, @NonNull TextView circleThird,
      @NonNull TextView cloudDec, @NonNull MultiShapeView cloudIcon, @NonNull TextView cloudName,
      @NonNull TextView guideTv, @NonNull TextView haveBind, @NonNull TextView haveInterest,
      @NonNull JAImageView imgQr, @NonNull LinearLayout layoutBinded,
      @NonNull LinearLayout layoutFirstStep, @NonNull LinearLayout layoutSecondStep,
      @NonNull LinearLayout layoutThirdStep, @NonNull LinearLayout layoutUnBind,
      @NonNull TextView qrDesc, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.bindIcon = bindIcon;
    this.bindName = bindName;
    this.btnBottom = btnBottom;
    this.circleFirst = circleFirst;
    this.circleSecond = circleSecond;
    this.circleThird = circleThird;
    this.cloudDec = cloudDec;
    this.cloudIcon = cloudIcon;
    this.cloudName = cloudName;
    this.guideTv = guideTv;
    this.haveBind = haveBind;
    this.haveInterest = haveInterest;
    this.imgQr = imgQr;
    this.layoutBinded = layoutBinded;
    this.layoutFirstStep = layoutFirstStep;
    this.layoutSecondStep = layoutSecondStep;
    this.layoutThirdStep = layoutThirdStep;
    this.layoutUnBind = layoutUnBind;
    this.qrDesc = qrDesc;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityWechatBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityWechatBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type from the root's
    // layout_ attributes. Passing false keeps the inflater from attaching, so attaching happens
    // only once, below.
    View root = inflater.inflate(R.layout.person_activity_wechat_bind, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly and
    // would throw NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityWechatBindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The labeled block works as a jump: any failed lookup breaks straight to the throw after the
    // block, and the only other way out is the return at its end. Example: if bind_name and
    // tv_third are both absent, the search stops at bind_name, tv_third is never checked, and the
    // message names bind_name.
    missingId: {
      id = R.id.bind_icon;
      // findViewById matches rootView itself and any descendant. The result is cast to the local's
      // declared class, so a view of the wrong class under a correct id throws ClassCastException
      // here instead of being reported as missing.
      MultiShapeView bindIcon = rootView.findViewById(id);
      if (bindIcon == null) {
        break missingId;
      }

      id = R.id.bind_name;
      TextView bindName = rootView.findViewById(id);
      if (bindName == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      TextView btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.circle_first;
      TextView circleFirst = rootView.findViewById(id);
      if (circleFirst == null) {
        break missingId;
      }

      id = R.id.circle_second;
      TextView circleSecond = rootView.findViewById(id);
      if (circleSecond == null) {
        break missingId;
      }

      id = R.id.circle_third;
      TextView circleThird = rootView.findViewById(id);
      if (circleThird == null) {
        break missingId;
      }

      id = R.id.cloud_dec;
      TextView cloudDec = rootView.findViewById(id);
      if (cloudDec == null) {
        break missingId;
      }

      id = R.id.cloud_icon;
      MultiShapeView cloudIcon = rootView.findViewById(id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.cloud_name;
      TextView cloudName = rootView.findViewById(id);
      if (cloudName == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.have_bind;
      TextView haveBind = rootView.findViewById(id);
      if (haveBind == null) {
        break missingId;
      }

      id = R.id.have_interest;
      TextView haveInterest = rootView.findViewById(id);
      if (haveInterest == null) {
        break missingId;
      }

      id = R.id.img_qr;
      JAImageView imgQr = rootView.findViewById(id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.layout_binded;
      LinearLayout layoutBinded = rootView.findViewById(id);
      if (layoutBinded == null) {
        break missingId;
      }

      id = R.id.layout_first_step;
      LinearLayout layoutFirstStep = rootView.findViewById(id);
      if (layoutFirstStep == null) {
        break missingId;
      }

      id = R.id.layout_second_step;
      LinearLayout layoutSecondStep = rootView.findViewById(id);
      if (layoutSecondStep == null) {
        break missingId;
      }

      id = R.id.layout_third_step;
      LinearLayout layoutThirdStep = rootView.findViewById(id);
      if (layoutThirdStep == null) {
        break missingId;
      }

      id = R.id.layout_un_bind;
      LinearLayout layoutUnBind = rootView.findViewById(id);
      if (layoutUnBind == null) {
        break missingId;
      }

      id = R.id.qr_desc;
      TextView qrDesc = rootView.findViewById(id);
      if (qrDesc == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      // The root is cast only after every id was found, so a root that is not a LinearLayout
      // passes all lookups and then fails with ClassCastException.
      return new PersonActivityWechatBindBinding((LinearLayout) rootView, bindIcon, bindName,
          btnBottom, circleFirst, circleSecond, circleThird, cloudDec, cloudIcon, cloudName,
          guideTv, haveBind, haveInterest, imgQr, layoutBinded, layoutFirstStep, layoutSecondStep,
          layoutThirdStep, layoutUnBind, qrDesc, tvFirst, tvSecond, tvThird);
    }
    // getResourceName gives the id in package:type/entry form, for example one ending in
    // id/bind_name, so the message names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
