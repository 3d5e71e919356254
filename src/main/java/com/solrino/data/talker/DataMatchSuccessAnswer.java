package com.solrino.data.talker;

import com.solrino.base.network.BaseData;

/**
 * A question answered when a talker match succeeds; right is null when there is no right answer.
 */
public class DataMatchSuccessAnswer implements BaseData {
    private String question;
    private String answer;
    private Boolean right;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public Boolean getRight() {
        return right;
    }

    public boolean isRight() {
        return Boolean.TRUE.equals(right);
    }
}
