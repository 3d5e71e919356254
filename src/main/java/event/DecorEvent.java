package event;

/**
 * Posted after decor was bought, worn or taken off, so that the screens showing it reload. Each
 * flag tells which kind of decor changed.
 */
public class DecorEvent {
    /** The decor center list must reload. */
    public boolean refreshDecor;
    public boolean avatarDecorChanged;
    public boolean avatarFrameChanged;
    public boolean chatDecorChanged;
    public boolean suitChanged;
    public boolean lottieChanged;
    public boolean skinChanged;
    public boolean skinRemoved;
    public boolean seekBarChanged;
    public boolean progressBarRemoved;
    /** Danmaku style bound to the worn suit, 0 when none. */
    public long dramaDanmakuId;
}
