/*
 * Sends a device's Wi-Fi name and password over Bluetooth as framed, checksummed packets, then
 * reads the device's replies to learn whether setup worked and, if it did, the device's ID.
 * onTaskInit must run first, because it stores the setup info that the sending thread reads.
 * onTaskStart starts a background thread that sends the SSID packets and then the password
 * packets, 800 ms apart. It stops at the first send that fails. Replies go to the inner receiver,
 * which checks their framing and checksum and builds the ID from packets that may arrive across
 * several calls. It then writes the ID fields into the setup info and completes the task.
 */
package com.dalvafen.device.task.bluetooth;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothReceiverAbs;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.log.JALog;

import java.io.UnsupportedEncodingException;

public class TaskSendWifiInfoByBT extends TaskSendDataByBT {

    private static final String TAG = "MyTaskSendWifiInfoByBT";
    private static final int REQUEST_PUT_INFO = 1285744;

    private DeviceSetupInfo mSetupInfo;
    private String mAccessToken;

    public TaskSendWifiInfoByBT(Context context, DeviceSetupTag tag, int times) {
        super(context, tag, times);
    }

    @Override
    protected JABluetoothReceiverAbs getBlueReceiver() {
        return new CChipBLEConnectResult();
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        super.onTaskInit(args);
        try {
            // The arguments are the token at index 0 and the setup info at index 1. A bad cast or
            // a short array is caught, so init fails only when the setup info stays null; a null
            // token still passes.
            mAccessToken = (String) args[0];
            mSetupInfo = (DeviceSetupInfo) args[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        sendWifiInfoToDeviceByBluetooth();
    }

    @Override
    protected int getRequestCode() {
        return REQUEST_PUT_INFO;
    }

    private void sendWifiInfoToDeviceByBluetooth() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The state is set to NO_RESPONSE before anything is sent, so it stays that way
                // until a reply from the device changes it.
                updateState(TaskStateHelper.BLUETOOTH.NO_RESPONSE);
                // The password is sent only if every SSID packet went out. On a failed send,
                // sendData has already reported the error.
                if (sendData(true, mSetupInfo.getUserWifi().getSSID())) {
                    sendData(false, mSetupInfo.getUserWifi().getPassword());
                }
            }
        }).start();
    }

    private boolean sendData(boolean isSSID, String data) {
        byte[] dataTemp = data.getBytes();
        // This is ceiling division into 14-byte chunks: 30 bytes gives 2 full chunks plus a
        // remainder of 2, so count is 3. An empty string gives count 0, which sends nothing and
        // returns true.
        int count = dataTemp.length / 14;
        if (dataTemp.length % 14 != 0) {
            count += 1;
        }
        for (int i = 0; i < count; i++) {
            byte[] result = buildDataPacket(isSSID, dataTemp, count, i);
            if (!mBluetoothManager.sendData(result)) {
                updateState(TaskStateHelper.BLUETOOTH.SEND_FAILED);
                requestError(null);
                return false;
            }
            try {
                // An interrupt during the pause is ignored and sending goes on with the next
                // packet.
                Thread.sleep(800);
            } catch (InterruptedException e) {
            }

        }
        return true;
    }

    // Packet: 0xA0, type (1 = SSID, 2 = password), packet count, packet number, payload length, payload (max 14 bytes), checksum
    private byte[] buildDataPacket(boolean isSSID, byte[] data, int count, int index) {
        // For example, with 30 bytes and index 2, start is 28 and curLen is 2, so the packet is 8
        // bytes long: 5 header bytes, 2 payload bytes and 1 checksum byte.
        int start = index * 14;
        int curLen = data.length - start;
        if (curLen > 14) {
            curLen = 14;
        }
        byte[] packet = new byte[6 + curLen];
        packet[0] = (byte) 0xA0;
        packet[1] = (byte) (isSSID ? 1 : 2);
        // A payload that fits in one packet writes 0 as its count; otherwise the real packet count
        // is written.
        packet[2] = (byte) (count >= 2 ? count : 0);
        packet[3] = (byte) (index + 1);
        packet[4] = (byte) curLen;
        System.arraycopy(data, start, packet, 5, curLen);
        byte checksum = 0;
        // The checksum adds every byte before the checksum slot, wrapping mod 256. It is stored
        // negated, so all bytes of the packet sum to 0 mod 256. For example, a byte sum of 0x05
        // stores 0xFB.
        for (int i = 0; i < packet.length - 1; i++) {
            checksum += packet[i];
        }
        packet[5 + curLen] = (byte) (0 - checksum);
        return packet;
    }

    private class CChipBLEConnectResult extends JABluetoothReceiverAbs {

        /**
         * DIDReceived becomes true once a full ID has been decoded. DIDBuffer holds up to 20 ID
         * bytes, filled in order across packets, and bufferLength counts the bytes filled so far.
         * lookAsSuccess records whether the last status reply reported success.
         */
        private boolean DIDReceived = false;
        private byte[] DIDBuffer = null;
        private int bufferLength = 0;
        private boolean lookAsSuccess = false;

        @Override
        public void onDataReceived(byte[] data, int length) {
            // Replies that arrive after the task has stopped running are dropped.
            if (!mIsRunning) {
                return;
            }
            if (!isPacketComplete(data)) {
                return;
            }
            // Byte 1 is the status: 1 means setup succeeded and 0 means it failed. Any other value
            // is ignored.
            if (data[1] == 1) {
                lookAsSuccess = true;
                JALog.i(TAG, "onDataReceived: --> 配网成功");
                updateState(TaskStateHelper.BLUETOOTH.RECEIVED);

                // Once the ID has been decoded, later success packets are no longer parsed.
                if (!DIDReceived) {
                    parseDeviceId(data);
                }
            } else if (data[1] == 0) {
                lookAsSuccess = false;
                JALog.i(TAG, "onDataReceived: --> 配网失败");
                updateState(TaskStateHelper.BLUETOOTH.CONFIG_FAILED);
                requestError(null);
            }
        }

        private void parseDeviceId(byte[] data) {
            // Byte 2 must be 4 for an ID packet. Other success packets update the state but do not
            // complete the task.
            if (data[2] != 4) {
                JALog.i(TAG, "onDataReceived: --> 非ID包");
                return;
            }
            int index = this.bufferLength;
            // The buffer is created on the first chunk and kept across packets, so chunks join up
            // in the order they arrive.
            if (0 == index && DIDBuffer == null) {
                DIDBuffer = new byte[20];
            }
            byte count = data[3];
            byte curIndex = data[4];
            byte curLen = data[5];
            // A chunk is skipped if its length is negative, runs past the packet, or would
            // overflow the 20-byte buffer.
            if (curLen < 0 || 6 + curLen > data.length || index + curLen > DIDBuffer.length) {
                JALog.i(TAG, "onDataReceived: --> ID包长度异常");
                return;
            }
            System.arraycopy(data, 6, DIDBuffer, index, curLen);
            index += curLen;
            this.bufferLength = index;
            // The ID is treated as finished when there is only one chunk or the current index
            // equals the count. The task completes either way; if decoding yields no ID, it
            // completes without filling the ID fields.
            if (count <= 1 || count == curIndex) {
                try {
                    String did = new String(DIDBuffer, 0, bufferLength, "utf-8");
                    String id = DeviceTool.getEseeIdFromSSID(did);
                    DIDReceived = !TextUtils.isEmpty(id);
                    if (DIDReceived) {
                        JALog.i(TAG, "onDataReceived: --> 配网成功，ID包完整，ID:" + did + ", " + id);
                        mSetupInfo.setEseeId(id);
                        // The device ID is the serial string without its first three characters.
                        mSetupInfo.setDeviceId(did.substring(3));
                        mSetupInfo.setSerialId(did);
                        mSetupInfo.setDevicePassword("");
                        requestComplete(null, true);
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                }
                JALog.i(TAG, "onDataReceived: --> 配网成功，ID包不完整，ID不完整");
                requestComplete(null, true);
                return;
            }
            JALog.i(TAG, "onDataReceived: --> 配网成功，ID包不完整");
        }

        private boolean isPacketComplete(byte[] data) {
            // A reply must be at least 8 bytes long and start with 0xB0.
            if (data == null || data.length < 8 || data[0] != (byte) 0xB0) {
                return false;
            }
            // A failure reply is accepted without checking its checksum.
            if (data[1] == 0) {
                return true;
            }

            if (data[5] < 0) {
                return false;
            }
            // Byte 5 is the payload length, and the checksum sits right after the payload. For
            // example, a length of 2 puts the checksum at index 8, and it must equal the negated
            // byte sum of indexes 0 to 7.
            int verify_cs = 6 + data[5];
            if (verify_cs >= data.length) {
                return false;
            }
            byte csum = 0;
            for (int i = 0; i < verify_cs; i++) {
                csum += data[i];
            }
            csum = (byte) (0 - csum);

            return csum == data[verify_cs];
        }
    }
}
