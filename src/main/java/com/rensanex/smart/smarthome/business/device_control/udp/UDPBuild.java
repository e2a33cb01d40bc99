/*
 * Keeps one process-wide UDP socket, bound to the receive port, for both sending and receiving.
 * sendMessage opens the socket on first use, which also starts the receive thread, and then sends
 * each string as a datagram to SOCKET_HOST on UDP_PORT from a thread pool. The receive thread
 * decodes each datagram and hands the packet to every registered callback. After stopUDPSocket
 * closes the socket, a later send or startUDPSocket opens a fresh one with a new thread.
 */
package com.rensanex.smart.smarthome.business.device_control.udp;

import android.util.Log;

import com.rensanex.smart.smarthome.business.device_control.DeviceControlConstant;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Note UDP 编码
 */
public class UDPBuild {
    private static final String TAG = "UDPBuild";
    private DatagramSocket client;
    private Thread clientThread;
    private DatagramPacket receivePacket;
    /**
     * Backing array of the single receive packet; each datagram overwrites it, so a callback must
     * copy any data it keeps before returning.
     */
    private byte receiveByte[] = new byte[BUFFER_LENGTH];
    private boolean isThreadRunning = false;
    private static final int BUFFER_LENGTH = 10240;
    private static UDPBuild udpBuild;
    /**
     * Callbacks are keyed by a caller-chosen string. This plain HashMap is guarded by its own lock,
     * and the receive thread iterates over a copy taken under that lock.
     */
    private Map<String, OnUDPReceiveCallbackBlock> udpReceiveCallbacks = new HashMap<>();
    /**
     * Destination port for sends, 30881 by default. Each pool task reads this field when it runs,
     * so setUDP_PORT also affects sends that are queued but not yet run.
     */
    private int UDP_PORT = DeviceControlConstant.SOCKET_UDP_SCAN_PORT;

    public static UDPBuild getUdpBuild() {
        if (udpBuild == null) {
            synchronized (UDPBuild.class) {
                if (udpBuild == null) {
                    udpBuild = new UDPBuild();
                }
            }
        }
        return udpBuild;
    }

    private UDPBuild() {

    }

    public void setUDP_PORT(int UDP_PORT) {
        this.UDP_PORT = UDP_PORT;
    }

    /**
     * @note 启动时为发送接口创建监听，并开启接收线程
     */
    public void startUDPSocket() {
        // Returns early while a socket is open, so a repeated call does not bind the port again.
        if (client != null) {
            return;
        }
        try {
            // 监听30881对应的udp发送结果
            client = new DatagramSocket(DeviceControlConstant.SOCKET_UDP_SCAN_RECEIVE_PORT);
            if (receivePacket == null) {
                receivePacket = new DatagramPacket(receiveByte, BUFFER_LENGTH);
            }
            startSocketThread();
        } catch (SocketException e) {
            e.printStackTrace();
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

    //接收循环：收到数据后分发给所有已注册的回调，接收出错时关闭socket并结束线程
    private void receiveMessage() {
        // Captured once, so a thread started for an earlier socket keeps using that socket. After
        // a stop and restart, its receive fails on the closed socket, and the client == socket
        // check keeps it from closing the new one.
        final DatagramSocket socket = client;
        final DatagramPacket packet = receivePacket;
        while (true) {
            if (!isThreadRunning) {
                break;
            }
            if (socket != null) {
                try {
                    socket.receive(packet);
                    Log.d(TAG, "收到udp数据包，长度: " + packet.getLength());
                } catch (IOException e) {
                    Log.e(TAG, "UDP数据包接收失败！线程停止" + e.toString());
                    if (client == socket) {
                        stopUDPSocket();
                    }
                    e.printStackTrace();
                    return;
                }
            }

            // Zero-length datagrams are skipped. This thread keeps its own packet reference, so
            // stopUDPSocket nulling the field does not affect it.
            if (packet == null || packet.getLength() == 0) {
                Log.e(TAG, "无法接收UDP数据或者接收到的UDP数据为空");
                continue;
            }

            // Decoded with the platform default charset from the first getLength bytes only; for
            // example, a 12-byte ASCII datagram in the 10240-byte buffer yields a 12-character
            // string.
            String strReceive = new String(packet.getData(), 0, packet.getLength());

            Log.d(TAG, strReceive + "---Receive-- from " + packet.getAddress().getHostAddress() + ":" + packet.getPort());

            if (udpReceiveCallbacks != null) {
                List<OnUDPReceiveCallbackBlock> callbacks;
                synchronized (udpReceiveCallbacks) {
                    callbacks = new ArrayList<>(udpReceiveCallbacks.values());
                }
                for (OnUDPReceiveCallbackBlock onUDPReceiveCallbackBlock : callbacks) {
                    // Callbacks run one after another on this receive thread, so a slow callback
                    // delays the handling of the next datagram.
                    onUDPReceiveCallbackBlock.OnParserComplete(packet, packet.getAddress().getHostAddress());
                }
            }

            if (packet != null) {
                // receive shrinks the packet length to the size of the last datagram; restoring
                // 10240 lets a later, longer datagram arrive whole instead of being cut to that
                // size.
                packet.setLength(BUFFER_LENGTH);
            }
        }
    }

    public void stopUDPSocket() {
        isThreadRunning = false;
        receivePacket = null;
        if (clientThread != null) {
            clientThread.interrupt();
        }
        if (client != null) {
            client.close();
            client = null;
        }
    }

    private static final int POOL_SIZE = 5; // 单个CPU线程池大小
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * POOL_SIZE);

    //确保socket进行了连接，函数会在启动socket发送数据的时候自动开启接收协程
    public void sendMessage(final String message) {
        // If the socket cannot be opened, client stays null, and the pool task's send throws and
        // is only printed.
        if (client == null) {
            startUDPSocket();
        }

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "sendMessage--- " + message);
                    InetAddress local = InetAddress.getByName(DeviceControlConstant.SOCKET_HOST);
                    byte[] data = message.getBytes();
                    DatagramPacket sendPacket = new DatagramPacket(data, data.length,
                            local, UDP_PORT);
                    client.send(sendPacket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A put with an existing key replaces the earlier callback, so each key holds at most one.
     */
    public void addUdpReceiveCallback(String key, OnUDPReceiveCallbackBlock onUDPReceiveCallbackBlock) {
        synchronized (udpReceiveCallbacks) {
            udpReceiveCallbacks.put(key, onUDPReceiveCallbackBlock);
        }
    }

    public void removeCallback(String key) {
        synchronized (udpReceiveCallbacks) {
            udpReceiveCallbacks.remove(key);
        }
    }

    public interface OnUDPReceiveCallbackBlock {
        void OnParserComplete(DatagramPacket receivePacket, String ip);
    }
}
