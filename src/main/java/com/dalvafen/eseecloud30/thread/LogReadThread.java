/*
 * Background thread that drains an InputStream in 4096-byte chunks into the P2P log until the
 * stream fails or the thread is interrupted.
 */
package com.dalvafen.eseecloud30.thread;

import com.bravora.commonutils.log.GLogManager;

import java.io.IOException;
import java.io.InputStream;

public class LogReadThread extends Thread {

    private InputStream mInputStream;

    public LogReadThread(String name, InputStream inputStream) {
        super(name);
        mInputStream = inputStream;
    }

    @Override
    public void run() {
        super.run();
        if (mInputStream == null) {
            return;
        }

        int len;
        byte[] buf = new byte[4096];
        while (true) {
            try {
                for (; ; ) {
                    // Chunks read while GLogManager has no P2P log are discarded.
                    if ((len = mInputStream.read(buf)) != -1) {
                        if (GLogManager.getP2PGLog() != null) {
                            GLogManager.getP2PGLog().write(buf, 0, len);
                        }
                    } else {
                        // End of stream does not end the thread. It waits a second and polls read
                        // again, and an interrupt during this sleep ends the thread.
                        sleep(1000);
                    }
                }
            } catch (IOException e) {
                // A read error closes the stream, clears the reference and stops the thread for
                // good.
                e.printStackTrace();
                try {
                    mInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    mInputStream = null;
                }
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
