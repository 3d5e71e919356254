package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class UserCharacterResp implements BaseData {
    private String animalYear;
    private String authContent;
    private String constellation;
    private String constellationName;
    private String constellationNameRes;
    private String decoration;
    private List<DataTag> emotionalTags;
    private int height;
    private String heightStr;
    private List<Object> interestTags;
    private String nature;
    private DataTag nicknameOne;
    private String nicknameTagDesc;
    private DataTag nicknameTwo;
    private List<Object> propertyTags;
    private List<DataTag> recommendTags;
    private List<Object> skillTags;
    private String soundRay;

    public String getAnimalYear() {
        return animalYear;
    }

    public void setAnimalYear(String animalYear) {
        this.animalYear = animalYear;
    }

    public String getAuthContent() {
        return authContent;
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getConstellationName() {
        return constellationName;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public String getConstellationNameRes() {
        return constellationNameRes;
    }

    public void setConstellationNameRes(String constellationNameRes) {
        this.constellationNameRes = constellationNameRes;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public List<DataTag> getEmotionalTags() {
        return emotionalTags;
    }

    public void setEmotionalTags(List<DataTag> emotionalTags) {
        this.emotionalTags = emotionalTags;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHeightStr() {
        return heightStr;
    }

    public void setHeightStr(String heightStr) {
        this.heightStr = heightStr;
    }

    public List<Object> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(List<Object> interestTags) {
        this.interestTags = interestTags;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public DataTag getNicknameOne() {
        return nicknameOne;
    }

    public void setNicknameOne(DataTag nicknameOne) {
        this.nicknameOne = nicknameOne;
    }

    public String getNicknameTagDesc() {
        return nicknameTagDesc;
    }

    public void setNicknameTagDesc(String nicknameTagDesc) {
        this.nicknameTagDesc = nicknameTagDesc;
    }

    public DataTag getNicknameTwo() {
        return nicknameTwo;
    }

    public void setNicknameTwo(DataTag nicknameTwo) {
        this.nicknameTwo = nicknameTwo;
    }

    public List<Object> getPropertyTags() {
        return propertyTags;
    }

    public void setPropertyTags(List<Object> propertyTags) {
        this.propertyTags = propertyTags;
    }

    public List<DataTag> getRecommendTags() {
        return recommendTags;
    }

    public void setRecommendTags(List<DataTag> recommendTags) {
        this.recommendTags = recommendTags;
    }

    public List<Object> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(List<Object> skillTags) {
        this.skillTags = skillTags;
    }

    public String getSoundRay() {
        return soundRay;
    }

    public void setSoundRay(String soundRay) {
        this.soundRay = soundRay;
    }
}
