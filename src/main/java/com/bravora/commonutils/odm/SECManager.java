package com.bravora.commonutils.odm;

import com.bravora.commonutils.R;

/**
 * Colours that an ODM style may swap; the plain style uses the common line colour.
 */
public class SECManager {

    public static int colorDividerId = R.color.src_line_c9;
}
