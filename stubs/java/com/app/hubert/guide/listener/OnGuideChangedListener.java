// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: told when the
// guide appears and when it is taken away.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
