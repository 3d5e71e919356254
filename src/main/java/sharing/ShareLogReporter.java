package sharing;

import java.io.Serializable;

/**
 * The log reporter that a SocialShareInfo holds for its share.
 */
public class ShareLogReporter implements Serializable {
}
