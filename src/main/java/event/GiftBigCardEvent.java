package event;

/**
 * Posted when a gift big card changed: a wake went through (TYPE_CARD_REFRESH, with the wake data)
 * or an awaken style was chosen (TYPE_AWAKE_DISPLAY, with the card's goods id and the style as its
 * value), so that every shown big card redraws.
 */
public class GiftBigCardEvent {

    public static final int TYPE_CARD_REFRESH = 1;
    public static final int TYPE_AWAKE_DISPLAY = 2;

    private final int eventType;
    private final Object data;
    private final long goodsId;
    private final int eventValue;

    public GiftBigCardEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
        this.goodsId = 0;
        this.eventValue = 0;
    }

    public GiftBigCardEvent(int eventType, long goodsId, int eventValue) {
        this.eventType = eventType;
        this.data = null;
        this.goodsId = goodsId;
        this.eventValue = eventValue;
    }

    public int getEventType() {
        return eventType;
    }

    public Object getData() {
        return data;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getEventValue() {
        return eventValue;
    }
}
