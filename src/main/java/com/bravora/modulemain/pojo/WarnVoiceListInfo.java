/*
 * Bean for the reply listing warning tones. data wraps a list whose entries each give an id, a
 * Chinese and an English name, and the URL the tone is fetched from.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * Answer listing the warning tones a device can download.
 */
public class WarnVoiceListInfo extends BaseInfo {

    private VoiceData data;

    public VoiceData getData() {
        return data;
    }

    public void setData(VoiceData data) {
        this.data = data;
    }

    /**
     * Wrapper around the tone list; list stays null when the reply has none.
     */
    public static class VoiceData {
        private List<VoiceListData> list;

        public List<VoiceListData> getList() {
            return list;
        }

        public void setList(List<VoiceListData> list) {
            this.list = list;
        }
    }

    /**
     * One tone: its numeric id, a name in each of two languages, and its download address.
     */
    public static class VoiceListData {
        private int id;
        private String name_cn;
        private String name_en;
        /**
         * Address the tone file is downloaded from.
         */
        private String voice_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }
    }
}
