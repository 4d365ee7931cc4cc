// Stand-in for an R8-outlined list helper of the try-on SDK, which the tree does not hold: pick(list, n) is the n-th
// element from the end (n = 1: the last), the one MakeupCamInternal takes of a look's lipstick effects.
package unnamed;

import java.util.List;

public final class ListOutlines {
    private ListOutlines() {
    }

    public static Object pick(List list, int n) {
        return list.get(list.size() - n);
    }
}
