/* Stand-in for the VAP animation player's video config (read from the file's header), which no
 * registry serves; the stand-in player never reads one. */
package com.solrino.sharedbox.quavivio;

public class AnimConfig {
}
