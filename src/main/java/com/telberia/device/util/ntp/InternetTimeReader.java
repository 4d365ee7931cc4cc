/*
 * A thread that queries an NTP server over UDP until one answer arrives, converts the reply's
 * transmit timestamp to Unix milliseconds and stores it in offsetHolder, then sets the shared
 * Clock offset and started flag and calls the listener once. A failed attempt, such as a timeout,
 * waits up to ten seconds on condition and tries again; signalling condition under lock cuts that
 * wait short, and interrupting the thread ends it.
 */
package com.telberia.device.util.ntp;

import com.telberia.device.util.Clock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/*Class that will manage the fetch of the time from the internet*/
public class InternetTimeReader extends Thread {

    public final Condition condition;

    public final ReentrantLock lock = new ReentrantLock();

    public final NtpClock offsetHolder;

    public InternetTimeListener listener;

    public InternetTimeReader() {
        condition = lock.newCondition();
        offsetHolder = new NtpClock();
        this.listener = new NoOpInternetTimeListener();
    }

    @Override
    public final void run() {
        // Taken before the loop so the unlock at the top of each round balances the lock held
        // after the retry wait, which keeps the network call itself outside the lock.
        lock.lock();
        while (true) {
            lock.unlock();

            try (DatagramSocket socket = new DatagramSocket()) {
                // Send request
                socket.setSoTimeout(5000);
                // Resolved on each attempt, so a failed lookup is retried like a failed request;
                // port 123 is the standard NTP port.
                InetAddress address = InetAddress.getByName("pool.ntp.org");

                byte[] buf = new byte[48];
                final DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 123);

                // Set request flag
                buf[0] = 0x1B;

                for (int i = 40; i < 48; i++) {
                    buf[i] = 0;
                }

                socket.send(packet);

                // Get response
                final DatagramPacket receivepacket = new DatagramPacket(buf, buf.length);
                // The reply overwrites buf, whose 48 bytes fit an NTP header without extensions.
                socket.receive(receivepacket);
                socket.close();

                //In his index 32 comes NTP seconds.
                final long seconds = NtpClock.readUnsignedInt(32, buf);

                // This is the fraction field, in units of 1/2^32 second: 0x80000000 becomes 500 ms
                // on the next line.
                final long miliseconds = NtpClock.readUnsignedInt(32 + 4, buf);

                // 2208988800 is the number of seconds between the NTP and Unix epochs; example:
                // seconds 2208988801 with fraction 0 gives 1000 ms.
                offsetHolder.timeOffset = (seconds - 2208988800L) * 1000 + miliseconds * 1000L / 0x100000000L;
            } catch (Exception e) {
                // Retry after ten seconds unless interrupted
                lock.lock();
                try {
                    // Waits at most ten seconds, or less if condition is signalled, and still
                    // holds the lock on return, which the top of the loop releases.
                    condition.await(1000 * 10, TimeUnit.MILLISECONDS);
                } catch (final InterruptedException e1) {
                    e1.getMessage();
                    Thread.currentThread().interrupt();
                    lock.unlock();
                    return;
                }
                continue;
            }

            // Clock.offset is local time minus network time at processing, so network time can be
            // recovered as local time minus offset; both writes happen under the Clock class
            // monitor.
            final long time = offsetHolder.timeOffset;
            synchronized (Clock.class) {
                Clock.started = true;
                Clock.offset = System.currentTimeMillis() - time;
            }
            // Runs on this thread after the clock is set; the thread then ends, so there is no
            // later resync.
            listener.onInternetTimeAvailable();
            return;
        }
    }

}
