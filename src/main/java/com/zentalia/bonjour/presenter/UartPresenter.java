/*
 * Keeps one non-blocking TCP client to IP:PORT, runs its selector loop on a shared cached thread
 * pool, writes each received text back to the peer and hands it to an IUartPresenter callback.
 * connectDevice creates a fresh AtomicBoolean flag and starts initClient, which opens and
 * registers the channel and then loops select, selectionKeys and selectedKeys until that flag goes
 * false. Once the connection completes, a Timer checks whether the last received data has gone
 * stale. close clears the flag, cancels the timer and closes the selector and channel. The loop
 * thread, the timer thread and callers all touch the same socketChannel and selector fields, so
 * most steps are synchronized on this.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.HeartBeat;
import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.bonjour.utils.ThreadUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class UartPresenter {
    private final static String TAG = "UartPresenter";
    /**
     * Codes passed to onException: ERROR_INIT when opening or registering the channel fails,
     * ERROR_SELECT on a select failure, ERROR_FINISH_CONNECT when finishConnect throws, and
     * ERROR_READ on a read failure.
     */
    private final static int ERROR_INIT = 1;
    private final static int ERROR_SELECT = 2;
    private final static int ERROR_FINISH_CONNECT = 3;
    private final static int ERROR_READ = 4;
    /**
     * Milliseconds the loop pauses after an empty select, when no selected-key set is available,
     * or when a connect key is not pending.
     */
    private static final int SLEEP_TIME = 50;
    /**
     * The first heartbeat check runs 500 ms after the timer starts and then repeats every 2000 ms,
     * so a stale connection is noticed between 15000 and about 17000 ms after its last data.
     */
    private final static int HEART_DELAY = 500;
    private final static int HEART_PRIOD = 2000;
    /**
     * Static and shared by every instance. The first constructor call that finds it null creates
     * it.
     */
    private static ExecutorService mCachedThreadPool;
    private final static int HEART_TIMEOUT = 15000;
    private String IP = "";
    private int PORT = 8899;
    /**
     * Flag for the current connection attempt. It stays null until connectDevice first runs, and
     * each connectDevice call replaces it with a new object.
     */
    private AtomicBoolean isRunning;
    private SocketChannel socketChannel;
    private Selector selector;
    IUartPresenter iUartPresenter = null;
    Timer heartbeatTimer = null;
    HeartBeat heartBeat = new HeartBeat();

    /**
     * If connectDevice was never called, the flag is null, and this only cancels the timer and
     * closes the socket.
     */
    public synchronized void close() {
        close(isRunning);
    }

    private synchronized void close(AtomicBoolean isRunning) {
        if (null != isRunning) {
            // The flag is cleared before the selector is closed, so the loop's while condition
            // already reads false when it next checks. compareAndSet makes a repeated close leave
            // it false.
            isRunning.compareAndSet(true, false);
        }

        cancelTimer();
        closeSocket();
    }

    public UartPresenter(final String IP, final int PORT, final IUartPresenter iUartPresenter) {
        this.IP = IP;
        this.PORT = PORT;
        this.iUartPresenter = iUartPresenter;
        if (mCachedThreadPool == null) {
            mCachedThreadPool = Executors.newCachedThreadPool();
        }
    }

    private void cancelTimer() {
        if (null != heartbeatTimer) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    private void closeSocket() {
        // Closes the selector first, then shuts down the socket's input and output before closing
        // the socket and channel, and nulls each field it closes.
        BonjourLog.i(TAG, getUrl() + "  closeSocket");
        try {
            if (null != selector) {
                selector.close();
                selector = null;
            }
            if (null != socketChannel) {
                Socket socket = socketChannel.socket();
                if (null != socket && !socket.isClosed()) {
                    if (!socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                    socket.close();
                }
                //关闭socketchannel
                socketChannel.close();
                socketChannel = null;
            }
        } catch (IOException e) {
            BonjourLog.i(TAG, getUrl() + "  closeSocket IOException:" + e.getLocalizedMessage());
        } finally {
            System.gc();
            if (null != selector) {
                try {
                    selector.close();
                    selector = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    BonjourLog.i(TAG, getUrl() + "  finally selector.close() IOException:" + e.getLocalizedMessage());
                }
            }
            if (null != socketChannel) {
                try {
                    Socket socket = socketChannel.socket();
                    if (null != socket && !socket.isClosed()) {
                        if (!socket.isInputShutdown()) {
                            socket.shutdownInput();
                        }
                        if (!socket.isOutputShutdown()) {
                            socket.shutdownOutput();
                        }
                        if (!socket.isClosed()) {
                            socket.close();
                        }
                    }
                    //关闭socketchannel
                    socketChannel.close();
                    socketChannel = null;
                } catch (IOException e) {
                    BonjourLog.i(TAG, getUrl() + "  finally socketChannel.close() IOException:" + e.getLocalizedMessage());
                }
            }
        }
    }

    private HeartBeat getHeartBeat() {
        return heartBeat;
    }

    private String getUrl() {
        return IP + ":" + PORT;
    }

    private void initClient(AtomicBoolean isRunning) {
        try {
            //创建一个SocketChannel，并和HOST、PORT建立连接
            socketChannel = SocketChannel.open();
            socketChannel.configureBlocking(false);
            // On a non-blocking channel connect usually returns before the handshake finishes.
            // Completion is handled when the OP_CONNECT key is selected.
            socketChannel.connect(new InetSocketAddress(IP, PORT));
            selector = Selector.open();
            // Registers for both connect and read interest at once, so the same key later signals
            // incoming data.
            socketChannel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_READ);
        } catch (IOException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, getUrl() + "  initClient IOException: " + e.getLocalizedMessage());
            if (null != iUartPresenter) {
                iUartPresenter.onException(e, ERROR_INIT);
            }

            // After reporting ERROR_INIT the method returns without entering the select loop.
            reConnectDevice(isRunning);
            return;
        }

        while (isRunning.get()) {
            // Checked again inside the loop because close on another thread can null or close the
            // selector between iterations.
            if (!isRunning.get() || null == selector || !selector.isOpen()) {
                BonjourLog.i(TAG, getUrl() + "  1111111111111111111, break.");
                break;
            }

            int keys = select(isRunning);
            // select returns 0 when its 2000 ms wait times out. An idle cycle then lasts up to
            // about 2050 ms.
            if (keys <= 0) {
                ThreadUtils.sleep(SLEEP_TIME);
                continue;
            }

            Set<SelectionKey> selectedKeys = selectionKeys(isRunning);
            if (null == selectedKeys) {
                ThreadUtils.sleep(SLEEP_TIME);
                continue;
            }

            selectedKeys(isRunning, selectedKeys);
        }

        BonjourLog.i(TAG, getUrl() + "  TCP finished. " + isRunning.get());
    }

    private void reConnectDevice(AtomicBoolean isRunning) {

    }

    /**
     * Holds the lock on this for up to 2000 ms, so close, sendCommand and the timer's close call
     * wait until select returns.
     */
    private synchronized int select(AtomicBoolean isRunning) {
        int numKeys = 0;
        try {
            //选择一组键，其相应的通道已为 I/O 操作准备就绪。
            //此方法执行处于阻塞模式的选择操作。
            if (isRunning.get() && null != selector) {
                numKeys = selector.select(2000);
            }
        } catch (IOException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, getUrl() + "  select() IOException:" + e.getLocalizedMessage());
            if (null != iUartPresenter) {
                iUartPresenter.onException(e, ERROR_SELECT);
            }

            reConnectDevice(isRunning);
        }

        return numKeys;
    }

    /**
     * Handles each ready key. A connect key completes the handshake, notifies the callback and
     * starts the heartbeat timer. A read key reads up to 256 bytes.
     */
    private synchronized void selectedKeys(AtomicBoolean isRunning, Set<SelectionKey> selectedKeys) {
        Iterator<SelectionKey> it = selectedKeys.iterator();
        while (isRunning.get() && it.hasNext()) {
            SelectionKey key = it.next();
            //不移除selected-key，将直接循环
            it.remove();

            // This local variable shadows the field and is taken from the key itself.
            SocketChannel socketChannel = (SocketChannel) key.channel();
            if (isRunning.get() && key.isConnectable()) {
                // Pending is true between connect and finishConnect. If it is not pending, the
                // loop sleeps and moves to the next key.
                if (socketChannel.isConnectionPending()) {
                    try {
                        // Throws when the peer refused or dropped the handshake, which sends
                        // control to the catch block below.
                        socketChannel.finishConnect();
                        BonjourLog.i(TAG, getUrl() + "  connectionSuccessful");
                        if (null != iUartPresenter) {
                            iUartPresenter.connectionSuccessful(this);
                        }

                        //启动心跳Timer
                        startTimer(isRunning);
                    } catch (IOException e) {
                        if (null != iUartPresenter) {
                            iUartPresenter.onException(e, ERROR_FINISH_CONNECT);
                        }

                        BonjourLog.i(TAG, getUrl() + "  finishConnect IOException:" + e.getLocalizedMessage());
                        //连接一直没有成功，关闭连接，需要退出循环，不再连接。
                        close(isRunning);
                    }
                } else {
                    ThreadUtils.sleep(SLEEP_TIME);
                    continue;
                }
            } else if (isRunning.get() && key.isReadable()) {
                //面向流的 socket 通道可以通过 read（） 方法从通道中读取可用的东西。
                //这个方法当然要指定一个缓冲区作为参数，返回从通道中读取并存储到缓冲区的字节数为整数。
                //read（） 方法是非阻塞IO操作的一个好例子；它总是去读通道中尽可能多的字节；有可能小于，也有可能大于缓冲区剩余的字节数。
                //否则，如果没有更多东西读了，或者通道被关闭了，会返回-1。如果读取通道时没有遇到东西，非阻塞socket通道就是读取0个字节。
                //这个时候只有等到我们下次执行select（）方法来判断通道是否有更多的数据要读。
                byte[] buffer = new byte[256];
                // Each read gets a new 256-byte buffer. A longer message can arrive over several
                // reads, and each read is handled as a separate text.
                ByteBuffer m_recvBuff = ByteBuffer.wrap(buffer);
                int bytesRead = 0;
                try {
                    bytesRead = socketChannel.read(m_recvBuff);
                } catch (IOException e) {
                    e.printStackTrace();
                    BonjourLog.i(TAG, getUrl() + "  read() IOException:" + e.getLocalizedMessage());
                    if (null != iUartPresenter) {
                        iUartPresenter.onException(e, ERROR_READ);
                    }

                    reConnectDevice(isRunning);
                    return;
                }

                if (bytesRead > 0) {
                    // Decoded with the platform default charset.
                    String res = new String(buffer, 0, bytesRead);//byte[]->String
                    //更新心跳时间
                    setHeartBeat(res, System.currentTimeMillis());
                    // Writes the received text back to the peer. This works while the lock is held
                    // because Java monitors are reentrant.
                    sendCommand(res);

                    String date = new SimpleDateFormat("HH:mm:ss").format(Long.valueOf(System.currentTimeMillis()));
                    BonjourLog.i(TAG, getUrl() + "  " + res + "  " + date);
                    if (null != iUartPresenter) {
                        iUartPresenter.receivedMessage(res);
                    }
                } else if (bytesRead < 0) {
                    close(isRunning);
                    if (null != iUartPresenter) {
                        iUartPresenter.heartbeatTimeout();
                    }
                }
                m_recvBuff.clear();
            }
        }
    }

    private Set<SelectionKey> selectionKeys(AtomicBoolean isRunning) {
        Set<SelectionKey> selectedKeys = null;
        synchronized (this) {
            if (isRunning.get() && null != selector) {
                // This is the selector's own live set. The it.remove calls in selectedKeys empty
                // it so the same keys are not handled again.
                selectedKeys = selector.selectedKeys();
            }
        }

        return selectedKeys;
    }

    /**
     * Stores the latest received text and its receive time. The timer task compares against this
     * time.
     */
    private void setHeartBeat(String devId, long time) {
        if (null == heartBeat) {
            heartBeat = new HeartBeat()
                    .setHeart(devId)
                    .setTime(time);
        }

        heartBeat.setHeart(devId).setTime(time);
    }

    private void startTimer(AtomicBoolean isRunning) {
        // Cancels any earlier timer so that only one heartbeat task runs per presenter.
        if (null != heartbeatTimer) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        // Timer runs its task on its own thread. The task keeps the flag of the loop that started
        // it.
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HeartBeat heartBeat = getHeartBeat();
                // No check is made while the stored text is empty.
                if (null == heartBeat || heartBeat.getHeart().length() <= 0) {
                    return;
                }

                // Example: if the last data arrived at 10000 and the check runs at 26000, then
                // 16000 > 15000, so the connection is closed.
                long timeout = (System.currentTimeMillis() - heartBeat.getTime());
                if (timeout > HEART_TIMEOUT) {
                    BonjourLog.i(TAG, getUrl() + "  heartbeatTimeout");
                    //不再接收消息，关闭连接
                    close(isRunning);
                    if (null != iUartPresenter) {
                        iUartPresenter.heartbeatTimeout();
                    }
                }
            }
        }, HEART_DELAY, HEART_PRIOD);
    }

    public void connectDevice() {
        // Returns without connecting when IP is null or empty.
        if (null == IP || IP.length() <= 0) {
            BonjourLog.i(TAG, "IP不正确:null");
            return;
        }

        if (null != isRunning) {
            // Setting the previous flag false makes an older loop thread stop at its next check.
            isRunning.set(false);
        }
        // The worker keeps this local flag even after a later connectDevice replaces the field.
        final AtomicBoolean running = new AtomicBoolean(true);
        isRunning = running;
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                initClient(running);
            }
        });
    }

    public synchronized void sendCommand(String command) {
        // Encoded with the platform default charset. If no channel exists yet, the method returns
        // and nothing is sent.
        byte[] bytes = command.getBytes();
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, bytes.length);
        if (null == socketChannel) {
            return;
        }

        // Writes only while the flag is set and the channel is open and connected. A write failure
        // is logged, not reported to the callback.
        if (isRunning.get() && socketChannel.isOpen() && socketChannel.isConnected()) {
            try {
                //从 ByteBuffer 写到 SocketChannel
                socketChannel.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                BonjourLog.i(TAG, "sendCommand IOException:" + e.getLocalizedMessage());
            }
            buffer.clear();
        }
    }
}
