/*
 * Probes whether a TCP connection to a host and port can be opened, reports the outcome to an
 * ILinkTest listener, and then tears the socket down. connectDevice runs initClient on a shared
 * thread pool with a fresh run flag. initClient opens a non-blocking SocketChannel, starts
 * connecting, and polls a Selector. When the connect key is ready, selectedKeys finishes the
 * connection and reports either success or an exception with a stage code. Either way close clears
 * the flag, which ends the loop. The selector and channel fields are shared between these methods,
 * which synchronize on the instance.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.bonjour.utils.ThreadUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class LinkTestPresenter {

    private static final String TAG = "LinkTestPresenter";

    /**
     * Listener for results; every call on it is null-checked.
     */
    ILinkTest iLinkTest;

    private String IP = "";
    private int PORT = 0;

    /**
     * Replaced by connectDevice on each run; initClient and its helpers work on the reference they
     * were handed, and close flips that one.
     */
    private AtomicBoolean isRunning;

    private static final int SLEEP_TIME = 50;
    /**
     * Shared by every instance and created by the first constructor call.
     */
    private static ExecutorService mCachedThreadPool;

    private SocketChannel socketChannel;
    private Selector selector;

    /**
     * Stage codes handed to onException to say which step failed.
     */
    private static final int ERROR_INIT = 1;
    private static final int ERROR_SELECT = 2;
    private static final int ERROR_FINISH_CONNECT = 3;
    private static final int ERROR_READ = 4;

    public LinkTestPresenter(String deviceIp, int port, ILinkTest iLinkTest) {
        super();
        this.IP = deviceIp;
        this.PORT = port;
        this.iLinkTest = iLinkTest;
        if (mCachedThreadPool == null) {
            mCachedThreadPool = Executors.newCachedThreadPool();
        }
    }

    private void initClient(AtomicBoolean mIsRunning) {
        try {
            socketChannel = SocketChannel.open();
            socketChannel.configureBlocking(false);
            // On a non-blocking channel, connect returns at once with the connection pending; the
            // result arrives later as OP_CONNECT. A port outside 0–65535 makes InetSocketAddress
            // throw IllegalArgumentException, which the catch handles like an I/O failure.
            socketChannel.connect(new InetSocketAddress(IP, PORT));
            selector = Selector.open();
            socketChannel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, getUrl() + "  initClient IOException: " + e.getLocalizedMessage());
            // Reports stage 1, then closes, which also clears the flag so no loop runs.
            if (iLinkTest != null) iLinkTest.onException(e, ERROR_INIT);
            close(mIsRunning);
            return;
        }
        while (mIsRunning.get()) {
            // close nulls and closes the selector, so this catches a run that close ended during
            // the last pass.
            if(!mIsRunning.get() || selector == null || !selector.isOpen()){
                BonjourLog.i(TAG, getUrl() + "  1111111111111111111, break.");
                break;
            }
            // Returns 0 on a 2000 ms timeout; if select failed, close has already cleared the flag
            // and the loop ends.
            int count = select(mIsRunning);
            if(count <= 0){
                ThreadUtils.sleep(SLEEP_TIME);
                continue;
            }

            Set<SelectionKey> selectionKeySet = selectionKeys(mIsRunning);
            // Null when the flag was cleared or the selector was gone.
            if (selectionKeySet == null) {
                ThreadUtils.sleep(SLEEP_TIME);
                continue;
            }

            selectedKeys(mIsRunning, selectionKeySet);
        }

        BonjourLog.i(TAG, getUrl() + "  TCP finished. " + mIsRunning.get());
    }


    /**
     * Returns the selector's own selected-key set, not a copy; selectedKeys removes entries from
     * it as they are handled.
     */
    private Set<SelectionKey> selectionKeys(AtomicBoolean isRunning) {
        Set<SelectionKey> selectionKeySet = null;
        synchronized (this) {
            if (!isRunning.get() || selector == null) {
                return selectionKeySet;
            }
            selectionKeySet = selector.selectedKeys();
        }
        return selectionKeySet;
    }

    /**
     * Yields 0 when the flag is false, the selector is null, or nothing became ready in time. An
     * IOException reports stage 2 and closes.
     */
    private synchronized int select(AtomicBoolean isRunning) {
        int count = 0;
        try {
            if (isRunning.get() && selector != null) {
                count = selector.select(2000);
            }
        } catch (IOException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, getUrl() + "  select() IOException:" + e.getLocalizedMessage());
            if (iLinkTest != null) iLinkTest.onException(e, ERROR_SELECT);
            close(isRunning);
        }
        return count;
    }

    /**
     * Handles only a connectable key whose connection is pending; other keys just cause a pause.
     */
    private synchronized void selectedKeys(AtomicBoolean isRunning, Set<SelectionKey> selectionKeySet) {
        Iterator<SelectionKey> iterator = selectionKeySet.iterator();
        while (isRunning.get() && iterator.hasNext()) {
            SelectionKey key = iterator.next();
            // Removed so the same key is not handled again after the next select.
            iterator.remove();
            SocketChannel client = (SocketChannel) key.channel();
            if (isRunning.get() && key.isConnectable()) {
                //如果正在连接，则完成连接
                if (client.isConnectionPending()) {
                    try {
                        client.finishConnect();
                        BonjourLog.i(TAG, getUrl() + "  connectionSuccessful");
                        // The listener gets this presenter, and the socket is closed right after,
                        // because the goal is only to test reachability.
                        if (iLinkTest != null) iLinkTest.connectionSuccessful(this);
                        // Clearing the flag here stops the outer while, so any remaining keys are
                        // skipped.
                        close(isRunning);//关闭select和相关资源
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (iLinkTest != null) iLinkTest.onException(e, ERROR_FINISH_CONNECT);
                        BonjourLog.i(TAG, getUrl() + "  finishConnect IOException:" + e.getLocalizedMessage());
                        close(isRunning);//关闭select和相关资源
                    }
                } else {
                    ThreadUtils.sleep(SLEEP_TIME);
                }
            } else {
                ThreadUtils.sleep(SLEEP_TIME);
            }
        }
    }


    private void reConnectDevice(AtomicBoolean isRunning) {
    }

    /**
     * close socket
     *
     * @param isRunning
     */
    private synchronized void close(AtomicBoolean isRunning) {
        // Only flips true to false; with a null flag the socket is still closed.
        if (isRunning != null) isRunning.compareAndSet(true, false);
        closeSocket();
    }

    /**
     * Shuts down input and output before closing the socket and then the channel. It nulls each
     * field so select and selectionKeys see that it is gone. The finally block repeats these steps
     * for any field still set because an exception cut the first pass short.
     */
    private void closeSocket() {
        BonjourLog.i(TAG, getUrl() + "  closeSocket");
        try {
            if (selector != null) {
                selector.close();
                selector = null;
            }
            if (socketChannel != null) {
                Socket socket = socketChannel.socket();
                if (socket != null) {
                    if (!socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                    socket.close();
                }
                socketChannel.close();
                socketChannel = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, getUrl() + "  closeSocket IOException:" + e.getLocalizedMessage());
        } finally {
            System.gc();
            if (selector != null) {
                try {
                    selector.close();
                    selector = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    BonjourLog.i(TAG, getUrl() + "  finally selector.close() IOException:" + e.getLocalizedMessage());
                }
            }
            if (socketChannel != null) {
                try {
                    Socket socket = socketChannel.socket();
                    if (socket != null) {
                        if (!socket.isInputShutdown()) {
                            socket.shutdownInput();
                        }
                        if (!socket.isOutputShutdown()) {
                            socket.shutdownOutput();
                        }
                        socket.close();
                    }
                    socketChannel.close();
                    socketChannel = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    BonjourLog.i(TAG, getUrl() + "  finally socketChannel.close() IOException:" + e.getLocalizedMessage());
                }
            }
        }

    }


    /**
     * Builds the host:port label used in log lines.
     */
    private String getUrl() {
        return IP + ":" + PORT;
    }




    /**
     * A null or empty IP logs and returns without any callback.
     */
    public void connectDevice() {
        if (IP == null || IP.length() <= 0) {
            BonjourLog.i(TAG, "IP不正确:null");
            return;
        }
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The flag is created on the pool thread and passed to initClient, so this run
                // keeps its own flag even if the field is replaced later.
                isRunning = new AtomicBoolean(true);
                initClient(isRunning);
            }
        });
    }


}
