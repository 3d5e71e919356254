/*
 * Called by ObserverRegistry with the registry itself and the optional argument of the
 * notification.
 */
package observer;

public interface ObserverCallback
{
    void onObserverNotified(final ObserverRegistry p0, final Object p1);
}
