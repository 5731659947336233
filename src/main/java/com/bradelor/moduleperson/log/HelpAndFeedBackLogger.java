/*
 * Counts seven help and feedback events in int fields that start at 0 and only grow.
 * beforeGenContent passes each count above zero to put under the field's name.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Counter-based help and feedback log; each collector call only adds one to its matching field.
 */
public class HelpAndFeedBackLogger extends CommonStsLog implements HelpAndFeedBackCollector {

    @Override
    public void HelpCat() {
        // HelpCat is the one method whose name differs from its field: it raises HelpCnt, which is
        // written under the key HelpCnt.
        HelpCnt++;
    }

    @Override
    public void ViewRecordsCnt() {
        ViewRecordsCnt++;
    }

    @Override
    public void SuggestCnt() {
        SuggestCnt++;
    }

    @Override
    public void DoFeedbackCnt() {
        DoFeedbackCnt++;
    }

    @Override
    public void FeedbackCnt() {
        FeedbackCnt++;
    }

    @Override
    public void DoSuggestCnt() {
        DoSuggestCnt++;
    }

    @Override
    public void FBRecordCnt() {
        FBRecordCnt++;
    }

    @Override
    protected void beforeGenContent() {
        // Only counters above zero are written.
        if (HelpCnt > 0) {
            // Example: three HelpCat calls and one FBRecordCnt call write HelpCnt 3 and
            // FBRecordCnt 1 and leave the other five keys out.
            put("HelpCnt", HelpCnt);
        }
        if (ViewRecordsCnt > 0) {
            put("ViewRecordsCnt", ViewRecordsCnt);
        }
        if (SuggestCnt > 0) {
            put("SuggestCnt", SuggestCnt);
        }
        if (DoFeedbackCnt > 0) {
            put("DoFeedbackCnt", DoFeedbackCnt);
        }
        if (FeedbackCnt > 0) {
            put("FeedbackCnt", FeedbackCnt);
        }
        if (DoSuggestCnt > 0) {
            put("DoSuggestCnt", DoSuggestCnt);
        }
        if (FBRecordCnt > 0) {
            put("FBRecordCnt", FBRecordCnt);
        }
    }

    private int HelpCnt;
    private int ViewRecordsCnt;
    private int SuggestCnt;
    private int DoFeedbackCnt;
    private int FeedbackCnt;
    private int DoSuggestCnt;
    private int FBRecordCnt;

    @Override
    public boolean isUploaded() {
        // Fixed answers: never uploaded, always valid, and the source is HelpAndFeedBack.
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "HelpAndFeedBack";
    }
}
