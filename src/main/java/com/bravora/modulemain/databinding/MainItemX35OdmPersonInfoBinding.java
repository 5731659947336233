/*
 * Holds references to the fourteen required children of main_item_x35_odm_person_info under a
 * FrameLayout root. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child in turn and throws with the resource name of the first one not found;
 * otherwise it passes all of them to the private constructor. It binds the same child IDs as
 * MainItemX35PersonInfoBinding, except that this layout has no placeholder_v and its root is a
 * FrameLayout rather than a LinearLayout.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.RollImageView;

public final class MainItemX35OdmPersonInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AutoVerticalTextSwitcher adAvts;

    @NonNull
    public final CardView cloudContentCv;

    @NonNull
    public final AppCompatTextView cloudDescTv;

    @NonNull
    public final AppCompatTextView cloudStoreTv;

    @NonNull
    public final AppCompatTextView cloudTitleTv;

    @NonNull
    public final RollImageView earthRiv;

    @NonNull
    public final AppCompatTextView emailTv;

    @NonNull
    public final AppCompatTextView infoTv;

    @NonNull
    public final LinearLayout mailLl;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatImageView qrcode2Iv;

    @NonNull
    public final AppCompatImageView qrcodeIv;

    @NonNull
    public final AppCompatTextView timeTv;

    @NonNull
    public final LinearLayout topAreaLl;

    /**
     * Reached only from bind after all fourteen lookups succeed, so every final field is non-null
     * for as long as the holder exists.
     */
    private MainItemX35OdmPersonInfoBinding(@NonNull FrameLayout rootView,
                                            @NonNull AutoVerticalTextSwitcher adAvts, @NonNull CardView cloudContentCv,
                                            @NonNull AppCompatTextView cloudDescTv, @NonNull AppCompatTextView cloudStoreTv,
                                            @NonNull AppCompatTextView cloudTitleTv, @NonNull RollImageView earthRiv,
                                            @NonNull AppCompatTextView emailTv, @NonNull AppCompatTextView infoTv, @NonNull LinearLayout mailLl,
                                            @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView qrcode2Iv,
                                            @NonNull AppCompatImageView qrcodeIv, @NonNull AppCompatTextView timeTv,
                                            @NonNull LinearLayout topAreaLl) {
        this.rootView = rootView;
        this.adAvts = adAvts;
        this.cloudContentCv = cloudContentCv;
        this.cloudDescTv = cloudDescTv;
        this.cloudStoreTv = cloudStoreTv;
        this.cloudTitleTv = cloudTitleTv;
        this.earthRiv = earthRiv;
        this.emailTv = emailTv;
        this.infoTv = infoTv;
        this.mailLl = mailLl;
        this.nameTv = nameTv;
        this.qrcode2Iv = qrcode2Iv;
        this.qrcodeIv = qrcodeIv;
        this.timeTv = timeTv;
        this.topAreaLl = topAreaLl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemX35OdmPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the returned
        // root to a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemX35OdmPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root. A non-null parent
        // is used only to produce layout params for it. If attachToParent is true, parent must not
        // be null because addView is called on it.
        View root = inflater.inflate(R.layout.main_item_x35_odm_person_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemX35OdmPersonInfoBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it identifies exactly the child that
        // was absent.
        int id;
        // Labeled block: any null result breaks to the throw after it and skips the later lookups.
        // Only when all fourteen succeed does control reach the return.
        missingId: {
            id = R.id.ad_avts;
            AutoVerticalTextSwitcher adAvts = rootView.findViewById(id);
            if (adAvts == null) {
                break missingId;
            }

            id = R.id.cloud_content_cv;
            CardView cloudContentCv = rootView.findViewById(id);
            if (cloudContentCv == null) {
                break missingId;
            }

            id = R.id.cloud_desc_tv;
            AppCompatTextView cloudDescTv = rootView.findViewById(id);
            if (cloudDescTv == null) {
                break missingId;
            }

            id = R.id.cloud_store_tv;
            AppCompatTextView cloudStoreTv = rootView.findViewById(id);
            if (cloudStoreTv == null) {
                break missingId;
            }

            id = R.id.cloud_title_tv;
            AppCompatTextView cloudTitleTv = rootView.findViewById(id);
            if (cloudTitleTv == null) {
                break missingId;
            }

            id = R.id.earth_riv;
            RollImageView earthRiv = rootView.findViewById(id);
            if (earthRiv == null) {
                break missingId;
            }

            id = R.id.email_tv;
            AppCompatTextView emailTv = rootView.findViewById(id);
            if (emailTv == null) {
                break missingId;
            }

            id = R.id.info_tv;
            AppCompatTextView infoTv = rootView.findViewById(id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.mail_ll;
            LinearLayout mailLl = rootView.findViewById(id);
            if (mailLl == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            // The ID qrcode_2_iv is bound to the field qrcode2Iv. It is checked before qrcode_iv,
            // so if both are absent the error names qrcode_2_iv.
            id = R.id.qrcode_2_iv;
            AppCompatImageView qrcode2Iv = rootView.findViewById(id);
            if (qrcode2Iv == null) {
                break missingId;
            }

            id = R.id.qrcode_iv;
            AppCompatImageView qrcodeIv = rootView.findViewById(id);
            if (qrcodeIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            AppCompatTextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.top_area_ll;
            LinearLayout topAreaLl = rootView.findViewById(id);
            if (topAreaLl == null) {
                break missingId;
            }

            // The root passed to the constructor is the same view that was searched. The cast
            // throws ClassCastException if it is not a FrameLayout, even after every lookup has
            // passed.
            return new MainItemX35OdmPersonInfoBinding((FrameLayout) rootView, adAvts,
                    cloudContentCv, cloudDescTv, cloudStoreTv, cloudTitleTv, earthRiv, emailTv,
                    infoTv, mailLl, nameTv, qrcode2Iv, qrcodeIv, timeTv, topAreaLl);
        }
        // Example: if time_tv is the first absent child, id holds R.id.time_tv and the exception
        // message ends with that ID's full name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
