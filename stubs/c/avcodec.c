/* Stand-in for the native library "avcodec": the app only loads it; its work is done by the
 * stand-in camera library (JAVideo). */
