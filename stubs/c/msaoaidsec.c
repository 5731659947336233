/* Stand-in for the native library "msaoaidsec": the app only loads it; its work is done by the
 * stand-in camera library (JAVideo). */
