/*
 * Final class with an empty body; it declares no fields or methods.
 */
package com.solrino.router.share;

public final class ShareDefaults {
}
