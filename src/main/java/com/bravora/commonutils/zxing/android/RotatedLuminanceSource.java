/*
 * An empty class with no fields or methods.
 */
package com.bravora.commonutils.zxing.android;

public class RotatedLuminanceSource {
}
