/*
 * Discovery over UDP for a given port. postData sends a text probe, and registerReceiveListener
 * starts threads that read replies. Replies come either from the long-lived broadcast socket or
 * from a receive socket that joins the multicast group, or that takes a free port when a LAN host
 * property is set. Both reader threads pass each datagram as text to the one
 * OnMultiCastCallbackListener and stop once it returns true. release() clears the listener and
 * context and closes both sockets, which ends blocked reads.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.Context;

import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.NetworkUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MulticastHelper {

    private static final String TAG = "MulticastHelper";

    private static final String MULTICAST_ADDR = "224.2.3.4";
    private static final String BROADCAST_ADDR = "255.255.255.255";

    public static final int DEFAULT_PORT = 12306;
    public static final int NVR_PORT = 9013;

    /**
     * Setting for runs and tests: when this system property names a host (127.0.0.1), probes are
     * sent to it instead of the multicast group and the broadcast address, and the receive socket
     * takes a free port instead of joining the group, so the device side answers to the probe's
     * source. Unset, nothing changes.
     */
    public static final String PROPERTY_LAN_HOST = "device.lan.host";

    static String getLanHost() {
        String host = System.getProperty(PROPERTY_LAN_HOST);
        return host == null || host.trim().length() == 0 ? null : host.trim();
    }

    private Context mContext;
    /**
     * Opened once in the constructor and kept open. It sends NVR_PORT probes and is read by the
     * broadcast() loop, so replies to those probes arrive on it.
     */
    private DatagramSocket mBroadcastSocket;
    /**
     * Non-null only while a multicast reader is active. multicast() nulls it on exit, which makes
     * isReceiverRegistered() false again.
     */
    private MulticastSocket mMultiSocket;

    private OnMultiCastCallbackListener mListener;

    public MulticastHelper(Context context) {
        mContext = context;
        initBroadcastSocket();
    }

    /**
     * If creation fails the field stays null. NVR_PORT sends then return false, and the broadcast
     * reader exits at once.
     */
    private void initBroadcastSocket() {
        try {
            mBroadcastSocket = new DatagramSocket();
            mBroadcastSocket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private void initMultiSocket() {
        try {
            if (getLanHost() != null) {
                // Port 0 takes a free ephemeral port. No group is joined.
                mMultiSocket = new MulticastSocket(0);
                return;
            }
            InetAddress inetAddress = InetAddress.getByName(MULTICAST_ADDR);
            mMultiSocket = new MulticastSocket(DEFAULT_PORT);
            // A false argument does not disable loopback in the Java API, so this socket may also
            // see group traffic sent from this host.
            mMultiSocket.setLoopbackMode(false);
            mMultiSocket.joinGroup(inetAddress);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        mContext = null;
        mListener = null;
        if (mBroadcastSocket != null) {
            mBroadcastSocket.close();
            mBroadcastSocket = null;
        }
        if (mMultiSocket != null) {
            mMultiSocket.close();
            mMultiSocket = null;
        }
    }

    public boolean isReceiverRegistered() {
        return mMultiSocket != null;
    }

    public void registerReceiveListener(OnMultiCastCallbackListener callBack, boolean registerBroadcast, boolean registerMultiCast) {
        mListener = callBack;
        if (registerBroadcast) {
            // A new reader thread starts on every call with registerBroadcast set. Repeated calls
            // leave several threads reading the same socket.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    broadcast();
                }
            }).start();
        }
        // Guarded by the socket being null, so only one multicast reader runs at a time. A failed
        // initMultiSocket leaves it null and starts no thread.
        if (registerMultiCast && mMultiSocket == null) {
            initMultiSocket();
            if (mMultiSocket != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        multicast();
                    }
                }).start();
            }
        }
    }

    public boolean postData(final String postMsg, int port) {
        return broadcast(postMsg, port);
    }

    /**
     * Returns false for a null or empty message, a released context or any I/O error, and true
     * once the datagram is handed to send.
     */
    private boolean broadcast(String postMsg, int port) {
        if (postMsg == null || postMsg.length() == 0) {
            return false;
        }
        DatagramSocket bs = null;
        try {
            String lanHost = getLanHost();
            if (port == NVR_PORT) {
                bs = mBroadcastSocket;
            } else if (lanHost != null && mMultiSocket != null) {
                // Sent from the receive socket, so the answer to the source comes back to it.
                bs = mMultiSocket;
            } else {
                // release() may null the context while a sender thread is still posting.
                Context context = mContext;
                if (context == null) {
                    return false;
                }
                String[] wifiInfo = NetworkUtil.getCurrentWifiConnectedInfo(context);
                if (wifiInfo != null) {
                    // Binds port 57999 on the address in wifiInfo[1] as the local side for this
                    // one send.
                    bs = new DatagramSocket(57999, InetAddress.getByName(wifiInfo[1]));
                } else {
                    bs = new DatagramSocket();
                }
                bs.setBroadcast(true);
            }
            if (bs == null) {
                return false;
            }
            InetAddress inetAddress = InetAddress.getByName(lanHost != null ? lanHost : BROADCAST_ADDR);
            byte[] bytes = postMsg.getBytes();
            DatagramPacket dp = new DatagramPacket(bytes, bytes.length, inetAddress, port);
            JALog.i(TAG, "broadcast: send " + port + "\t address:" + inetAddress + "\t length:" + bytes.length);
            bs.send(dp);
            JALog.i(TAG, "broadcast: send end");
        } catch (SocketException e) {
            e.printStackTrace();
            return false;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes only the per-call socket. The shared broadcast socket and the receive socket
            // must stay open for their reader threads.
            if (bs != null && port != NVR_PORT && bs != mMultiSocket) {
                bs.close();
            }
        }
        return true;
    }

    /**
     * Reads until the listener accepts a reply or the socket fails. Closing it in release() makes
     * receive throw, which ends the thread.
     */
    private void broadcast() {
        byte[] data;
        StringBuilder sb;
        try {
            data = new byte[4 * 1024];
            while (true) {
                if (mBroadcastSocket == null) {
                    break;
                }
                DatagramPacket dp = new DatagramPacket(data, data.length);
                mBroadcastSocket.receive(dp);
                sb = new StringBuilder();
                for (int i = 0; i < dp.getLength(); i++) {
                    sb.append((char) data[i]);
                }
                String ret = sb.toString();
                JALog.i(TAG, "broadcast recv ----> " + ret);
                if (mListener != null && mListener.onMultiCastCallback(ret)) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void multicast() {
        try {
            // Buffer of 10 KB. Longer datagrams are cut to the buffer length.
            byte[] data = new byte[10 * 1024];
            while (true) {
                if (mMultiSocket == null) {
                    break;
                }
                DatagramPacket dp = new DatagramPacket(data, data.length);
                mMultiSocket.receive(dp);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < dp.getLength(); i++) {
                    sb.append((char) data[i]);
                }
                String ret = sb.toString();
                JALog.i(TAG, "multicast 组播 ----> " + dp.getLength() + " " + ret);
                if (mListener != null && mListener.onMultiCastCallback(ret)) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on any exit, whether the listener accepted a reply or an error occurred, so a
            // later registerReceiveListener can open a fresh receive socket.
            if (mMultiSocket != null) {
                mMultiSocket.close();
            }
            mMultiSocket = null;
        }
    }

    public interface OnMultiCastCallbackListener {
        boolean onMultiCastCallback(String msg);
    }
}
