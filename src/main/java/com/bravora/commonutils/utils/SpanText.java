/*
 * A SpannableString that styles the first occurrence of a chosen substring. setSpanText finds the
 * range, and the chained setters apply size, colour, bold or click spans to that same range. Until
 * setSpanText finds a match, start stays -1 and every styling call does nothing. Calling
 * setSpanText again retargets later styling but keeps the spans already added.
 */
package com.bravora.commonutils.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class SpanText extends SpannableString {

    private final String text;

    private int start = -1;
    private int end = -1;

    public SpanText(String text) {
        super(text);
        this.text = text;
    }

    public SpanText setSpanText(String spanText) {
        // Only the first match is found. For example, text "Agree to Terms" with spanText "Terms"
        // gives start 9 and end 14. If there is no match, start is -1 while end can still be
        // non-negative, so the guards must test start too.
        start = text.indexOf(spanText);
        end = start + spanText.length();
        return this;
    }

    public SpanText setTextSize(int size) {
        if (start >= 0 && end >= 0) {
            // The true argument makes the size count in dp rather than pixels.
            setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    public SpanText setTextColor(int color) {
        if (start >= 0 && end >= 0) {
            setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    public SpanText setBold(boolean isBold) {
        if (start >= 0 && end >= 0) {
            setSpan(new StyleSpan(isBold ? Typeface.BOLD : Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    /**
     * This returns void, unlike the setters, so it ends a chain. For clicks to fire, the TextView
     * usually needs a LinkMovementMethod.
     */
    public void setClickableSpan(int color, View.OnClickListener listener) {
        if (start >= 0 && end >= 0) {
            setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Replaces the default link colour and removes the default underline.
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    }, start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * The same as setClickableSpan, except that the link text is underlined.
     */
    public void setClickableUnderline(int color, View.OnClickListener listener) {
        if (start >= 0 && end >= 0) {
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            },start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
