package com.solrino.collect.giftpanel;

/**
 * The gift panel's limits: the most gifts one send may hold, and whether gifts with combos offer
 * their count selector.
 */
public final class GiftConfig {

    private static final GiftConfig INSTANCE = new GiftConfig();

    private final int maxGiftCount = 9999;
    private final boolean comboEnabled = true;

    private GiftConfig() {
    }

    public static GiftConfig getInstance() {
        return INSTANCE;
    }

    public int getMaxGiftCount() {
        return maxGiftCount;
    }

    public boolean isComboEnabled() {
        return comboEnabled;
    }
}
