/*
 * Calls a cloud playback logger must accept: two status flags, two start markers, two duration
 * markers, a load result and a package name.
 */
package com.dalvafen.http.log.ans;

/**
 * What the CloudPlotLogger collects before upload.
 */
public interface CloudPlotCollector extends CommonANSCollector {

    void CloudStatus(boolean status);

    void TFStatus(boolean status);

    void recordStartTime();

    void recordStartPlayTime();

    void FirstPlotDur();

    void LoadStatus(boolean status);

    void TimeLineDur();

    void cloudPackageName(String name);
}
