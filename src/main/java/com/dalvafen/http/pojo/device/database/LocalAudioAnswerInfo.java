/*
 * Record of one audio answer entry: a nullable id, a Chinese and an English display name, a file
 * name and a fromRecord marker. There is no logic beyond accessors.
 */
package com.dalvafen.http.pojo.device.database;

public class LocalAudioAnswerInfo {
    private Long _id;
    private String audioNameCN;
    private String audioNameEN;
    private String fileName;
    private boolean fromRecord;


    /**
     * fromRecord is not among the arguments, so it stays false until setFromRecord is called.
     */
    public LocalAudioAnswerInfo(Long _id, String audioNameCN, String audioNameEN, String fileName) {
        this._id = _id;
        this.audioNameCN = audioNameCN;
        this.audioNameEN = audioNameEN;
        this.fileName = fileName;
    }
    public LocalAudioAnswerInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAudioNameCN() {
        return audioNameCN;
    }

    public void setAudioNameCN(String audioNameCN) {
        this.audioNameCN = audioNameCN;
    }

    public String getAudioNameEN() {
        return audioNameEN;
    }

    public void setAudioNameEN(String audioNameEN) {
        this.audioNameEN = audioNameEN;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The boolean uses the is prefix here, unlike the get prefix used by similar fields in sibling
     * records.
     */
    public boolean isFromRecord() {
        return fromRecord;
    }

    public void setFromRecord(boolean fromRecord) {
        this.fromRecord = fromRecord;
    }
}
