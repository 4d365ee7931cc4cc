package com.telberia.cloud.webAPIWrapper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

@Keep
public class NetworkChecker {


    public static final String TAG = "NetworkChecker";

    public static final boolean DEBUG = true;

    private ConnectivityManager connectivityManager;


    public NetworkChecker(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Checks for an internet connection instead of a (possibly just locally available) network connection.
     * @param connectionCallback callback to access the result of the check asynchronously
     */
    @AnyThread
    public static void hasInternetConnection(InternetCheckCallback connectionCallback){
        // Each check needs a new task, because an AsyncTask can be executed only once.
        InternetCheckTask internetCheckTask = new InternetCheckTask();
        internetCheckTask.listener = connectionCallback;
        internetCheckTask.execute();
    }

    /**
     * Blocks for up to the 1500 ms connect timeout, so it must not run on the main thread.
     */
    @WorkerThread
    public static boolean performInternetCheck() {
        // Make sure to execute our method from a background thread
        try {
            //Make a socket connection to Google
            Socket socket = new Socket();
            int timeoutMs = 1500;
            // A TCP connect to port 53 shows the internet can be reached, not just a local
            // network. Any IOException, including a timeout, counts as no connection.
            socket.connect(new InetSocketAddress("8.8.8.8", 53), timeoutMs);
            socket.close();
            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        }
    }

    /**
     * The callback runs on the calling thread when there is no network or the ping cannot start.
     * Otherwise it runs on a new background thread after the ping finishes.
     */
    @AnyThread
    public void getConnectionStatus(ConnectionStatusCallback callback) {
        // check connection
        boolean connected = isConnected();
        if (!connected) {
            callback.onStatus(ConnectionStatus.NO_INTERNET_CONNECTION);
        } else {
            try {
                // One ping to a public address tells a dead internet link apart from a cloud
                // outage when a network is active.
                Process process = Runtime.getRuntime().exec("ping -c 1 8.8.8.8");
                new Thread(new PingWaiter(process, callback)).start();

            } catch (IOException e) {
                // If the ping process cannot be started, this is reported the same way as having
                // no connection.
                callback.onStatus(ConnectionStatus.NO_INTERNET_CONNECTION);
            }
        }
    }


    /**
     * Checks if the device is connected to a network, but does not know if this connection can be used for internet
     * @return <code>true</code>if the device is connected an active network and <code>false</code> if not.
     */
    public boolean isConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
