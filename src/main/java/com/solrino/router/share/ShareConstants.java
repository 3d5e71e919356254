/*
 * Final class declaring no members, so it holds no constants.
 */
package com.solrino.router.share;

public final class ShareConstants {
}
