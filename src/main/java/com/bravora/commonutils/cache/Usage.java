/*
 * Declares cache limits and the admission check for a new file of a given type.
 */
package com.bravora.commonutils.cache;

import java.io.File;

public interface Usage {
    int getMaxSize();
    long getMaxDuration();
    int getMaxCount();
    boolean accept(File src, int type, int fileSize);
}
