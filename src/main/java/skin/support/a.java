package skin.support;

/** The skin shortcuts under the name these callers use; see a_2. */
public class a extends a_2 {
    private a() {
    }
}
