package com.dalvafen.device.utils;

import android.text.TextUtils;

import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class NickHandleTool {
    public static String formatNick(String nick) {
        if (nick == null) {
            return null;
        } else {
            nick = nick.trim();
            nick = removeIllegalChar(nick);
            return nick;
        }
    }

    public static String removeIllegalChar(String value) {
        if (value == null) {
            return null;
        } else {
            value = value.replaceAll("[\\u0000-\\u001f]", "");
            return value;
        }
    }

    public static boolean isContainEmoji(String source) {
        String check = "[Emoji" + System.currentTimeMillis() + "]";
        String regex = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
        source = source.replaceAll(regex, check);
        return source.contains(check);
    }

    public static List<String> getGroupNameList(long groupId, List<DeviceGroupInfo> list) {
        List<String> nameList = new ArrayList<>();
        if (list != null) {
            for (DeviceGroupInfo info : list) {
                if (groupId > 0 && (groupId == info.getGroup_id())) {
                    continue;
                }

                nameList.add(info.getName());
            }
        }
        return nameList;
    }

    public static List<String> getIPNickList(String deviceId, List<IPDeviceInfo> list) {
        List<String> nameList = new ArrayList<>();
        if (list != null) {
            for (IPDeviceInfo info : list) {
                if (deviceId != null && deviceId.equals(info.getDevice_id())) {
                    continue;
                }

                nameList.add(info.getNickname());
            }
        }
        return nameList;
    }

    public static List<String> getCommonNickList(String eseeId, List<DeviceInfo> list) {
        List<String> nameList = new ArrayList<>();
        if (list != null) {
            for (DeviceInfo info : list) {
                if (eseeId != null && eseeId.equals(info.getEseeid())) {
                    continue;
                }

                nameList.add(info.getNickname());
            }
        }
        return nameList;
    }

    public static String genNewNick(String nick, List<String> source) {
        if (nick == null) {
            return "";
        }
        boolean isEnd = false;
        boolean isNewEnd = false;
        int number = 1;
        if (nick.endsWith(")")) {
            isEnd = true;
            int index = nick.lastIndexOf('(');
            if (index != -1) {
                try {
                    number = Integer.parseInt(nick.substring(index + 1, nick.length() - 1));
                    nick = nick.substring(0, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            isNewEnd = true;
            String temp = getNumFromEndOfString(nick);
            int tempNumber = convertStringToInt(temp);
            if (tempNumber != -1) {
                nick = nick.substring(0, nick.length() - temp.length());
                number = tempNumber;
                isNewEnd = false;
            }
        }

        String result = "";
        if (isNewEnd || isEnd) {
            //生成X(1)形式的规则
            result = generateRegular1(nick, number, source);
        } else {
            //生成X1形式的规则
            result = generateRegular2(nick, number, source);
        }

        return result;
    }

    private static String generateRegular1(String nick, int number, List<String> source) {
        int newNumber = number + 1;
        String temp = nick + "(" + newNumber + ")";
        boolean isExist = isNickExist(temp, source);
        String result = "";
        if (isExist) {
            result = generateRegular1(nick, newNumber, source);
        } else {
            result = temp;
        }
        return result;
    }

    private static String generateRegular2(String nick, int number, List<String> source) {
        int newNumber = number + 1;
        String temp = nick + newNumber;
        boolean isExist = isNickExist(temp, source);
        String result = "";
        if (isExist) {
            result = generateRegular2(nick, newNumber, source);
        } else {
            result = temp;
        }
        return result;
    }

    public static boolean isNickExist(String nick, List<String> source) {
        if (nick != null && source != null) {
            for (String temp : source) {
                if (nick.equals(temp)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getNumFromEndOfString(String numStr) {
        String result = "";
        for (int i = numStr.length() - 1; i >= 0; i--) {
            char ch = numStr.charAt(i);
            if (ch >= '0' && ch <= '9') {
                result = ch + result;
            } else {
                break;
            }
        }

        if (numStr.length() == result.length()) {
            result = "";
        }
        return result;
    }

    private static int convertStringToInt(String numStr) {
        int result = -1;
        if (!TextUtils.isEmpty(numStr)) {
            try {
                int temp = Integer.parseInt(numStr);
                if (temp >= 0 && temp < 99) {
                    result = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
