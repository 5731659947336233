/*
 * Binds a ConstraintLayout pop-up holding a button, a title and three image-and-text pairs, and
 * gives callers typed references to each view. Both inflate overloads inflate the layout detached,
 * add it to a parent only if asked, and pass the new root to bind. bind looks up all eight
 * children in a fixed order and either builds the binding or throws, so a binding is never
 * returned with a null view field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class PlaybackHelpSelectPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button playBackHelpBtn;

    @NonNull
    public final ImageView playBackHelpCommonvideoIv;

    @NonNull
    public final TextView playBackHelpCommonvideoTx;

    @NonNull
    public final ImageView playBackHelpMovevideoIv;

    @NonNull
    public final TextView playBackHelpMovevideoTx;

    @NonNull
    public final ImageView playBackHelpNovideoIv;

    @NonNull
    public final TextView playBackHelpNovideoTx;

    @NonNull
    public final TextView title;

    private PlaybackHelpSelectPopBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button playBackHelpBtn, @NonNull ImageView playBackHelpCommonvideoIv,
            @NonNull TextView playBackHelpCommonvideoTx, @NonNull ImageView playBackHelpMovevideoIv,
            @NonNull TextView playBackHelpMovevideoTx, @NonNull ImageView playBackHelpNovideoIv,
            @NonNull TextView playBackHelpNovideoTx, @NonNull TextView title) {
        this.rootView = rootView;
        this.playBackHelpBtn = playBackHelpBtn;
        this.playBackHelpCommonvideoIv = playBackHelpCommonvideoIv;
        this.playBackHelpCommonvideoTx = playBackHelpCommonvideoTx;
        this.playBackHelpMovevideoIv = playBackHelpMovevideoIv;
        this.playBackHelpMovevideoTx = playBackHelpMovevideoTx;
        this.playBackHelpNovideoIv = playBackHelpNovideoIv;
        this.playBackHelpNovideoTx = playBackHelpNovideoTx;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaybackHelpSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a standalone view: with no parent, the root gets no layout parameters from
        // a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaybackHelpSelectPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, while a non-null parent still
        // supplies layout parameters for it; attaching is done separately below, so the same bind
        // path serves both cases.
        View root = inflater.inflate(R.layout.playback_help_select_pop, parent, false);
        // A true flag needs a non-null parent, otherwise addView is called on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaybackHelpSelectPopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump to the error path while id still holds the
        // ID that was just tried. For example, if play_back_help_movevideo_iv is absent, the first
        // three lookups succeed, id stays at R.id.play_back_help_movevideo_iv, and that is the
        // name reported.
        missingId: {
            id = R.id.play_back_help_btn;
            Button playBackHelpBtn = rootView.findViewById(id);
            if (playBackHelpBtn == null) {
                break missingId;
            }

            id = R.id.play_back_help_commonvideo_iv;
            ImageView playBackHelpCommonvideoIv = rootView.findViewById(id);
            if (playBackHelpCommonvideoIv == null) {
                break missingId;
            }

            id = R.id.play_back_help_commonvideo_tx;
            TextView playBackHelpCommonvideoTx = rootView.findViewById(id);
            if (playBackHelpCommonvideoTx == null) {
                break missingId;
            }

            id = R.id.play_back_help_movevideo_iv;
            ImageView playBackHelpMovevideoIv = rootView.findViewById(id);
            if (playBackHelpMovevideoIv == null) {
                break missingId;
            }

            id = R.id.play_back_help_movevideo_tx;
            TextView playBackHelpMovevideoTx = rootView.findViewById(id);
            if (playBackHelpMovevideoTx == null) {
                break missingId;
            }

            id = R.id.play_back_help_novideo_iv;
            ImageView playBackHelpNovideoIv = rootView.findViewById(id);
            if (playBackHelpNovideoIv == null) {
                break missingId;
            }

            id = R.id.play_back_help_novideo_tx;
            TextView playBackHelpNovideoTx = rootView.findViewById(id);
            if (playBackHelpNovideoTx == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of any other type throws
            // ClassCastException even when all the children are found.
            return new PlaybackHelpSelectPopBinding((ConstraintLayout) rootView, playBackHelpBtn,
                    playBackHelpCommonvideoIv, playBackHelpCommonvideoTx, playBackHelpMovevideoIv,
                    playBackHelpMovevideoTx, playBackHelpNovideoIv, playBackHelpNovideoTx, title);
        }
        // getResourceName turns the integer ID into its full resource name, so the exception text
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
