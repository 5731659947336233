/*
 * Holds one status log record from a battery-powered camera, every value kept as a string:
 * identity and firmware versions, CPU and memory, Wi-Fi and 4G link data, SIM error counts,
 * battery and charging, wake-up statistics and reboot reasons. Gson's @SerializedName maps keys
 * that cannot be Java identifiers, those starting with a digit or wrapped in double underscores,
 * onto fields; under Gson's default naming policy the other fields bind to keys spelled exactly
 * like the field names, capital letters included. compareTo sorts records newest first by their
 * time value, so every record in a sorted collection must carry a time that parses as a long.
 */
package com.dalvafen.http.pojo.device;

import com.google.gson.annotations.SerializedName;
import com.dalvafen.http.pojo.base.BaseInfo;

public class BatteryIPCInfo extends BaseInfo implements Comparable<BatteryIPCInfo> {

    @SerializedName("__source__")
    private String source;

    /**
     * The __time__ value is kept as text and parsed only inside compareTo.
     */
    @SerializedName("__time__")
    private String time;
    @SerializedName("__topic__")
    private String topic;

    /**
     * 4G网络错误计数
     */
    @SerializedName("4gNetErrCnt")
    private String fourGNetErrCnt;
    /**
     * 4G模组固件版本
     */
    @SerializedName("4gVersion")
    private String fourGVersion;
    /**
     * 4g休眠唤醒类型
     */
    @SerializedName("4gWakeUpType")
    private String fourGWakeUpType;
    /**
     * 设备ID
     */
    private String DeviceID;
    /**
     * 设备程序版本号
     */
    private String FwVersion;
    /**
     * 设备sd卡状态
     */
    private String TfStatus;
    /**
     * 单核cpu空闲百分比
     */
    private String CpuIdel;
    /**
     * cpu剩余内存
     */
    private String MemFree;
    /**
     * 运行时长
     */
    private String Uptime;
    /**
     * 日志分类
     */
    private String LogType;
    /**
     * wifi模组固件版本
     */
    private String WifiVersion;
    /**
     * Wi-Fi信号强度
     */
    private String Signal;
    /**
     * 4G相关数据
     */
    private String IMEI;
    /**
     * With IMEI these hold the 4G identifiers; cellId starts lowercase, unlike its neighbours, so
     * its key must be spelled cellId.
     */
    private String ICCID;
    private String Lacode;
    private String cellId;
    private String IMSI;
    /**
     * SIM卡识别异常次数
     */
    private String SIMErrCnt;
    /**
     * Unannotated like socRbReason here, mcuRbReason and batAdc below bind only to keys spelled
     * exactly as these field names.
     */
    private String socRbReason;
    /**
     * 电池电量
     */
    private String Battry;
    /**
     * 充电状态
     */
    private String ChargingState;
    /**
     * 唤醒类型
     */
    private String WakeUpType;
    /**
     * 设备总唤醒次数
     */
    private String WakeUpTimes;
    /**
     * 设备累计唤醒时长
     */
    private String WakeUpTotalTime;
    /**
     * 唤醒次数
     */
    private String WakeUpCnt;
    /**
     * 误唤醒次数
     */
    private String FalseWakeUpCnt;
    /**
     * 4G模组进入Cfun 0休眠的次数
     */
    private String CfunCnt;
    /**
     * P2P离线次数
     */
    private String P2POfflineCnt;
    private String mcuRbReason;
    private String batAdc;

    /**
     * 按时间倒序排列
     */
    @Override
    public int compareTo(BatteryIPCInfo ipcInfo) {
        // Long.compare gives -1, 0 or 1, and multiplying by -1 reverses it without any overflow
        // risk. Example: this.time "200" and other "100" gives compare 1, times -1 is -1, so the
        // 200 record sorts first. A null or non-numeric time makes Long.parseLong throw
        // NumberFormatException, which aborts the whole sort.
        return Long.compare(Long.parseLong(this.getTime()), Long.parseLong(ipcInfo.getTime())) * -1;
    }

    /**
     * Returns the raw string; callers needing a number must parse it themselves, as compareTo
     * does.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDeviceID(String DeviceID){
        this.DeviceID=DeviceID;
    }
    public String getDeviceID(){
        return DeviceID;
    }
    public void setFwVersion(String FwVersion){
        this.FwVersion=FwVersion;
    }
    public String getFwVersion(){
        return FwVersion;
    }
    public void setTfStatus(String TfStatus){
        this.TfStatus=TfStatus;
    }
    public String getTfStatus(){
        return TfStatus;
    }
    public void setCpuIdel(String CpuIdel){
        this.CpuIdel=CpuIdel;
    }
    public String getCpuIdel(){
        return CpuIdel;
    }
    public void setMemFree(String MemFree){
        this.MemFree=MemFree;
    }
    public String getMemFree(){
        return MemFree;
    }
    public void setUptime(String Uptime){
        this.Uptime=Uptime;
    }
    public String getUptime(){
        return Uptime;
    }
    public void setLogType(String LogType){
        this.LogType=LogType;
    }
    public String getLogType(){
        return LogType;
    }
    public void setWifiVersion(String WifiVersion){
        this.WifiVersion=WifiVersion;
    }
    public String getWifiVersion(){
        return WifiVersion;
    }
    public void setSignal(String Signal){
        this.Signal=Signal;
    }
    public String getSignal(){
        return Signal;
    }
    public void setIMEI(String IMEI){
        this.IMEI=IMEI;
    }
    public String getIMEI(){
        return IMEI;
    }
    public void setICCID(String ICCID){
        this.ICCID=ICCID;
    }
    public String getICCID(){
        return ICCID;
    }
    /**
     * Accessors for the three 4G fields are named with a leading "4g" to match the JSON keys,
     * while the fields use fourG because a Java identifier cannot begin with a digit.
     */
    public void set4gVersion(String FourGVersion){
        this.fourGVersion=FourGVersion;
    }
    public String get4gVersion(){
        return fourGVersion;
    }
    public void setLacode(String Lacode){
        this.Lacode=Lacode;
    }
    public String getLacode(){
        return Lacode;
    }
    public void setCellId(String CellId){
        this.cellId=CellId;
    }
    public String getCellId(){
        return cellId;
    }
    public void setIMSI(String IMSI){
        this.IMSI=IMSI;
    }
    public String getIMSI(){
        return IMSI;
    }
    public void setSIMErrCnt(String SIMErrCnt){
        this.SIMErrCnt=SIMErrCnt;
    }
    public String getSIMErrCnt(){
        return SIMErrCnt;
    }
    public void setSocRbReason(String socRbReason){
        this.socRbReason=socRbReason;
    }
    public String getSocRbReason(){
        return socRbReason;
    }
    public void setBattry(String Battry){
        this.Battry=Battry;
    }
    public String getBattry(){
        return Battry;
    }
    public void setChargingState(String ChargingState){
        this.ChargingState=ChargingState;
    }
    public String getChargingState(){
        return ChargingState;
    }
    public void setWakeUpType(String WakeUpType){
        this.WakeUpType=WakeUpType;
    }
    public String getWakeUpType(){
        return WakeUpType;
    }
    public void setWakeUpTimes(String WakeUpTimes){
        this.WakeUpTimes=WakeUpTimes;
    }
    public String getWakeUpTimes(){
        return WakeUpTimes;
    }
    public void setWakeUpTotalTime(String WakeUpTotalTime){
        this.WakeUpTotalTime=WakeUpTotalTime;
    }
    public String getWakeUpTotalTime(){
        return WakeUpTotalTime;
    }
    public void setWakeUpCnt(String WakeUpCnt){
        this.WakeUpCnt=WakeUpCnt;
    }
    public String getWakeUpCnt(){
        return WakeUpCnt;
    }
    public void setFalseWakeUpCnt(String FalseWakeUpCnt){
        this.FalseWakeUpCnt=FalseWakeUpCnt;
    }
    public String getFalseWakeUpCnt(){
        return FalseWakeUpCnt;
    }
    public void set4gWakeUpType(String FourGWakeUpType){
        this.fourGWakeUpType=FourGWakeUpType;
    }
    public String get4gWakeUpType(){
        return fourGWakeUpType;
    }
    public void setCfunCnt(String CfunCnt){
        this.CfunCnt=CfunCnt;
    }
    public String getCfunCnt(){
        return CfunCnt;
    }
    public void setP2POfflineCnt(String P2POfflineCnt){
        this.P2POfflineCnt=P2POfflineCnt;
    }
    public String getP2POfflineCnt(){
        return P2POfflineCnt;
    }
    public void set4gNetErrCnt(String fourGNetErrCnt){
        this.fourGNetErrCnt=fourGNetErrCnt;
    }
    public String get4gNetErrCnt(){
        return fourGNetErrCnt;
    }
    public void setMcuRbReason(String mcuRbReason){
        this.mcuRbReason=mcuRbReason;
    }
    public String getMcuRbReason(){
        return mcuRbReason;
    }
    public void setBatAdc(String batAdc){
        this.batAdc=batAdc;
    }
    public String getBatAdc(){
        return batAdc;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

}
