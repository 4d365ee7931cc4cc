package unnamed;

/**
 * String joining helpers called by the compiled code.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
