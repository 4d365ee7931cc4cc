// Stand-in for the try-on SDK's outlined log-prefix helper, which the tree does not hold: it starts
// a builder with the prefix, the request id and the text that follows, for the caller to extend.
package unnamed;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder prefixed(int requestId, String prefix, String suffix) {
        return new StringBuilder(prefix).append(requestId).append(suffix);
    }
}
