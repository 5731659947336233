/*
 * Holds typed references to the views of the activity_custon_knowledge layout: a WebView, a
 * company name label, two LinearLayout containers and two included layouts. bind finds each id in
 * order. The two included roots are wrapped in their own binding classes, and the first missing id
 * throws a NullPointerException that names it. inflate builds the tree and then calls bind.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.databinding.CommonIncludeNetworkErrorLayoutBinding;
import com.bravora.commonutils.databinding.CommonLayoutLoadBinding;

/**
 * Two fields are nested bindings rather than views; their child views are reached through those
 * objects.
 */
public final class ActivityCustonKnowledgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding for the included loading layout, built from the view found under common_load.
     */
    @NonNull
    public final CommonLayoutLoadBinding commonLoad;

    /**
     * Binding for the included network-error layout, built from the view found under
     * common_network_error.
     */
    @NonNull
    public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

    @NonNull
    public final TextView companyNameTv;

    @NonNull
    public final LinearLayout customKnowledgeKefuFl;

    @NonNull
    public final LinearLayout customKnowledgeKefuLl;

    @NonNull
    public final WebView customKnowledgeWebview;

    /**
     * Reached only from bind, after every view has been found and both nested bindings built.
     */
    private ActivityCustonKnowledgeBinding(@NonNull LinearLayout rootView,
            @NonNull CommonLayoutLoadBinding commonLoad,
            @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError,
            @NonNull TextView companyNameTv, @NonNull LinearLayout customKnowledgeKefuFl,
            @NonNull LinearLayout customKnowledgeKefuLl, @NonNull WebView customKnowledgeWebview) {
        this.rootView = rootView;
        this.commonLoad = commonLoad;
        this.commonNetworkError = commonNetworkError;
        this.companyNameTv = companyNameTv;
        this.customKnowledgeKefuFl = customKnowledgeKefuFl;
        this.customKnowledgeKefuLl = customKnowledgeKefuLl;
        this.customKnowledgeWebview = customKnowledgeWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustonKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustonKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_custon_knowledge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustonKnowledgeBinding bind(@NonNull View rootView) {
        // Tracks the latest id looked up, so the message after the block names the view that was
        // missing.
        int id;
        missingId: {
            // The include's root is found as a plain View first, then handed to its own binding
            // class.
            id = R.id.common_load;
            View commonLoad = rootView.findViewById(id);
            if (commonLoad == null) {
                break missingId;
            }
            // The nested bind does its own lookups inside the included layout and may throw its
            // own missing-view exception before this method reaches later ids.
            CommonLayoutLoadBinding binding_commonLoad = CommonLayoutLoadBinding.bind(commonLoad);

            id = R.id.common_network_error;
            View commonNetworkError = rootView.findViewById(id);
            if (commonNetworkError == null) {
                break missingId;
            }
            // Built the same way as the loading binding, so a gap inside the included layout is
            // reported by that class.
            CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

            id = R.id.company_name_tv;
            TextView companyNameTv = rootView.findViewById(id);
            if (companyNameTv == null) {
                break missingId;
            }

            id = R.id.custom_knowledge_kefu_fl;
            LinearLayout customKnowledgeKefuFl = rootView.findViewById(id);
            if (customKnowledgeKefuFl == null) {
                break missingId;
            }

            id = R.id.custom_knowledge_kefu_ll;
            LinearLayout customKnowledgeKefuLl = rootView.findViewById(id);
            if (customKnowledgeKefuLl == null) {
                break missingId;
            }

            id = R.id.custom_knowledge_webview;
            WebView customKnowledgeWebview = rootView.findViewById(id);
            if (customKnowledgeWebview == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so any other root type throws ClassCastException.
            return new ActivityCustonKnowledgeBinding((LinearLayout) rootView, binding_commonLoad,
                    binding_commonNetworkError, companyNameTv, customKnowledgeKefuFl,
                    customKnowledgeKefuLl, customKnowledgeWebview);
        }
        // getResourceName turns the numeric id from the failed lookup into a readable name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
