/*
 * Empty class body with no fields or methods.
 */
package com.dalvafen.modulelogin.ad.platform.admax;

public class MAxAdUtils {
}
