package com.app.jagles.smartlink;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Sends Wi-Fi name and password to a camera that listens on the air: each byte of the link text is
 * carried by the length of one UDP broadcast packet (length = byte + OFFSET), between start and
 * end markers, so a camera that is not yet on the network can read it. The target host is the
 * setting "device.lan.host" the LAN search uses too (broadcast by default).
 */
public class SmartLink {

    private static final int PORT = 18266;
    private static final int OFFSET = 40;
    private static final int MARK_START = 1;
    private static final int MARK_END = 2;
    private static final int MARK_ACK = 3;

    private static volatile SmartLink sInstance;

    private DatagramSocket mSocket;

    public static SmartLink getInstance() {
        if (sInstance == null) {
            synchronized (SmartLink.class) {
                if (sInstance == null) {
                    sInstance = new SmartLink();
                }
            }
        }
        return sInstance;
    }

    /**
     * The link text: "ssidLength:ssid passwordLength:password", so the camera can split it again
     * whatever characters the two hold.
     */
    public String getSmartLinkProtocol(String ssid, String password) {
        ssid = ssid == null ? "" : ssid;
        password = password == null ? "" : password;
        return ssid.getBytes(StandardCharsets.UTF_8).length + ":" + ssid
                + password.getBytes(StandardCharsets.UTF_8).length + ":" + password;
    }

    public synchronized void startLink(String packet) {
        byte[] data = packet.getBytes(StandardCharsets.UTF_8);
        sendLength(MARK_START);
        for (byte b : data) {
            sendLength((b & 0xff) + OFFSET);
        }
        sendLength(MARK_END);
    }

    public synchronized void smartLinkAck() {
        sendLength(MARK_ACK);
    }

    public synchronized void quitSmartLink() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }

    private void sendLength(int length) {
        try {
            if (mSocket == null) {
                mSocket = new DatagramSocket();
                mSocket.setBroadcast(true);
            }
            InetAddress host = InetAddress.getByName(System.getProperty("device.lan.host", "255.255.255.255"));
            mSocket.send(new DatagramPacket(new byte[length], length, host, PORT));
        } catch (IOException e) {
            quitSmartLink();
        }
    }
}
