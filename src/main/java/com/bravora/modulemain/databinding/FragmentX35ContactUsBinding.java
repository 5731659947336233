/*
 * Gives typed access to the fragment_x35_contact_us layout. It holds a LinearLayout root, a
 * leading ImageView and TextView, and four groups of three fields; each group is an
 * AppCompatImageView, a LinearLayout and a TitleTv TextView sharing one item_ prefix. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up all fourteen children by id in
 * declaration order and constructs the holder only once every lookup has succeeded; the first
 * absent id stops it with a NullPointerException carrying that id's resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class FragmentX35ContactUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain ImageView, unlike the AppCompatImageView icons of the four item groups.
     */
    @NonNull
    public final ImageView contactUsNextIv;

    @NonNull
    public final AppCompatImageView itemCallUsIv;

    /**
     * Each Iv and TitleTv field is looked up from the root on its own, so bind does not check that
     * it sits inside the LinearLayout of the same prefix.
     */
    @NonNull
    public final LinearLayout itemCallUsLl;

    @NonNull
    public final TextView itemCallUsTitleTv;

    @NonNull
    public final TextView itemContactUsContentTv;

    @NonNull
    public final AppCompatImageView itemEmailIv;

    @NonNull
    public final LinearLayout itemEmailLl;

    @NonNull
    public final TextView itemEmailTitleTv;

    @NonNull
    public final AppCompatImageView itemFacebookIv;

    @NonNull
    public final LinearLayout itemFacebookLl;

    @NonNull
    public final TextView itemFacebookTitleTv;

    @NonNull
    public final AppCompatImageView itemFeedbackIv;

    @NonNull
    public final LinearLayout itemFeedbackLl;

    @NonNull
    public final TextView itemFeedbackTitleTv;

    /**
     * There are five LinearLayout, five TextView and four AppCompatImageView parameters, so
     * swapped arguments would still compile; bind passes them in field order, and any change must
     * keep both lists aligned.
     */
    private FragmentX35ContactUsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView contactUsNextIv, @NonNull AppCompatImageView itemCallUsIv,
            @NonNull LinearLayout itemCallUsLl, @NonNull TextView itemCallUsTitleTv,
            @NonNull TextView itemContactUsContentTv, @NonNull AppCompatImageView itemEmailIv,
            @NonNull LinearLayout itemEmailLl, @NonNull TextView itemEmailTitleTv,
            @NonNull AppCompatImageView itemFacebookIv, @NonNull LinearLayout itemFacebookLl,
            @NonNull TextView itemFacebookTitleTv, @NonNull AppCompatImageView itemFeedbackIv,
            @NonNull LinearLayout itemFeedbackLl, @NonNull TextView itemFeedbackTitleTv) {
        this.rootView = rootView;
        this.contactUsNextIv = contactUsNextIv;
        this.itemCallUsIv = itemCallUsIv;
        this.itemCallUsLl = itemCallUsLl;
        this.itemCallUsTitleTv = itemCallUsTitleTv;
        this.itemContactUsContentTv = itemContactUsContentTv;
        this.itemEmailIv = itemEmailIv;
        this.itemEmailLl = itemEmailLl;
        this.itemEmailTitleTv = itemEmailTitleTv;
        this.itemFacebookIv = itemFacebookIv;
        this.itemFacebookLl = itemFacebookLl;
        this.itemFacebookTitleTv = itemFacebookTitleTv;
        this.itemFeedbackIv = itemFeedbackIv;
        this.itemFeedbackLl = itemFeedbackLl;
        this.itemFeedbackTitleTv = itemFeedbackTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentX35ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentX35ContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; with attach false the returned view is the
        // layout's LinearLayout root, which bind needs, not the parent.
        View root = inflater.inflate(R.layout.fragment_x35_contact_us, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root, or the cast in the final return throws
     * ClassCastException; every one of the fourteen ids must resolve somewhere in its subtree.
     */
    @NonNull
    public static FragmentX35ContactUsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups follow field order, so the reported id is the earliest missing one: if
            // item_email_iv and item_feedback_ll were both absent, id would hold
            // R.id.item_email_iv at the break.
            id = R.id.contact_us_next_iv;
            ImageView contactUsNextIv = rootView.findViewById(id);
            if (contactUsNextIv == null) {
                break missingId;
            }

            id = R.id.item_call_us_iv;
            // The result is cast to AppCompatImageView on assignment, so a view of another class
            // under this id throws ClassCastException rather than reaching the missing-view path.
            AppCompatImageView itemCallUsIv = rootView.findViewById(id);
            if (itemCallUsIv == null) {
                break missingId;
            }

            id = R.id.item_call_us_ll;
            LinearLayout itemCallUsLl = rootView.findViewById(id);
            if (itemCallUsLl == null) {
                break missingId;
            }

            id = R.id.item_call_us_title_tv;
            TextView itemCallUsTitleTv = rootView.findViewById(id);
            if (itemCallUsTitleTv == null) {
                break missingId;
            }

            id = R.id.item_contact_us_content_tv;
            TextView itemContactUsContentTv = rootView.findViewById(id);
            if (itemContactUsContentTv == null) {
                break missingId;
            }

            id = R.id.item_email_iv;
            AppCompatImageView itemEmailIv = rootView.findViewById(id);
            if (itemEmailIv == null) {
                break missingId;
            }

            id = R.id.item_email_ll;
            LinearLayout itemEmailLl = rootView.findViewById(id);
            if (itemEmailLl == null) {
                break missingId;
            }

            id = R.id.item_email_title_tv;
            TextView itemEmailTitleTv = rootView.findViewById(id);
            if (itemEmailTitleTv == null) {
                break missingId;
            }

            id = R.id.item_facebook_iv;
            AppCompatImageView itemFacebookIv = rootView.findViewById(id);
            if (itemFacebookIv == null) {
                break missingId;
            }

            id = R.id.item_facebook_ll;
            LinearLayout itemFacebookLl = rootView.findViewById(id);
            if (itemFacebookLl == null) {
                break missingId;
            }

            id = R.id.item_facebook_title_tv;
            TextView itemFacebookTitleTv = rootView.findViewById(id);
            if (itemFacebookTitleTv == null) {
                break missingId;
            }

            id = R.id.item_feedback_iv;
            AppCompatImageView itemFeedbackIv = rootView.findViewById(id);
            if (itemFeedbackIv == null) {
                break missingId;
            }

            id = R.id.item_feedback_ll;
            LinearLayout itemFeedbackLl = rootView.findViewById(id);
            if (itemFeedbackLl == null) {
                break missingId;
            }

            id = R.id.item_feedback_title_tv;
            TextView itemFeedbackTitleTv = rootView.findViewById(id);
            if (itemFeedbackTitleTv == null) {
                break missingId;
            }

            return new FragmentX35ContactUsBinding((LinearLayout) rootView, contactUsNextIv,
                    itemCallUsIv, itemCallUsLl, itemCallUsTitleTv, itemContactUsContentTv,
                    itemEmailIv, itemEmailLl, itemEmailTitleTv, itemFacebookIv, itemFacebookLl,
                    itemFacebookTitleTv, itemFeedbackIv, itemFeedbackLl, itemFeedbackTitleTv);
        }
        // Reached only by a break; getResourceName expands id into its package:type/entry form for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
