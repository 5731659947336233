// Small stand-in for the Obtaren analytics agent (com.obtaren), written from the app's calls:
// whether the agent has been initialised in this process.
package com.obtaren.process;

public class AgentProcess {

    private static final AgentProcess INSTANCE = new AgentProcess();

    private volatile boolean mInited;

    public static AgentProcess getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return mInited;
    }

    public void setInited(boolean inited) {
        mInited = inited;
    }
}
