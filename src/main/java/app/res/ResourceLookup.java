package app.res;

/**
 * Finds a resource id of the app's R by type and name at run time, for the R-alias classes'
 * names whose resource the build did not hold when the alias was written. 0 (or an empty array)
 * when the app has no such resource.
 */
public final class ResourceLookup {

    private static final String R_CLASS = "com.belvazo.novels.R$";

    private ResourceLookup() {
    }

    public static int id(String type, String name) {
        Object value = field(type, name);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static int[] ids(String name) {
        Object value = field("styleable", name);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    private static Object field(String type, String name) {
        try {
            return Class.forName(R_CLASS + type).getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
