/*
 * Merges duplicate alert messages in place and returns how many were removed. Two passes run in
 * order. First, each "doorbell_no_answer" message takes over the image, time and device time of
 * the first following "doorbell_call" within 70 units, and that call is dropped. Then each
 * "someone_stays" message removes the first following "someone_pass" within 4 units. Each inner
 * scan stops at the first later entry whose dev_time is more than the threshold below the
 * anchor's, so matches are found only when later list entries carry earlier or equal times.
 */
package com.dalvafen.modulelist.helper;

import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.util.List;

/**
 * 双目下消息相关合并帮助类
 */
public class BinocularMessageUtil {

    // 来电与未接只需要保留前面的来电
    private static int CALL_DUP_MSG_PERIOD = 70;
    // 路人经过与有人停留相同消息近距离合并删除
    private static int SOMEONE_PASS_DUP_MSG_PERIOD = 4;

    /**
     * 合并消息
     */
    public static int mergeMessages(List<AlertMessageInfo> messageInfoList) {
        // The size is taken before both passes, so the difference is the total removed by both.
        int size = messageInfoList.size();
        mergeCallMessages(messageInfoList);
        mergeSomeOnePassMessage(messageInfoList);
        int removedSize = size - messageInfoList.size();
        return removedSize;
    }

    /**
     * 合并来电和未接通
     */
    private static void mergeCallMessages(List<AlertMessageInfo> messageInfoList) {

        for (int i = 0; i < messageInfoList.size(); i++) {
            // 拿到未接来电的消息，得到未接来电的时间，然后再继续查找
            if ("doorbell_no_answer".equals(messageInfoList.get(i).getType())) {
                AlertMessageInfo message = messageInfoList.get(i);

                for (int j = i + 1; j < messageInfoList.size(); j++) {
                    AlertMessageInfo currMessage = messageInfoList.get(j);

                    // The difference is positive when the later entry is older. A no-answer at
                    // 1000 with a call at 940 gives 60, which is merged; a call at 920 gives 80,
                    // which ends the scan. Negative differences never stop it.
                    long currVal = message.getDev_time() - messageInfoList.get(j).getDev_time();
                    // 超过阈值不再比较了
                    if (currVal > CALL_DUP_MSG_PERIOD) {
                        break;
                    }
                    if ("doorbell_call".equals(currMessage.getType())) {
                        // 找到未接通消息先前的来电消息，保留来电消息
                        message.setOssImageUrl(currMessage.getOssImageUrl());
                        message.setImg_url(currMessage.getImg_url());
                        message.setTime(currMessage.getTime());
                        message.setDev_time(currMessage.getDev_time());
                        // Removing at index j is followed directly by break, and because j > i,
                        // the outer index still points at the same no-answer message.
                        messageInfoList.remove(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 合并有人停留与路人经过消息
     */
    private static void mergeSomeOnePassMessage(List<AlertMessageInfo> messageInfoList) {
        for (int i = 0; i < messageInfoList.size(); i++) {
            // 拿到有人停留的消息，然后再继续查找
            if ("someone_stays".equals(messageInfoList.get(i).getType())) {
                AlertMessageInfo message = messageInfoList.get(i);

                for (int j = i + 1; j < messageInfoList.size(); j++) {
                    AlertMessageInfo currMessage = messageInfoList.get(j);

                    // A stay at 500 with a pass at 497 gives 3, so the pass is removed; a pass at
                    // 495 gives 5, which ends the scan.
                    long currVal = message.getDev_time() - messageInfoList.get(j).getDev_time();
                    // 超过阈值不再比较了
                    if (currVal > SOMEONE_PASS_DUP_MSG_PERIOD) {
                        break;
                    }
                    if ("someone_pass".equals(currMessage.getType())) {
                        // 找到有人停留先前的路人经过消息，删除路人经过
                        messageInfoList.remove(j);
                        break;
                    }
                }
            }
        }
    }

}
