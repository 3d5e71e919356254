/*
 * Thread-safe observer list. Registration methods lock on the registry, while notification copies
 * the list under the lock and calls each callback without holding it.
 */
package observer;

import java.util.ArrayList;

public class ObserverRegistry
{
    private final ArrayList<ObserverCallback> observers;
    
    public ObserverRegistry() {
        this.observers = new ArrayList<ObserverCallback>();
    }
    
    public synchronized void addObserver(final ObserverCallback observer) {
        // Null observers are rejected, and adding the same observer again is ignored, so each
        // observer is notified once per round.
        if (observer == null) {
            throw new NullPointerException();
        }
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }
    
    public synchronized int getObserverCount() {
        return this.observers.size();
    }
    
    public synchronized void removeObserver(final ObserverCallback observer) {
        this.observers.remove(observer);
    }
    
    public synchronized void clearObservers() {
        this.observers.clear();
    }
    
    public void notifyObservers() {
        this.notifyAllWith(null);
    }
    
    public void notifyAllWith(final Object options) {
        final ObserverCallback[] array;
        synchronized (this) {
            final ArrayList<ObserverCallback> observers = this.observers;
            // Working on this copy lets callbacks add or remove observers during notification
            // without changing the current round.
            array = observers.toArray(new ObserverCallback[observers.size()]);
        }
        // Callbacks run outside the lock, most recently added first.
        for (int i = array.length - 1; i >= 0; --i) {
            array[i].onObserverNotified(this, options);
        }
    }
}
