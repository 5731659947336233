/*
 * Targets URL.openConnection with a YAHFA-style hook. Before passing the URL object to backup, it
 * reports URLs with one fixed host prefix to the registered AdListener.
 */
package lab.galaxy.yahfa;

import com.dalvafen.modulelogin.util.AdListener;

public class Hook_URL {
    public static String className="java.net.URL";
    public static String methodName="openConnection";
    public static String methodSig="()Ljava/net/URLConnection;";
    private static AdListener sAdListener;

    public static void setAdListener(AdListener listener) {
        sAdListener = listener;
    }

    public static Object hook(Object thiz) {
        String url = thiz.toString();
        // Matches on the URL's string form. Other URLs, or a matching URL with no listener set, go
        // straight to backup.
        if(url.startsWith("http://pgdt.ugdtimg.com")){
            if (sAdListener != null) {
                sAdListener.onAdLoading(url, null);
            }
        }
        return backup(thiz);
    }

    public static Object backup(Object thiz) {
        return thiz;
    }
}
