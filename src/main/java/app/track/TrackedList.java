/*
 * An ArrayList of TrackedItem whose Object-typed contains, indexOf, lastIndexOf and remove first
 * check the argument's type. An argument that is not a TrackedItem gets false or -1 without the
 * list being searched. Because instanceof is false for null, this also covers null, even if the
 * list holds a null element. A TrackedItem is forwarded to a typed helper that calls the ArrayList
 * version, and size goes through sizeInternal.
 */
package app.track;

import java.util.ArrayList;

/**
 * 埋点集合
 */
public final class TrackedList extends ArrayList<TrackedItem> implements TrackedCollection {

    public TrackedList(int initialCapacity) {
        super(initialCapacity);
    }

    public boolean containsItem(TrackedItem trackedItem) {
        return super.contains(trackedItem);
    }

    @Override
    public final boolean contains(Object trackedItem) {
        if (trackedItem instanceof TrackedItem) {
            return containsItem((TrackedItem) trackedItem);
        } else {
            return false;
        }
    }

    public int sizeInternal() {
        return super.size();
    }

    public int indexOfItem(TrackedItem trackItem) {
        return super.indexOf(trackItem);
    }

    public int lastIndexOfItem(TrackedItem trackItem) {
        return super.lastIndexOf(trackItem);
    }

    @Override
    public final int indexOf(Object trackItem) {
        if (trackItem instanceof TrackedItem) {
            return indexOfItem((TrackedItem) trackItem);
        } else {
            return -1;
        }
    }

    public boolean removeItem(TrackedItem trackItem) {
        return super.remove(trackItem);
    }

    @Override
    public final int lastIndexOf(Object trackItem) {
        if (trackItem instanceof TrackedItem) {
            return lastIndexOfItem((TrackedItem) trackItem);
        } else {
            return -1;
        }
    }

    @Override
    public final boolean remove(Object trackItem) {
        // An Integer passed here is not a TrackedItem and so returns false; removal by position
        // goes through the separate remove(int) overload.
        if (trackItem instanceof TrackedItem) {
            return removeItem((TrackedItem) trackItem);
        } else {
            return false;
        }
    }

    @Override
    public final int size() {
        // Calls sizeInternal, which uses super.size(), so the final override does not recurse into
        // itself.
        return sizeInternal();
    }
}
