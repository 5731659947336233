/*
 * Describes one community home tab: a title, an os code saying which platform it targets and a
 * list of source entries. It is Serializable and carries constants for the os codes and for
 * content-type strings.
 */
package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.List;

public class CommunityHomeTabEntity implements Serializable {

    /**
     * Values for the os field: 0 for all platforms, 1 for Android, 2 for iOS.
     */
    public static final int OS_COMMON = 0;
    public static final int OS_ANDROID = 1;
    public static final int OS_IOS = 2;

    /**
     * Content-type strings; TYPE_SDK holds the value "video", so matching must use that value, not
     * the constant's name.
     */
    public static final String TYPE_NOVEL = "novel";
    public static final String TYPE_INFORMATION = "information";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_SDK = "video";
    public static final String TYPE_H5 = "h5";
    public static final String TYPE_GAME = "game";

    /**
     * title : 公交
     * source : [{"real":{},"ctwing":{}}]
     * os : 0
     */

    private String title;
    /**
     * Takes one of the OS_ codes; as an int it defaults to 0, which equals OS_COMMON.
     */
    private int os;
    /**
     * Null until set; entries follow the source shape in the sample above.
     */
    private List<CommunitySourceEntity> source;

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CommunitySourceEntity> getSource() {
        return source;
    }

    public void setSource(List<CommunitySourceEntity> source) {
        this.source = source;
    }

    /**
     * Includes every field; the list is printed through its own toString.
     */
    @Override
    public String toString() {
        return "CommunityHomeTabEntity{" +
                "title='" + title + '\'' +
                ", source=" + source +
                ", os=" + os +
                '}';
    }
}
