/*
 * Single-method interface reporting whether an implementation is ready.
 */
package playback2;

/**
 * 准备状态检查接口
 */
public interface ReadyCheck {
    boolean isReady();
}
