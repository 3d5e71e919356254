package goods;

/** Told when the goods of a list have been queried from the store. */
public interface GoodsListCallback {
    void onComplete();
}
