// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: the host
// fragment's lifecycle events the guide follows.
package com.app.hubert.guide.lifecycle;

public interface FragmentLifecycle {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
