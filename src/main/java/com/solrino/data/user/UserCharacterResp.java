/*
 * Holds a user's character page and turns two of its numbers into display values. getHeightStr
 * formats height, and getConstellationName maps the stored constellation through
 * getConstellationNameRes to a string resource id from R. Most fields have setters so callers can
 * change them on this object, but nicknameTagDesc and recommendTags have only getters.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import res.R;

import java.util.List;

/**
 * The character page of a user: nicknames, tags, height, constellation and the like.
 */
public class UserCharacterResp implements BaseData {
    private String animalYear;
    private String authContent;
    private String decoration;
    private String nature;
    private String soundRay;
    /**
     * Stored as a numeric code, not a name. Code that shows it goes through getConstellationName
     * to get a resource id.
     */
    private int constellation;
    /**
     * Any value of 0 or below, not just 0, gives an empty string in getHeightStr.
     */
    private int height;
    /**
     * The two nickname tags are separate fields rather than a list, each with its own getter and
     * setter.
     */
    private DataTag nicknameOne;
    private DataTag nicknameTwo;
    private String nicknameTagDesc;
    /**
     * None of the tag lists is initialized here, so each getter returns null until the field is
     * set.
     */
    private List<DataTag> emotionalTags;
    private List<DataTag> interestTags;
    private List<DataTag> propertyTags;
    private List<DataTag> skillTags;
    private List<DataTag> recommendTags;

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

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getSoundRay() {
        return soundRay;
    }

    public void setSoundRay(String soundRay) {
        this.soundRay = soundRay;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public DataTag getNicknameOne() {
        return nicknameOne;
    }

    public void setNicknameOne(DataTag nicknameOne) {
        this.nicknameOne = nicknameOne;
    }

    public DataTag getNicknameTwo() {
        return nicknameTwo;
    }

    public void setNicknameTwo(DataTag nicknameTwo) {
        this.nicknameTwo = nicknameTwo;
    }

    public String getNicknameTagDesc() {
        return nicknameTagDesc;
    }

    public List<DataTag> getEmotionalTags() {
        return emotionalTags;
    }

    public void setEmotionalTags(List<DataTag> emotionalTags) {
        this.emotionalTags = emotionalTags;
    }

    public List<DataTag> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(List<DataTag> interestTags) {
        this.interestTags = interestTags;
    }

    public List<DataTag> getPropertyTags() {
        return propertyTags;
    }

    public void setPropertyTags(List<DataTag> propertyTags) {
        this.propertyTags = propertyTags;
    }

    public List<DataTag> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(List<DataTag> skillTags) {
        this.skillTags = skillTags;
    }

    public List<DataTag> getRecommendTags() {
        return recommendTags;
    }

    /**
     * The height as shown, such as "175cm"; empty when it is kept secret (0).
     */
    public String getHeightStr() {
        // Trace: height 175 gives "175cm", while height 0 or -5 gives "", so callers can test for
        // an empty result to hide the value.
        return height > 0 ? height + "cm" : "";
    }

    /**
     * The name of the user's constellation, confidentiality when none is set.
     */
    public int getConstellationName() {
        // Passes this object's own constellation to getConstellationNameRes. The result is an id
        // from R.string, not the text itself, so the caller still has to resolve it.
        return getConstellationNameRes(constellation);
    }

    /**
     * The name of constellation 1 (Aries) to 12 (Pisces); any other value (none set, or -1 when kept
     * secret) reads as the picker's first entry, confidentiality.
     */
    public int getConstellationNameRes(int constellation) {
        // The switch reads the parameter, which hides the field of the same name, so the stored
        // constellation plays no part unless it is passed in. For example, 7 returns the libra id,
        // and 0 or 13 return the confidentiality id.
        switch (constellation) {
            case 1:
                return R.string.data_constellation_aries;
            case 2:
                return R.string.data_constellation_taurus;
            case 3:
                return R.string.data_constellation_gemini;
            case 4:
                return R.string.data_constellation_cancer;
            case 5:
                return R.string.data_constellation_leo;
            case 6:
                return R.string.data_constellation_virgo;
            case 7:
                return R.string.data_constellation_libra;
            case 8:
                return R.string.data_constellation_scorpio;
            case 9:
                return R.string.data_constellation_sagittarius;
            case 10:
                return R.string.data_constellation_capricorn;
            case 11:
                return R.string.data_constellation_aquarius;
            case 12:
                return R.string.data_constellation_pisces;
            default:
                // The default branch covers 0, negatives and values above 12 alike, so an
                // out-of-range code shows as confidentiality rather than failing.
                return R.string.confidentiality;
        }
    }
}
