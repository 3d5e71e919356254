package adapter;

/**
 * An item of a multi-type list: its type picks the view holder that shows it.
 */
public interface EffectPagerAdapter {
    int getAdapterItemType();
}
