package com.dalvafen.http.log.ans;

import java.util.List;

/**
 * What the ExitLogger collects before upload.
 */
public interface ExitCollector extends CommonANSCollector {

    void exitType(int type);

    void PageTitleArray(List<String> titleList);
}
