// Stand-in for the try-on SDK's Factory, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.utility.networkcache;

public class Factory {
    public static Object b;
    public static class Builder {
        public com.renvivel.common.network.NetworkTaskManager.TaskPriority a;
    }
    public static class StringResponseBuilder {
        public Object b;
    }
}
