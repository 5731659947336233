/*
 * Holds references to the fifteen required children of main_item_x35_person_info under a
 * LinearLayout root. The inflate overloads create the tree and call bind. bind looks up each child
 * by ID in a fixed order and throws for the first one missing; otherwise it passes them all to the
 * private constructor. Compared with MainItemX35OdmPersonInfoBinding, it binds the same IDs plus
 * placeholder_v, and its root is a LinearLayout rather than a FrameLayout.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MainItemX35PersonInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Typed as plain View, so a view of any class with ID placeholder_v satisfies the lookup; only
     * its presence is checked.
     */
    @NonNull
    public final View placeholderV;

    @NonNull
    public final AppCompatImageView qrcode2Iv;

    @NonNull
    public final AppCompatImageView qrcodeIv;

    @NonNull
    public final AppCompatTextView timeTv;

    @NonNull
    public final LinearLayout topAreaLl;

    /**
     * Private: holders come only from bind, after every one of the fifteen lookups has returned
     * non-null.
     */
    private MainItemX35PersonInfoBinding(@NonNull LinearLayout rootView,
                                         @NonNull AutoVerticalTextSwitcher adAvts, @NonNull CardView cloudContentCv,
                                         @NonNull AppCompatTextView cloudDescTv, @NonNull AppCompatTextView cloudStoreTv,
                                         @NonNull AppCompatTextView cloudTitleTv, @NonNull RollImageView earthRiv,
                                         @NonNull AppCompatTextView emailTv, @NonNull AppCompatTextView infoTv, @NonNull LinearLayout mailLl,
                                         @NonNull AppCompatTextView nameTv, @NonNull View placeholderV,
                                         @NonNull AppCompatImageView qrcode2Iv, @NonNull AppCompatImageView qrcodeIv,
                                         @NonNull AppCompatTextView timeTv, @NonNull LinearLayout topAreaLl) {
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
        this.placeholderV = placeholderV;
        this.qrcode2Iv = qrcode2Iv;
        this.qrcodeIv = qrcodeIv;
        this.timeTv = timeTv;
        this.topAreaLl = topAreaLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemX35PersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemX35PersonInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used only to create layout params for the root. Attaching is done
        // afterwards by addView, which needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.main_item_x35_person_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemX35PersonInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the throw after the block can name the missing child.
        int id;
        // Fifteen lookups run in order, and the first null result jumps past the return to the
        // throw. The error therefore reports only the earliest missing child, even if several are
        // absent.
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

            // Example: if every child before placeholder_v is found but placeholder_v is absent,
            // the break leaves id at R.id.placeholder_v. The lookups for qrcode_2_iv through
            // top_area_ll are then never run.
            id = R.id.placeholder_v;
            View placeholderV = rootView.findViewById(id);
            if (placeholderV == null) {
                break missingId;
            }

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

            // Casts to LinearLayout. A tree with another root type throws ClassCastException here,
            // even though all lookups passed.
            return new MainItemX35PersonInfoBinding((LinearLayout) rootView, adAvts, cloudContentCv,
                    cloudDescTv, cloudStoreTv, cloudTitleTv, earthRiv, emailTv, infoTv, mailLl,
                    nameTv, placeholderV, qrcode2Iv, qrcodeIv, timeTv, topAreaLl);
        }
        // Turns the numeric ID into its full resource name for the message. The exception type is
        // NullPointerException, so a caller that catches that type will also catch this
        // missing-view failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
