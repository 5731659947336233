/*
 * Record of one tone entry for a device: device id, tone index and id, Chinese and English names,
 * a fromRecorder marker and a channel index, with a nullable id. Its only logic is a toString that
 * writes the fields as JSON-like text.
 */
package com.dalvafen.http.pojo.device.database;

public class LocalToneInfo {
    private Long _id;
    private String eseeid;
    private int toneIndex;
    private String toneId;
    private String toneNameCN;
    private String toneNameEN;
    private boolean fromRecorder;
    private int channelIndex;

    /**
     * channelIndex comes last in the argument list, after fromRecorder, matching field order.
     */
    public LocalToneInfo(Long _id, String eseeid, int toneIndex, String toneId, String toneNameCN, String toneNameEN, boolean fromRecorder, int channelIndex) {
        this._id = _id;
        this.eseeid = eseeid;
        this.toneIndex = toneIndex;
        this.toneId = toneId;
        this.toneNameCN = toneNameCN;
        this.toneNameEN = toneNameEN;
        this.fromRecorder = fromRecorder;
        this.channelIndex = channelIndex;
    }

    public LocalToneInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getToneIndex() {
        return toneIndex;
    }

    public void setToneIndex(int toneIndex) {
        this.toneIndex = toneIndex;
    }

    public String getToneId() {
        return toneId;
    }

    public void setToneId(String toneId) {
        this.toneId = toneId;
    }

    public String getToneNameCN() {
        return toneNameCN;
    }

    public void setToneNameCN(String toneNameCN) {
        this.toneNameCN = toneNameCN;
    }

    public String getToneNameEN() {
        return toneNameEN;
    }

    public void setToneNameEN(String toneNameEN) {
        this.toneNameEN = toneNameEN;
    }

    public boolean getFromRecorder() {
        return fromRecorder;
    }

    public void setFromRecorder(boolean fromRecorder) {
        this.fromRecorder = fromRecorder;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by plain concatenation. Quotes inside a name are not escaped, a
        // null string appears as "null" inside quotes, and channelIndex is left out. For toneIndex
        // 2 and fromRecorder true, the text includes "toneIndex":2 and "fromRecorder":true.
        return "{" +
                "\"_id\":" + _id +
                ",\"eseeid\":\"" + eseeid + '\"' +
                ",\"toneIndex\":" + toneIndex +
                ",\"toneId\":\"" + toneId + '\"' +
                ",\"toneNameCN\":\"" + toneNameCN + '\"' +
                ",\"toneNameEN\":\"" + toneNameEN + '\"' +
                ",\"fromRecorder\":" + fromRecorder +
                '}';
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }
}
