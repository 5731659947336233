// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: a
// FragmentLifecycle that does nothing, to override in part.
package com.app.hubert.guide.lifecycle;

public class FragmentLifecycleAdapter implements FragmentLifecycle {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
    }
}
