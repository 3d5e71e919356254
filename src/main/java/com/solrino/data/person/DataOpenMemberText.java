/*
 * Holds the texts, colour and pictures of the membership banner, with a promotion type and a
 * scheme index; Gson fills description from either of two JSON keys.
 */
package com.solrino.data.person;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;

/**
 * The membership banner of the "me" page: its texts, pictures and the promotion it runs.
 */
public class DataOpenMemberText implements BaseData {
    private String title;
    /**
     * Gson takes whichever of "description" or "subTitle" is present; if both are present, the one
     * read last wins.
     */
    @SerializedName(value = "description", alternate = {"subTitle"})
    private String description;
    /**
     * The colour is kept as a string; nothing here parses it.
     */
    private String descriptionColor;
    private String backgroundPic;
    private String buttonPic;
    private String headIconPic;
    /**
     * promotionType is a boxed Integer, so it stays null when the key is missing, and unboxing it
     * to int then throws a NullPointerException.
     */
    private Integer promotionType;
    private String schemeIndex;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getButtonPic() {
        return buttonPic;
    }

    public String getHeadIconPic() {
        return headIconPic;
    }

    public Integer getPromotionType() {
        return promotionType;
    }

    public String getSchemeIndex() {
        return schemeIndex;
    }
}
