// Stand-in for the try-on SDK's outlined string-joining helper, which the tree does not hold: its
// callers join their pieces in argument order (the StringBuilder forms append to the builder given).
package unnamed;

public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatStrings(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }
}
