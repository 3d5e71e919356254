package app.track;

/**
 * 带视图的跟踪元素
 */
public interface TrackedEntryView extends TrackedEntry {
}
