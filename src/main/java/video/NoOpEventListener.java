/*
 * Implements every PlayerEvents method with an empty body that ignores its arguments. Subclasses
 * override only the events they care about and silently drop the rest.
 */
package video;

/**
 * Default no-op event listener
 * 这是一个"空适配器"，让使用者可以只关注自己需要的事件，而不需要实现所有接口方法
 */
public class NoOpEventListener implements PlayerEvents {
    @Override public void onBufferUpdate(Object... objectNewValue) {}
    @Override public void onSeek(Object... objectNewValue) {}
    @Override public void onError(Object... objectNewValue) {}
    @Override public void onInfo(Object... objectNewValue) {}
    @Override public void onRenderStart(Object... objectNewValue) {}
    @Override public void onStateChanged(Object... objectNewValue) {}
    @Override public void onRelease(Object... objectNewValue) {}
}
