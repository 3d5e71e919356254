package helper;

/**
 * A view or screen that re-applies its skin-dependent resources when the skin changes.
 */
public interface SkinSupportable {
    void applySkin();
}
