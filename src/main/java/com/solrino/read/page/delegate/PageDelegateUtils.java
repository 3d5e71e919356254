/*
 * Final class with no members; it carries no state or logic.
 */
package com.solrino.read.page.delegate;

public final class PageDelegateUtils {
}
