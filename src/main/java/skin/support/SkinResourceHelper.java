package skin.support;

/** The skin's colours, for callers that name this helper; see a_2. */
public class SkinResourceHelper extends a_2 {
    private SkinResourceHelper() {
    }

    public static int getColor(int colorRes) {
        return b(colorRes);
    }
}
