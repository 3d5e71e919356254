package rank;

/** Handed to a follow or tab page that the live module builds. */
public interface FollowController {
}
