package com.dalvafen.bussiness.player.listener;

import java.util.Map;

/**
 * The player behind a PlayProperty: it applies changed properties and answers reads of the
 * properties it keeps per channel.
 */
public interface PlayPropertyOperator {

    void onPropertyChanged(Map<String, Object> map);

    Object get(String key, int index);
}
