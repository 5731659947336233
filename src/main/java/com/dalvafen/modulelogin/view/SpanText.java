/*
 * Spannable string for styling one substring. setSpanText finds the first place the target text
 * appears in the full text and stores that range, and the setters then attach size, colour, bold
 * or clickable spans to it. The size, colour and bold setters return this so they can be chained.
 * setSpanText has to run first: until it does, or when the substring is not found, start is -1 and
 * every setter adds nothing.
 */
package com.dalvafen.modulelogin.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class SpanText extends SpannableString {

    private int start = -1;
    private int end = -1;
    private final String text;

    public SpanText(String text) {
        super(text);
        this.text = text;
    }

    public SpanText setSpanText(String spanText) {
        // Only the first match is used: in "a b a" with "a", the range is 0 to 1. If the substring
        // is missing, indexOf gives -1, which blocks every setter. Calling this again moves the
        // range for later setters, while spans already set stay where they are.
        start = text.indexOf(spanText);
        end = start + spanText.length();
        return this;
    }

    public SpanText setTextSize(int textSize) {
        if (start >= 0 && end >= 0) {
            // The one-argument AbsoluteSizeSpan treats the size as pixels, not dp.
            setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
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
     * Returns void, so it ends a chain. The span forces the given colour and no underline, and it
     * reacts to taps only when the TextView has a movement method such as LinkMovementMethod.
     */
    public void setClickableSpan(int color, final View.OnClickListener onClickListener) {
        if (start >= 0 && end >= 0) {
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Same as setClickableSpan, except that updateDrawState turns the underline on.
     */
    public void setClickableUnderline(int color, final View.OnClickListener onClickListener) {
        if (start >= 0 && end >= 0) {
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
