/*
 * Serves the pairing guide page from the base station cache. Each getter re-reads the cached guide
 * for the current model through getInstruction, so results follow whatever model the cache holds
 * at call time, and any missing link yields null or an empty array.
 */
package com.dalvafen.device.mvp.presenter;

import com.dalvafen.device.mvp.contact.X35BaseStationPairContact;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.util.List;

/**
 * 摄像机配对指引页：标题、步骤和图片取自当前所加基站型号的配网指引（第一条配对说明）。
 */
public class X35BaseStationPairPresenter extends BasePresenter<X35BaseStationPairContact.IView> implements X35BaseStationPairContact.Presenter {

    @Override
    protected void init() {
    }

    private AddDeviceGuideInfo.Instruction getInstruction() {
        String model = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(model);
        List<AddDeviceGuideInfo.Instruction> instructionList;
        // Null-checks each level down to the pairing instructions; instructionList is assigned
        // inside the condition so the list is fetched once, and only its first entry is used.
        return guideInfo != null && guideInfo.getData() != null && guideInfo.getData().getProduct_networking_guide() != null &&
                guideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null &&
                (instructionList = guideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction()) != null
                && !instructionList.isEmpty() ? instructionList.get(0) : null;
    }

    @Override
    public String getConfigTitle() {
        AddDeviceGuideInfo.Instruction instruction = getInstruction();
        return instruction != null ? instruction.getTitle() : null;
    }

    @Override
    public String[] getConfigStepDescription() {
        AddDeviceGuideInfo.Instruction instruction = getInstruction();
        String content = instruction != null ? instruction.getContent() : null;
        // Splits on newline characters: "Plug in\nPress button" gives two steps, and missing
        // content gives none.
        return content != null ? content.split("\\n") : new String[0];
    }

    @Override
    public String getConfigImgUrl() {
        AddDeviceGuideInfo.Instruction instruction = getInstruction();
        return instruction != null ? instruction.getImg() : null;
    }
}
