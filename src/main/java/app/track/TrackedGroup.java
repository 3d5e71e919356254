package app.track;

/**
 * 埋点内容组
 */
public interface TrackedGroup extends TrackedNode {
}
