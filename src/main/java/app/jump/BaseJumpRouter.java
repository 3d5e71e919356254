/*
 * Marker router type adding no members beyond those of UriHandler.
 */
package app.jump;

import share.UriHandler;

public interface BaseJumpRouter extends UriHandler {
}
