/*
 * Adapts VideoDecodeService to the shared JAConnectorV2 instance. decodeVideo starts a decode and
 * returns the handle JAConnectorV2 gives back, and stopDecode later takes that handle to stop the
 * same decode.
 */
package com.app.jagles.helper;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.base.OnDecodeResultListener;
import com.bravora.commonutils.base.VideoDecodeService;

public class VideoDecodeServiceImpl implements VideoDecodeService {
    @Override
    public long decodeVideo(String inputPath, int maxFrame, OnDecodeResultListener listener) {
        return JAConnectorV2.getInstance().startVideoDecode(inputPath,maxFrame,listener);
    }

    @Override
    public int stopDecode(long handle) {
        return JAConnectorV2.getInstance().stopVideoDecode(handle);
    }
}
