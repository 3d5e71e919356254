/*
 * Marker interface that adds no members to TrackedSinkBase.
 */
package app.track;

public interface TrackedSink extends TrackedSinkBase {
}
