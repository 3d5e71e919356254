package sharing;

import java.io.Serializable;

/**
 * Extra data that a share carries along with its SocialShareInfo; none is set by default.
 */
public class ShareExtraInfo implements Serializable {
}
