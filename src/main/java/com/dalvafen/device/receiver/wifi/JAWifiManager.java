/*
 * Sends a UDP probe and listens for text replies on the same port, each on its own task handed to
 * ThreadUtils.runOnCacheThread. postMultiCast starts both tasks. The sender goes to the limited
 * broadcast address, or to the host named by MulticastHelper.getLanHost(). The listener reads
 * datagrams as text until the registered OnMultiCastCallBackListener accepts one or about two
 * seconds pass. The singleton also holds a JAWifiReceiverAbs for other code and a
 * MulticastLockSingleton, whose lock guards the send and is dropped by release().
 */
package com.dalvafen.device.receiver.wifi;

import android.net.wifi.WifiManager;
import android.util.Log;

import com.bravora.commonutils.thread.ThreadUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

public class JAWifiManager {

    private static final String TAG = "JAWifiManager";

    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built instance to
     * other threads.
     */
    private static volatile JAWifiManager mJAWifiManager;

    private MulticastLockSingleton mMulticastLockSingleton = new MulticastLockSingleton();

    private JAWifiReceiverAbs mJAWifiReceiverAbs;

    private OnMultiCastCallBackListener mMultiCastListener;

    public static JAWifiManager getInstance() {
        if (mJAWifiManager == null) {
            synchronized (JAWifiManager.class) {
                if (mJAWifiManager == null) {
                    mJAWifiManager = new JAWifiManager();
                }
            }
        }
        return mJAWifiManager;
    }

    /**
     * Nulls the lock holder's lock after releasing it if held, so the next broadcast() creates a
     * new lock through getMulticastLock.
     */
    public void release() {
        mJAWifiReceiverAbs = null;
        mMulticastLockSingleton.release();
    }

    public JAWifiReceiverAbs getJAWifiReceiverAbs() {
        return mJAWifiReceiverAbs;
    }

    public void setJAWifiReceiverAbs(JAWifiReceiverAbs JAWifiReceiverAbs) {
        mJAWifiReceiverAbs = JAWifiReceiverAbs;
    }

    public void setOnMultiCastCallBackListener(OnMultiCastCallBackListener callBack) {
        mMultiCastListener = callBack;
    }

    /**
     * Nothing here orders the send against the listener's socket setup, since each runs as a
     * separate task. Both use the same port, so replies to the probe are expected on that port.
     */
    public void postMultiCast(final WifiManager wifiManager, final String msg, final int mPort) {
        ThreadUtils.runOnCacheThread(new Runnable() {
            @Override
            public void run() {
                broadcast(wifiManager, msg, mPort);
            }
        });
        ThreadUtils.runOnCacheThread(new Runnable() {
            @Override
            public void run() {
                multicast(wifiManager, mPort);
            }
        });
    }

    /**
     * A reply is accepted when the listener returns true, and the loop then ends. Without a
     * listener, packets are read and logged until the time limit.
     */
    private void multicast(WifiManager mWifiManager, int mPort) {
        // A new lock is created on every call, separate from the shared one broadcast() uses. Its
        // tag is the string form of a Random object.
        WifiManager.MulticastLock mMulticastLock = mWifiManager.createMulticastLock("" + new Random(10000));
        if (mMulticastLock.isHeld()) {
            return;
        }
        mMulticastLock.acquire();
        MulticastSocket multicastSocket = null;
        try {
            String stringAddr = "224.2.3.4";
            // With the LAN host setting (MulticastHelper.PROPERTY_LAN_HOST) no group is joined.
            if (MulticastHelper.getLanHost() != null) {
                multicastSocket = new MulticastSocket(mPort);
            } else {
                InetAddress inetAddress = InetAddress.getByName(stringAddr);
                multicastSocket = new MulticastSocket(mPort);
                // In the Java API a true argument disables loopback, so false leaves loopback of
                // the socket's own group traffic allowed.
                multicastSocket.setLoopbackMode(false);
                multicastSocket.joinGroup(inetAddress);
            }
            // Each receive blocks at most 2000 ms. On timeout it throws SocketTimeoutException, an
            // IOException, which ends the method through the catch below.
            multicastSocket.setSoTimeout(2000);
            long currentTime = System.currentTimeMillis();
            byte[] bytesReceive = new byte[2048];
            String devicesJson;
            do {
                DatagramPacket datagramPacket = new DatagramPacket(bytesReceive, bytesReceive.length);
                multicastSocket.receive(datagramPacket);

                StringBuilder devicesJsonBuilder = new StringBuilder();
                for (int i = 0; i < datagramPacket.getLength(); i++) {
                    // Each byte is cast straight to a char, so only ASCII text comes through
                    // unchanged.
                    devicesJsonBuilder.append((char) bytesReceive[i]);
                }
                devicesJson = devicesJsonBuilder.toString();
                Log.d(TAG, "postMsgToDevice 组播 ----> " + devicesJson);
            } while ((mMultiCastListener == null || !mMultiCastListener.OnMultiCastCallBack(devicesJson)) && System.currentTimeMillis() - currentTime < 2000);
            multicastSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "OnMultiCastCallBack: -组播-->" + e.toString());
        } finally {
            if (multicastSocket != null) {
                multicastSocket.close();
            }
            mMulticastLock.release();
        }
    }

    private void broadcast(WifiManager mWifiManager, String mPostMsg, int mPort) {
        // The lock is shared through mMulticastLockSingleton, so a send is skipped while another
        // send still holds it.
        WifiManager.MulticastLock mMulticastLock = mMulticastLockSingleton.getMulticastLock(mWifiManager);
        if (mMulticastLock.isHeld()) {
            return;
        }
        mMulticastLock.acquire();
        byte[] bytesMsg = mPostMsg.getBytes();
        DatagramSocket datagramSocket = null;
        try {
            Log.d(TAG, "broadcast: 广播发送");
            datagramSocket = new DatagramSocket();
            datagramSocket.setBroadcast(true);
            String lanHost = MulticastHelper.getLanHost();
            // Without a LAN host the datagram goes to the limited broadcast address on the given
            // port.
            InetAddress inetAddress = InetAddress.getByName(lanHost != null ? lanHost : "255.255.255.255");
            datagramSocket.send(new DatagramPacket(bytesMsg, bytesMsg.length, inetAddress, mPort));
            datagramSocket.close();
            Log.d(TAG, "broadcast: 广播发送End");
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
            // The held check guards release(), which could have released the shared lock from
            // another thread in the meantime.
            if (mMulticastLock.isHeld()) {
                mMulticastLock.release();
            }
        }
    }

    /**
     * Lazily creates and caches one lock, one multicast socket and one datagram socket. Each
     * getter builds its object on first call and returns the same one afterwards.
     */
    public static class MulticastLockSingleton {
        private MulticastSocket mSocket;
        private DatagramSocket mDatagramSocket;
        private WifiManager.MulticastLock mLock;

        public WifiManager.MulticastLock getMulticastLock(WifiManager mWifiManager) {
            if (mLock == null) {
                mLock = mWifiManager.createMulticastLock("" + new Random(10000));
            }
            return mLock;
        }

        public MulticastSocket getMulticastSocketInstance(int mPort) throws IOException {
            if (mSocket == null) {
                mSocket = new MulticastSocket(mPort);
            }
            return mSocket;
        }

        public DatagramSocket getDatagramSocket() throws SocketException {
            if (mDatagramSocket == null) {
                mDatagramSocket = new DatagramSocket();
            }
            return mDatagramSocket;
        }

        public void release() {
            if (mLock != null) {
                if (mLock.isHeld()) {
                    mLock.release();
                }
                mLock = null;
            }
        }
    }

    public interface OnMultiCastCallBackListener {
        boolean OnMultiCastCallBack(String msg);
    }
}
