package app.track;

/**
 * 带视图的跟踪组
 */
public interface TrackedGroupView extends TrackedGroup {
}
