/*
 * Binds the calendar view layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's views to that parent and then
 * binds against the parent itself, so getRoot returns the caller's container. bind finds the
 * content frame, the divider line and the year, month and week pagers by id, and throws on the
 * first one it cannot find.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.calendarview.MonthViewPager;
import com.bravora.commonutils.weight.calendarview.WeekViewPager;
import com.bravora.commonutils.weight.calendarview.YearViewPager;

import java.util.Objects;

public final class CvLayoutCalendarViewBinding implements ViewBinding {

    /**
     * After inflate this is the caller's parent, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    public final View line;
    @NonNull
    public final YearViewPager selectLayout;
    @NonNull
    public final MonthViewPager vpMonth;
    @NonNull
    public final WeekViewPager vpWeek;

    private CvLayoutCalendarViewBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
                                        @NonNull View line, @NonNull YearViewPager selectLayout, @NonNull MonthViewPager vpMonth,
                                        @NonNull WeekViewPager vpWeek) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.line = line;
        this.selectLayout = selectLayout;
        this.vpMonth = vpMonth;
        this.vpWeek = vpWeek;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CvLayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before any inflation, because the
        // inflated views need a container to be added to.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, the inflater attaches the layout's views to
        // parent, which is why parent is what gets bound next.
        inflater.inflate(R.layout.cv_layout_calendar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CvLayoutCalendarViewBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // id is updated before every lookup, so a break leaves it on the missing view and reaching
        // the code after the block means a lookup failed. For example, if vp_month is absent,
        // frameContent, line and selectLayout were already found and the message names vp_month.
        missingId: {
            id = R.id.frameContent;
            FrameLayout frameContent = rootView.findViewById(id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.selectLayout;
            YearViewPager selectLayout = rootView.findViewById(id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.vp_month;
            MonthViewPager vpMonth = rootView.findViewById(id);
            if (vpMonth == null) {
                break missingId;
            }

            id = R.id.vp_week;
            WeekViewPager vpWeek = rootView.findViewById(id);
            if (vpWeek == null) {
                break missingId;
            }

            // No cast is applied to the root, so any View is accepted as long as all five children
            // exist beneath it.
            return new CvLayoutCalendarViewBinding(rootView, frameContent, line, selectLayout, vpMonth, vpWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
