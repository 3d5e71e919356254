package com.solrino.sharedbox.reward;

/**
 * What NotEnoughGoldDialog tells: the price of the chosen reward, the balance that falls short of
 * it, and the dialog's title line.
 */
public class RewardBalanceTip {

    public int needPayBeans;

    public long remainBeans;

    public String signTitle;
}
