package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Counters of the help and feedback page, one call per event the page's H5 reports.
 */
public interface HelpAndFeedBackCollector extends IStsLogCollector {

    void HelpCat();

    void ViewRecordsCnt();

    void SuggestCnt();

    void DoFeedbackCnt();

    void FeedbackCnt();

    void DoSuggestCnt();

    void FBRecordCnt();

    boolean isUploaded();
}
