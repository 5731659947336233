// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: how a call or a
// login ended.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
