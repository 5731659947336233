/*
 * Builds an HTTPS socket factory and X509 trust manager from one X.509 certificate read from the
 * app's assets, using a key store that holds only that certificate. The public method wraps the
 * private builder and turns every checked failure into a printed stack trace and a null result.
 * Callers must check for null before unpacking the two-element array.
 */
package com.dalvafen.http.http;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BaseSSLManager {

    /**
     * Returns {SSLSocketFactory, X509TrustManager} in that order, or null when the asset,
     * certificate, key store or context setup throws, or when the builder finds no single X509
     * trust manager.
     */
    public static Object[] getSSLSocketFactory(Context mContext, String sslName) {
        try {
            return getSSLHolder(mContext, sslName);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Object[] getSSLHolder(Context mContext, String sslName) throws CertificateException, KeyStoreException, IOException,
            NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = null;
        X509TrustManager trustManager = null;
        // The asset is opened by name, so a missing file raises IOException here and the public
        // wrapper returns null; the finally block closes the stream even when certificate parsing
        // fails.
        BufferedInputStream is = new BufferedInputStream(mContext.getAssets().open(sslName));
        Certificate certificate;
        try {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(is);
        } finally {
            is.close();
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty, initialised key store, which
        // setCertificateEntry needs or it throws KeyStoreException.
        keyStore.load(null, "password".toCharArray());
        // The certificate is stored under the alias "0" as the store's only entry.
        keyStore.setCertificateEntry(Integer.toString(0), certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        // Only the case of exactly one X509TrustManager is accepted; otherwise trustManager stays
        // null and the method returns null even though the context was initialised.
        if ((trustManagers.length == 1) && (trustManagers[0] instanceof X509TrustManager)) {
            trustManager = ((X509TrustManager) trustManagers[0]);
        }
        sslContext = SSLContext.getInstance("SSL");
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the provider pick its default.
        sslContext.init(null, trustManagers, null);

        return trustManager != null ? new Object[]{sslContext.getSocketFactory(), trustManager} : null;
    }

}
