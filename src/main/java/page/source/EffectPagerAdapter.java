package page.source;

/** A search result or task that a group module hands to a pager. */
public interface EffectPagerAdapter {
}
