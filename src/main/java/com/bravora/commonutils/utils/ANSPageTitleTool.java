/*
 * Keeps an in-memory record of page-creation events, grouping title strings under a group code in
 * a map owned by a lazily created singleton. Callers add a code and title directly, or pass a page
 * object whose simple class name, plus an optional suffix, ANSConstant turns into code and title.
 * Readers get a copy of one group's titles and may remove that group in the same call. Entries
 * stay until clean, cleanAll or init removes them.
 */
package com.bravora.commonutils.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************
 * @描述： 页面创建事件与标识
 * 特别注意：仅适用与页面创建过程事件使用
 * 示例：
 * -----------------------------------
 * 1) page_event_group_01[code] ---
 *              title_001[title]
 *              title_002
 *              title_003
 *              title_004
 * 2) page_event_group_02[code] ---
 *              title_005[title]
 *              title_006
 *              title_007
 *              title_008
 * (code 为同一页面或同类页面标识（可以是单一页面，也可以是多个有相关性相似的页面），title为详细标识）
******************************/
public class ANSPageTitleTool {
    private static final String TAG="ANSPageTitleTool";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ANSPageTitleTool manager;


    /**
     * Group code to titles in insertion order; duplicates are kept, so adding the same title twice
     * stores it twice.
     */
    private HashMap<String,List<String>> segment;

    public static ANSPageTitleTool getInstance(){
        if (manager == null){
            // The outer check skips locking once the instance exists; the inner one stops two
            // threads that both passed the outer check from each building an instance.
            synchronized (ANSPageTitleTool.class){
                if (manager == null){
                    manager = new ANSPageTitleTool();
                }
            }
        }
        return manager;
    }

    private ANSPageTitleTool(){
        init();
    }

    /**
     * Replaces the map rather than clearing it, so a later call drops every group recorded so far.
     */
    public void init(){
        segment = new HashMap<>();
    }

    public void clean(String code){
        // Null or empty codes are ignored.
        if (!TextUtils.isEmpty(code)) segment.remove(code);
    }

    public void cleanAll(){
        segment.clear();
    }

    public void addPageEvent(String code,String title){
        // Both code and title must be non-empty or nothing is stored; a code's list is created on
        // its first title.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(title)){
            List<String> temp = segment.get(code);
            if (temp == null){
                temp = new ArrayList<>();
                segment.put(code,temp);
            }
            temp.add(title);
        }
    }

    /**
     * objs[0] is the page and must not be null, since its class name is read; objs[1], if present,
     * is appended via String.valueOf. A HomeActivity page with suffix "Tab2" gives the name
     * "HomeActivityTab2"; no suffix, or one whose text is empty, gives "HomeActivity" alone. An
     * empty argument list does nothing.
     */
    public void addPageByObjName(Object ...objs){
        if (objs != null && objs.length >= 1){
            Object page = objs[0];
            Object subName = objs.length > 1?objs[1]:null;
            String className = page.getClass().getSimpleName();
            if (subName != null && !TextUtils.isEmpty(String.valueOf(subName))){
                //多级命名显示
                addPageEvent(getCodeByName(className + String.valueOf(subName)),getTitleByName(className + String.valueOf(subName)));
            }else{
                //单级命名
                addPageEvent(getCodeByName(className),getTitleByName(className));
            }
        }
    }

    /**
     * 根据类对象名称，生成对应的Code识别值
     */
    private String getCodeByName(String name){
        return ANSConstant.clsCovertPageGroup(name);
    }

    /**
     * 根据类对象名称，生成对应的Title值
     */
    private String getTitleByName(String name){
        return ANSConstant.clsConvertTitle(name);
    }


    public List<String> getPageEvent(String code){
        if (segment != null){
            List<String> temp = segment.get(code);
            // A copy is returned, so caller edits don't reach the stored list; null means nothing
            // is recorded for code.
            if (temp != null) return new ArrayList<>(temp);
        }
        return null;
    }

    public List<String> getPageEvent(String code,boolean isClean){
        // The copy is taken before clean runs, so the result still holds the titles after the
        // group is removed.
        List<String> result = getPageEvent(code);
        if (isClean) clean(code);
        return result;
    }
}
