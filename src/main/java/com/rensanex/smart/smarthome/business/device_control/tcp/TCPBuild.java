/*
 * Keeps one process-wide TCP connection. startTCPSocket connects with a five-second timeout and
 * starts a reader thread. sendMessage writes strings from a thread pool, and stopTCPSocket closes
 * the streams and the socket. The reader and the senders share the client field, so a send made
 * before a successful connect or after a stop fails inside its pool task and is only printed. The
 * reader logs what arrives and passes nothing back to callers.
 */
package com.rensanex.smart.smarthome.business.device_control.tcp;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TCPBuild {
    private static final String TAG = "TCPPBuild";
    private Socket client;
    private Thread clientThread;
    /**
     * One buffer is reused by every read, so each logged copy is taken before the next read
     * overwrites it.
     */
    private byte receiveByte[] = new byte[BUFFER_LENGTH];
    private boolean isThreadRunning = false;
    private static final int BUFFER_LENGTH = 1024;
    private static volatile TCPBuild tcpBuild;

    /**
     * Double-checked lazy creation; because the field is volatile, a thread that reads a non-null
     * value sees a fully built instance.
     */
    public static TCPBuild getTcpBuild() {
        if (tcpBuild == null) {
            synchronized (TCPBuild.class) {
                if (tcpBuild == null) {
                    tcpBuild = new TCPBuild();
                }
            }
        }
        return tcpBuild;
    }

    private TCPBuild() {

    }

    /**
     * Connect errors, such as the 5000 ms timeout expiring or an unresolvable host, are printed
     * and leave no reader thread running.
     */
    public void startTCPSocket(String ip, int port) {
        try {
            client = new Socket();//实例化Socket
            client.setKeepAlive(true);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, port);
            client.connect(inetSocketAddress, 5000);//建立超时为5秒的连接
            startSocketThread();
        } catch (Exception e1) {
            e1.printStackTrace();
            System.out.println("========EEEEEEEEEEEE==========" + e1.toString());
        }
    }

    private void startSocketThread() {
        clientThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "clientThread is running...");
                receiveMessage();
            }
        });
        isThreadRunning = true;
        clientThread.start();
    }

    /**
     * Reads into the shared 1024-byte buffer. End of stream or any read error,
     * including the one caused by closing the stream in stopTCPSocket, stops the connection and
     * ends the thread.
     */
    private void receiveMessage() {
        while (true) {
            if (!isThreadRunning) {
                break;
            }
            if (client == null) {
                continue;
            }
            try {
                int len = client.getInputStream().read(receiveByte);
                if (len == -1) {
                    stopTCPSocket();
                    return;
                }
                // Only the bytes actually read are logged; for example, a 3-byte read logs the
                // first three buffer entries, not all 1024.
                Log.d(TAG, "==========TCP接收到数据===========" + Arrays.toString(Arrays.copyOf(receiveByte, len)));
            } catch (Exception e) {
                Log.e(TAG, "TCP数据包接收失败！线程停止");
                stopTCPSocket();
                e.printStackTrace();
                return;
            }
        }
    }

    public void stopTCPSocket() {
        try {
            // Cleared first so the read loop stops at its next check. Interrupt does not unblock a
            // socket read, but closing the stream does, and that sends the reader into its catch
            // branch. That branch calls this method again; with client already null, the resulting
            // exception is swallowed by the empty catch.
            isThreadRunning = false;
            if (clientThread != null) {
                clientThread.interrupt();
            }
            InputStream is = client.getInputStream();
            OutputStream os = client.getOutputStream();
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
            if (client != null) {
                client.close();
                client = null;
            }
        } catch (Exception e) {

        }
    }

    private static final int POOL_SIZE = 5; // 单个CPU线程池大小
    /**
     * Five threads per processor, so 4 processors give 20 threads. Two quick sends can run on
     * different threads, so their order on the wire is not fixed.
     */
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * POOL_SIZE);

    public void sendMessage(final String message) {
        if (client != null) {
            client.isConnected();
        }

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "sendMessage--- " + message);
                    client.getOutputStream().write(message.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
