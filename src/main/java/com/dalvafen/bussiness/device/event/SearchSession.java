/*
 * A chainable record-search request: set a time range and listeners, then commit to start it, or
 * cancel it while it runs.
 */
package com.dalvafen.bussiness.device.event;

public interface SearchSession {

    SearchSession from(int time);

    int getFrom();

    SearchSession to(int time);

    default SearchSession cloudDay(int day){
       return this;
    }

    SearchSession addListener(SearchSessionCallback callback);

    SearchSession addListener(SearchRecordTimeListener callback);

    boolean isClosed();

    int cancel();

    int commit();

}
