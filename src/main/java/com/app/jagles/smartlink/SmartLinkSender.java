package com.app.jagles.smartlink;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends a block of data (the Wi-Fi link text) to cameras on the air, coded in the lengths of UDP
 * broadcast packets: a lead-in of small packets, then for each byte one packet of length
 * byte + 256 + 2 * index. Rounds repeat until stop(), or once with setJustOneTime. The target host
 * is the setting "device.lan.host" the LAN search uses too (broadcast by default).
 */
public class SmartLinkSender {

    private static final int PORT = 18266;

    private volatile boolean mRunning;
    private boolean mJustOneTime;
    private int mSendSleep = 10;
    private int mPackSleep = 5;
    private int mPackageCount = 3;
    private int mSmallPackageCount = 5;
    private Thread mThread;

    public void setJustOneTime(boolean justOneTime) {
        mJustOneTime = justOneTime;
    }

    /**
     * Pause between two rounds (ms).
     */
    public void setSendSleep(int sendSleep) {
        mSendSleep = Math.max(0, sendSleep);
    }

    /**
     * Pause between two packets (ms).
     */
    public void setPackSleep(int packSleep) {
        mPackSleep = Math.max(0, packSleep);
    }

    /**
     * How many times each data packet is repeated in a round.
     */
    public void setPackageCount(int packageCount) {
        mPackageCount = Math.max(1, packageCount);
    }

    /**
     * How many lead-in packets start a round.
     */
    public void setSmallPackageCount(int smallPackageCount) {
        mSmallPackageCount = Math.max(0, smallPackageCount);
    }

    public synchronized void send(final byte[] data) throws IOException {
        stop();
        final InetAddress host = InetAddress.getByName(System.getProperty("device.lan.host", "255.255.255.255"));
        final DatagramSocket socket = new DatagramSocket();
        try {
            socket.setBroadcast(true);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        mRunning = true;
        mThread = new Thread(() -> {
            try {
                do {
                    for (int i = 0; i < mSmallPackageCount && mRunning; i++) {
                        socket.send(new DatagramPacket(new byte[i + 1], i + 1, host, PORT));
                        Thread.sleep(mPackSleep);
                    }
                    for (int i = 0; i < data.length && mRunning; i++) {
                        int length = (data[i] & 0xff) + 256 + 2 * i;
                        for (int n = 0; n < mPackageCount && mRunning; n++) {
                            socket.send(new DatagramPacket(new byte[length], length, host, PORT));
                            Thread.sleep(mPackSleep);
                        }
                    }
                    Thread.sleep(mSendSleep);
                } while (mRunning && !mJustOneTime);
            } catch (IOException | InterruptedException e) {
                // the round ends here
            } finally {
                socket.close();
                synchronized (SmartLinkSender.this) {
                    if (mThread == Thread.currentThread()) {
                        mRunning = false;
                    }
                }
            }
        }, "SmartLinkSender");
        mThread.start();
    }

    public synchronized void stop() {
        mRunning = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
}
