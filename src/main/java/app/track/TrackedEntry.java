package app.track;

/**
 * 埋点内容项
 */
public interface TrackedEntry extends TrackedNode {
}
