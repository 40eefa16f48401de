package com.bralavan.crm.http;

import com.bralavan.crm.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds a TLS context that trusts only the X.509 certificate stored in a raw resource
 * (R.raw.crm or R.raw.ccpark), so a server is accepted only if its chain leads to that
 * certificate.
 */
public class SslContextFactory {

    /**
     * certificate is the raw resource id of a PEM or DER certificate. A missing or unreadable
     * certificate is a build fault and throws IllegalStateException.
     */
    public SSLContext getSslSocket(int certificate) {
        InputStream in = null;
        try {
            in = MyApplication.getContext().getResources().openRawResource(certificate);
            Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", cert);

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot load certificate " + certificate, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // 已关闭
                }
            }
        }
    }
}
