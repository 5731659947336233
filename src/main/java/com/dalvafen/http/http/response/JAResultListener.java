package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * Result of one API call. The first value is the status (1 cloud success, 2 local success, -1 no
 * answer, -2 server error), the second the parsed answer, the third the transport failure if any.
 */
public interface JAResultListener<K, V> {

    void onResultBack(K k, V v, IOException e);
}
