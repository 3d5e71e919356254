package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * An advertising plan with its creatives, where it is placed and how the screen reacts to it.
 */
public class DataAdvertPlan implements BaseData {
    private long id;
    private long ideaId;
    private int resourceLocation;
    private int screenInteraction;
    private String encodeJumpUrl;
    private List<DataAdvertInfo> advIdeaRespList;
    private boolean isReport;

    public long getId() {
        return id;
    }

    public long getIdeaId() {
        return ideaId;
    }

    public int getResourceLocation() {
        return resourceLocation;
    }

    public int getScreenInteraction() {
        return screenInteraction;
    }

    public String getEncodeJumpUrl() {
        return encodeJumpUrl;
    }

    public List<DataAdvertInfo> getAdvIdeaRespList() {
        return advIdeaRespList;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean isReport) {
        this.isReport = isReport;
    }

    /**
     * The first creative, or null when the plan has none.
     */
    public DataAdvertInfo getLocalDataAdvertInfo() {
        return advIdeaRespList == null || advIdeaRespList.isEmpty() ? null : advIdeaRespList.get(0);
    }
}
