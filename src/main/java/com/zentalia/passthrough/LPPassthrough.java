/*
 * Runs a TCP client to a device's UART passthrough port and exchanges framed text messages with
 * it. connect() starts this HandlerThread, and onLooperPrepared then posts a task that opens a
 * non-blocking SocketChannel, registers it with a selector and hands read() to a shared pool
 * thread. read() finishes the connection, decodes incoming frames with parseMCUMsg and reports
 * them to the listener. write() builds a frame with a 20-byte header, and sendCommand and
 * disConnect post their socket work to this thread's handler. The selector, channel and isRunning
 * flag are shared between the handler thread and the pool thread, and any write or disConnect made
 * before the looper is ready is dropped because mHandler is still null.
 */
package com.zentalia.passthrough;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zentalia.core.device.LPDevice;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.zentalia.bonjour.utils.ThreadUtils;

public class LPPassthrough extends HandlerThread {

    public static final String TAG = "LPPassthrough";
    /**
     * Size of each read buffer and the minimum size of an outgoing frame; parseMCUMsg also rejects
     * any payload length above it.
     */
    public static final int MAX_BUFFER_LENGTH = 256;
    /**
     * Pause passed to ThreadUtils.sleep after an idle select, a failed connect or a caught
     * exception.
     */
    private static final int SLEEP_TIME = 6;
    /**
     * Code passed to onException when opening or registering the socket fails.
     */
    private static final int ERROR_INIT = 1;
    private static final int ERROR_FINISH_CONNECT = 2;
    private static final int ERROR_READ = 3;

    /**
     * Shared by every instance; each live connection keeps one pool thread busy in read().
     */
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Volatile because it is assigned and closed on the handler thread while read() uses it on a
     * pool thread.
     */
    private volatile Selector selector;
    private SocketChannel socketChannel;
    private String IP = "";
    private int PORT = 8899;
    LPPassthroughListener iUartPresenter = null;
    /**
     * Starts true, is set true again at setup, and is set false by disConnect or at end of stream;
     * read() checks it between steps so that it exits soon after a disconnect.
     */
    private volatile boolean isRunning = true;
    /**
     * Created in onLooperPrepared and bound to this thread's looper; until then it is null and
     * sendCommand and disConnect return without doing anything.
     */
    private Handler mHandler;

    public LPPassthrough(LPDevice device, LPPassthroughListener iUartPresenter) {
        // Passes the thread name to HandlerThread; the address and port come from the device,
        // overriding the default port.
        super("1111");
        this.IP = device.getIp();
        this.PORT = device.getDeviceStatus().getUartPassPort();
        this.iUartPresenter = iUartPresenter;
    }


    private boolean isRunning() {
        return isRunning;
    }

    private void setRunning(boolean running) {
        isRunning = running;
    }

    /**
     * Builds a log prefix from the calling thread's id, the host and the port.
     */
    private String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("[Thread ID ").append(Thread.currentThread().getId()).append("] ");
        sb.append(IP).append(":");
        return sb.append("  ").append(PORT).toString();
    }

    /**
     * Runs on a pool thread and returns only once isRunning is false; each pass waits up to 2000
     * ms for readiness.
     */
    private void read() {
        while (isRunning()) {
            try {
                int channel = 0;
                // select returns 0 on timeout, and the loop then sleeps and tries again.
                if ((channel = selector.select(2000)) > 0) {

                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    if (!isRunning() || selectedKeys == null) {
                        ThreadUtils.sleep(SLEEP_TIME);
                        continue;
                    }

                    Iterator<SelectionKey> keyIterator = selectedKeys.iterator();
                    while (isRunning() && keyIterator.hasNext()) {
                        SelectionKey key = keyIterator.next();
                        // The key must be removed from the selected set, or the next select would
                        // hand it back again.
                        keyIterator.remove();
                        {
                            SocketChannel clientChannel = (SocketChannel) key.channel();
                            // The OP_CONNECT event completes the non-blocking connect that setup
                            // started; only after finishConnect is the listener told that the
                            // connection is up.
                            if (isRunning() && key.isConnectable()) {
                                if (clientChannel.isConnectionPending()) {
                                    clientChannel.finishConnect();
                                    LPUartLogUtil.log("i", TAG, getUrl() + "connectionSuccessful");

                                    if (iUartPresenter != null) {
                                        iUartPresenter.connectionStateChanged(true);
                                    }
                                } else {
                                    LPUartLogUtil.log("i", TAG, getUrl() + "isConnectionPending = false");
                                    // disConnect clears isRunning only when its posted task runs
                                    // on the handler thread, so this loop may make one more pass
                                    // first.
                                    disConnect();
                                    ThreadUtils.sleep(SLEEP_TIME);
                                }
                            } else if (isRunning() && key.isReadable()) {
                                byte[] array = new byte[MAX_BUFFER_LENGTH];
                                ByteBuffer byteBuffer = ByteBuffer.wrap(array);
                                // A single read takes at most 256 bytes; anything longer stays in
                                // the socket and comes back on a later select.
                                int count = clientChannel.read(byteBuffer);
                                if (count > 0) {
                                    if (null != iUartPresenter) {
                                        // Decodes from the whole 256-byte array rather than just
                                        // count bytes; positions past count stay zero because the
                                        // array is new on each read.
                                        String mcu = parseMCUMsg(byteBuffer.array());

                                        iUartPresenter.passThroughMessageCome(mcu);
                                    }
                                } else if (count < 0) {
                                    setRunning(false);
                                    if (iUartPresenter != null) {
                                        iUartPresenter.connectionStateChanged(false);
                                    }
                                    disConnect();
                                }
                                byteBuffer.clear();
                            }
                        }
                    }
                } else {
                    ThreadUtils.sleep(SLEEP_TIME);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LPUartLogUtil.log("i", TAG, getUrl() + "read " + "IOException:" + e.getLocalizedMessage());
                disConnect();
                ThreadUtils.sleep(SLEEP_TIME);
            } catch (Exception e) {
                e.printStackTrace();
                LPUartLogUtil.log("e", TAG, getUrl() + "read " + "Exception:" + e.getLocalizedMessage());
                disConnect();
                ThreadUtils.sleep(SLEEP_TIME);
            }
        }
        LPUartLogUtil.log("i", TAG, getUrl() + "finished");
    }

    /**
     * Reads one frame laid out the way write() builds it and returns its payload as text,
     * returning an empty string for an out-of-range length.
     */
    private String parseMCUMsg(byte[] msg) {

        String retmsg = null;

        // payload length is stored at offset 4, payload starts at offset 20
        int uLen = ConvertUtil.convertByteArray2Int(msg, 4);

        // A length byte of 0x80 or more at offset 7 makes uLen negative, and that case is rejected
        // here along with lengths over 256.
        if (uLen > MAX_BUFFER_LENGTH || uLen < 0) {
            return "";
        }

        byte[] szBuf = new byte[uLen];

        // The loop stops at index 255 of msg, so at most 236 payload bytes are copied; for uLen
        // 250, bytes 20 to 255 are copied and the last 14 chars decode from zeros.
        for (int i = 0; i < uLen && 20 + i < MAX_BUFFER_LENGTH; i++) {
            szBuf[i] = msg[20 + i];
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch, which
            // would leave retmsg null, is not expected to run.
            retmsg = new String(szBuf, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return retmsg;
    }

    /**
     * Posts the write to the handler thread so that it runs in order with setup and disconnect;
     * the connection checks happen when the task runs, not when it is posted.
     */
    private void sendCommand(final ByteBuffer byteBuffer) {
        if (mHandler == null)
            return;
        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        if (!isRunning() || selector == null || socketChannel == null || !socketChannel.isConnected()) {
                            return;
                        }
                        try {
                            socketChannel.write(byteBuffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                            LPUartLogUtil.log("e", TAG, getUrl() + "SocketChannel.write() " + "IOException:" + e.getLocalizedMessage());
                        } finally {
                            byteBuffer.clear();
                        }
                    }
                }
        );
    }

    /**
     * HandlerThread.start may be called only once per instance, so a second connect() throws
     * IllegalThreadStateException.
     */
    public void connect() {
        start();
    }

    /**
     * Closes the selector first, which wakes a read() blocked in select, and then shuts down and
     * closes the channel; both fields end up null.
     */
    public synchronized void disConnect() {
        if (mHandler == null)
            return;

        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        setRunning(false);
                        try {
                            if (selector != null) {
                                LPUartLogUtil.log("i", TAG, getUrl() + "closeSocket");
                                selector.close();
                                selector = null;
                            }

                            if (socketChannel != null) {
                                Socket socket = socketChannel.socket();
                                if (socket != null && !socket.isClosed() && socket.isConnected()) {
                                    if (!socket.isInputShutdown())
                                        socket.shutdownInput();
                                    if (!socket.isOutputShutdown())
                                        socket.shutdownOutput();
                                    socket.close();
                                }
                                socketChannel.close();
                                socketChannel = null;
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            LPUartLogUtil.log("e", TAG, getUrl() + "closeSocket " + "IOException:" + e.getLocalizedMessage());
                        } finally {
                            // The finally block runs the same close steps again for whatever the
                            // try left open after an exception partway through.
                            System.gc();
                            try {
                                if (selector != null) {
                                    selector.close();
                                    selector = null;
                                }

                                if (socketChannel != null) {
                                    Socket socket = socketChannel.socket();
                                    if (socket != null && !socket.isClosed() && socket.isConnected()) {
                                        if (!socket.isInputShutdown())
                                            socket.shutdownInput();
                                        if (!socket.isOutputShutdown())
                                            socket.shutdownOutput();
                                        if (!socket.isClosed())
                                            socket.close();
                                    }
                                    socketChannel.close();
                                    socketChannel = null;
                                }
                            } catch (IOException e) {
                                LPUartLogUtil.log("e", TAG, getUrl() + "finally closeSocket " + "IOException:" + e.getLocalizedMessage());
                            }
                        }
                    }
                });


    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        mHandler = new Handler(Looper.myLooper());
        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        setRunning(true);
                        try {
                            socketChannel = SocketChannel.open();
                            socketChannel.configureBlocking(false);
                            // On a non-blocking channel connect returns at once, and the
                            // connection is completed later through the OP_CONNECT event that
                            // read() handles.
                            socketChannel.connect(new InetSocketAddress(IP, PORT));

                            selector = Selector.open();
                            socketChannel.register(selector, SelectionKey.OP_READ | SelectionKey.OP_CONNECT);

                        } catch (IOException e) {
                            e.printStackTrace();
                            if (iUartPresenter != null)
                                iUartPresenter.onException(e, ERROR_INIT);
                            LPUartLogUtil.log("e", TAG, getUrl() + "initialization " + "IOException: " + e.getLocalizedMessage());
                            // On setup failure the listener gets ERROR_INIT and the read loop is
                            // never started.
                            return;
                        }

                        // read() runs on a pool thread rather than this one, so the handler stays
                        // free to process writes and disconnects while the loop blocks in select.
                        getCachedThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                read();
                            }
                        });
                    }
                });

    }

    /**
     * These static accessors expose private state to other code; startReading runs the read loop
     * on the caller's thread rather than on the pool.
     */
    public static Selector getSelector(LPPassthrough passThrough) {
        return passThrough.selector;
    }

    public static void setSelector(LPPassthrough passThrough, Selector selector) {
        passThrough.selector = selector;
    }

    public static int getPORT(LPPassthrough passThrough) {
        return passThrough.PORT;
    }

    public static String getIP(LPPassthrough passThrough) {
        return passThrough.IP;
    }

    public static boolean isThreadRunning(LPPassthrough passThrough) {
        return passThrough.isRunning();
    }

    public static void setIsRunning(LPPassthrough passThrough, boolean isRunning) {
        passThrough.setRunning(isRunning);
    }

    public static SocketChannel getSocketChannel(LPPassthrough passThrough) {
        return passThrough.socketChannel;
    }

    public static void setSocketChannel(LPPassthrough passThrough, SocketChannel socketChannel) {
        passThrough.socketChannel = socketChannel;
    }

    public static String getLogUrl(LPPassthrough passThrough) {
        return passThrough.getUrl();
    }

    public static void startReading(LPPassthrough passThrough) {
        passThrough.read();
    }

    public static ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    public synchronized void write(String command) {
        // Example: for "abc", the buffer is 256 bytes, the header fills bytes 0 to 19 and the
        // payload fills bytes 20 to 22.
        byte[] szBuf = new byte[Math.max(MAX_BUFFER_LENGTH, 20 + command.getBytes().length)];
        int pos = 0;
        // Passing each value through getUnsignedInt and casting it back to int leaves it
        // unchanged.
        int uCtrlID = (int) ConvertUtil.getUnsignedInt(0x20189618);
        int uLen = (int) ConvertUtil.getUnsignedInt(command.getBytes().length);
        int uSN = (int) ConvertUtil.getUnsignedInt(0x0);
        ConvertUtil.convertInt2ByteArray(szBuf, 0, uCtrlID);
        ConvertUtil.convertInt2ByteArray(szBuf, 4, uLen);
        ConvertUtil.convertInt2ByteArray(szBuf, 8, uSN);
        for (int n = 12; n < 20; n++)
            szBuf[n] = 0;
        pos = 20;
        // Uses the platform default charset, while parseMCUMsg decodes UTF-8; the length above is
        // taken in the same charset as these bytes. The buffer grows beyond 256 bytes for
        // payloads over 236 bytes.
        byte[] b = command.getBytes();
        for (int i = 0; i < b.length; i++) {
            szBuf[pos++] = b[i];
        }
        char[] mcuCommand = new char[pos];
        for (int i = 0; i < pos; i++) {
            mcuCommand[i] = (char) szBuf[i];
        }
        // The wrap covers only bytes 0 to pos-1, so only the header and payload are sent and the
        // zero tail of the buffer is not; for "abc" that is 23 bytes.
        ByteBuffer byteBuffer = ByteBuffer.wrap(szBuf, 0, pos);
        sendCommand(byteBuffer);
    }
}
