/*
 * Empty final class that holds no members.
 */
package com.solrino.read.page.widget;

public final class PageWidgetHelper {
}
