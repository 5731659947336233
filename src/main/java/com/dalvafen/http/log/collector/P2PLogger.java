/*
 * Turns a JSON string of P2P fields into log entries. content copies every key except those in the
 * base key list, and verifySelf passes only after content has parsed a string successfully.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class P2PLogger extends CommonStsLog implements P2PLogCollector {

    /**
     * Stays false until a content call parses its input; a later call that fails to parse leaves
     * an earlier true in place.
     */
    private boolean init;
    private List<String> baseKeyList;

    public P2PLogger() {
        init = false;
    }

    @Override
    protected boolean verifySelf() {
        return init;
    }

    @Override
    public void content(String source) {
        // The exclusion list is rebuilt on each call, before any key is checked.
        initBaseList();
        try {
            JSONObject contentJson = new JSONObject(source);
            Iterator<String> iterator = contentJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (baseKeyList.contains(key)) {
                    continue;
                }
                // Values go into the log as parsed, so nested JSON objects or arrays stay nested;
                // a key whose value cannot be read is skipped alone.
                try {
                    Object value = contentJson.get(key);
                    put(key, value);
                } catch (JSONException e) {
                    //ignore
                }
            }
            init = true;
        } catch (JSONException e){
            //ignore
        }
    }

    @Override
    public void initBaseList() {
        baseKeyList = new ArrayList<>();
        baseKeyList.add("appv");
        baseKeyList.add("sysn");
        baseKeyList.add("pmod");
        baseKeyList.add("sysv");
        baseKeyList.add("sysb");
        baseKeyList.add("user");
        baseKeyList.add("apprb");
        baseKeyList.add("pma");
        baseKeyList.add("nett");
        baseKeyList.add("pma");
        baseKeyList.add("netp");
        baseKeyList.add("behaviorUID");
        baseKeyList.add("ipaddr");
    }

    @Override
    protected void beforeGenContent() {

    }

    @Override
    public String getSource() {
        return "P2P";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

}
