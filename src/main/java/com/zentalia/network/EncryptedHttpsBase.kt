/*
 * Builds an OkHttp client that presents client credentials from a PKCS12 keystore, and installs it
 * in place of the default client that HttpRequestUtils creates. The keystore lives in the app's
 * files directory under `name`. On first use, copyToSD creates it from the asset of the same name,
 * XORing every byte with `constant`. getSSLSocketFactory loads that file with `pwd`, feeds it to a
 * KeyManagerFactory and builds a TLS context around amazonX509TrustManager. Subclasses supply name
 * and pwd, and both are read while this constructor runs.
 */
package com.zentalia.network

import android.content.Context
import com.zentalia.core.app.LPDeviceManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * HttpRequestUtils' init runs first and sets a default mOkHttpClient. This init replaces it only
 * when a context is available, so with a null context every request uses that default client.
 */
open class EncryptedHttpsBase : HttpRequestUtils() {
    protected var context: Context? = null

    /**
     * copyToSD XORs each asset byte with this value. It is not open, so every subclass uses the
     * same one.
     */
    val constant: Int
        get() = 0X02

     /**
      * Read twice in getSSLSocketFactory: once to load the keystore and once to unlock its keys.
      * It is read during superclass construction, before subclass property initializers run, so an
      * override backed by a field would still hold its default at that point.
      */
     open val pwd : String
      get() = ""

     /**
      * Serves both as the asset name and as the file name of the keystore copy in the files
      * directory.
      */
     open val name : String
       get() = ""

    internal val amazonX509TrustManager: AmazonX509TrustManager

    init {
        context = LPDeviceManager.getInstance().getContext()
        // Must be assigned before getSSLSocketFactory runs, because that method passes it to the
        // SSLContext.
        amazonX509TrustManager = AmazonX509TrustManager()
        if (context != null) {
            // A null result makes the !! below throw, so the constructor completes only when the
            // keystore loads.
            val socketFactory = getSSLSocketFactory()
            val clientBuilder = OkHttpClient.Builder()
                .readTimeout(OkHttpDataUtil.getReadTimeOut().toLong(), TimeUnit.SECONDS)
                .writeTimeout(OkHttpDataUtil.getWriteTimeOut().toLong(), TimeUnit.SECONDS)
                .connectTimeout(OkHttpDataUtil.getConnectTimeOut().toLong(), TimeUnit.SECONDS)
                .hostnameVerifier(object : HostnameVerifier {
                    override fun verify(hostname: String, session: SSLSession): Boolean {
                        return true//Return trustall directly
                    }
                })
                .sslSocketFactory(socketFactory!!,amazonX509TrustManager)
            mOkHttpClient = clientBuilder.build()
        }
    }

    /**
     * Copies the asset to path one byte at a time and returns false on an IOException. read()
     * yields 0..255, or -1 only at end of stream, so each XOR result stays a byte: 65 is written
     * as 67.
     */
    open fun copyToSD(path: String): Boolean {
        try {
            val `is` = LPDeviceManager.getInstance().getContext()!!.getAssets().open(name)
            val file = File(path)
            if (!file.exists()) {
                file.createNewFile()
            }
            // FileOutputStream truncates the file, so an existing file is overwritten rather than
            // appended to.
            val fos = FileOutputStream(path)
            var rb = `is`.read()
            while (rb != -1) {
                rb = rb xor constant
                fos.write(rb)
                rb = `is`.read()
            }
            `is`.close()
            fos.close()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * Returns null when any step throws. The listed exceptions are printed, and any other
     * throwable is dropped without output.
     */
    open fun getSSLSocketFactory(): SSLSocketFactory? {

        try {
            val keyStoreType = "PKCS12"
            val keyStorePath = context!!.getFilesDir().getAbsolutePath() + File.separator + name
            val instream: FileInputStream
            val file = File(keyStorePath)
            // Only a missing file triggers the copy; an existing file is loaded as is. copyToSD's
            // result is not checked: if the copy failed, FileInputStream throws, and that
            // IOException leads to null.
            if (!file.exists()) {
                copyToSD(keyStorePath)
                instream = FileInputStream(File(keyStorePath))
            } else {
                instream = FileInputStream(File(keyStorePath))
            }
            val keyStore = KeyStore.getInstance(keyStoreType)
            // use closes the stream after load, even when load throws.
            instream.use { keyStore.load(it, pwd!!.toCharArray()) }

            val keyManagerFactory = KeyManagerFactory.getInstance("X509")
            keyManagerFactory.init(keyStore, pwd!!.toCharArray())

            val sslContext = SSLContext.getInstance("TLS")
            // The key managers supply this client's credentials, and trust decisions go to
            // amazonX509TrustManager alone.
            sslContext.init(keyManagerFactory.keyManagers, arrayOf<X509TrustManager>(amazonX509TrustManager), SecureRandom())
            return sslContext.socketFactory
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }

        return null
    }
}
