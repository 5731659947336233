// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: given a page's
// inflated layout so the app can wire its views.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
