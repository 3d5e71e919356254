package com.solrino.data.adv;

/**
 * An ad of either source (the app's own, or a third party's) as a feed places it.
 */
public interface IAdProvider {
}
