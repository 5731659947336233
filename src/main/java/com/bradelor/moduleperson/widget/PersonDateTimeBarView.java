package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date bar above the cloud time line: it shows the day the time line is on, today until told
 * otherwise.
 */
public class PersonDateTimeBarView extends AppCompatTextView {

    public PersonDateTimeBarView(Context context) {
        this(context, null);
    }

    public PersonDateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }
}
