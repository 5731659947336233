package com.dalvafen.http.pojo.cloud.database;

public class CloudVideoInfo {
    /**
     * Cache states of a video entry. Each constant carries a fixed numeric code that is stored
     * separately from its ordinal.
     */
    public enum CacheState{
        INAVALID(0),      //不可用的
        AVAILABLE(1),     //可用的
        DONE(2),          //已完成
        PRELOAD(3);       //预下载

        private int state;
        CacheState(int state) {
            this.state = state;
        }
        /**
         * Returns the stored code. For now it equals the ordinal (0 to 3), but reordering the
         * constants would change only the ordinal, so persist this value and not ordinal().
         */
        public int getState() {
            return state;
        }
    }

    private Long _id;
    private String mediaCachePath;//媒体缓存路径
    private String startTime;//开始时间
    private String endTime;//结束时间
    private int duration; //持续的时间
    private long cacheSize; //缓存多大的数据
    private String SplicingResult;//拼接的结果
    /**
     * Boxed, so this is null until set. Unboxing a null into an int throws NullPointerException.
     */
    private Integer cacheStat; //标识视频是否可用
    /**
     * Also boxed and nullable, unlike duration and cacheSize, which start at 0.
     */
    private Integer m3u8ListCount; //m3u8列表长度
    private String completeTs; //记录已经完成的ts文件
    /**
     * 获取m3u8列表长度
     * @return Integer
     */
    public Integer getM3u8ListCount() {
        return m3u8ListCount;
    }

    /**
     * 设置m3u8列表长度
     * @param m3u8ListCount 长度
     */
    public void setM3u8ListCount(Integer m3u8ListCount) {
        this.m3u8ListCount = m3u8ListCount;
    }

    /**
     * 获得缓存状态
     * @return Integer
     */
    public Integer getCacheStat() {
        return cacheStat;
    }

    /**
     * 设置缓存状态
     * @param cacheStat Integer
     */
    public void setCacheStat(Integer cacheStat) {
        this.cacheStat = cacheStat;
    }

    /**
     * 获取持续时长
     * @return int
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 获取缓存量
     * @return long
     */
    public long getCacheSize() {
        return cacheSize;
    }

    /**
     * 获取结束时间
     * @return String
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 设置结束时间
     * @param endTime String
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 获取开始时间
     * @return String
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 设置开始时间
     * @param startTime String
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 获取媒体缓存路径
     * @return String
     */
    public String getMediaCachePath() {
        return mediaCachePath;
    }

    /**
     * 设置媒体缓存路径
     */
    public void setMediaCachePath(String mediaCachePath) {
        this.mediaCachePath = mediaCachePath;
    }

    /**
     * 获取数据库id
     * @return Long
     */
    public Long get_id() {
        return _id;
    }

    /**
     * 设置数据库id
     * @param _id Long
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * 获取已完成的ts文件
     * @return String
     */
    public String getCompleteTs() {
        return completeTs;
    }

    /**
     * 设置已完成的ts文件
     * @param completeTs String
     */
    public void setCompleteTs(String completeTs) {
        this.completeTs = completeTs;
    }

    /**
     * 设置缓存量
     * @param cacheSize long
     */
    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    /**
     * 设置持续时长
     * @param duration int
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 获得拼接结果
     * @return String
     */
    public String getSplicingResult() {
        return SplicingResult;
    }

    /**
     * 设置拼接结果
     * @param splicingResult String
     */
    public void setSplicingResult(String splicingResult) {
        SplicingResult = splicingResult;
    }

    /**
     * Every field is assigned exactly as given, with no checks. startTime and endTime are adjacent
     * Strings, so passing them in swapped order still compiles.
     */
    public CloudVideoInfo(Long _id, String mediaCachePath, String startTime, String endTime,
                          int duration, long cacheSize, String SplicingResult,
                          Integer cacheStat, Integer m3u8ListCount,
                          String completeTs) {
        this._id = _id;
        this.mediaCachePath = mediaCachePath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.cacheSize = cacheSize;
        this.SplicingResult = SplicingResult;
        this.cacheStat = cacheStat;
        this.m3u8ListCount = m3u8ListCount;
        this.completeTs = completeTs;
    }

    /**
     * Leaves every field at its default: null for objects and boxed numbers, 0 for duration and
     * cacheSize.
     */
    public CloudVideoInfo() {
    }
}
