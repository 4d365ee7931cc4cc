// Stand-in for the try-on SDK's Factory, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.utility.networkcache;

public class Factory {
    public static io.reactivex.internal.schedulers.ExecutorScheduler b;
    public static class Builder {
        public com.renvivel.common.network.NetworkTaskManager.TaskPriority a;
        public io.reactivex.Single build() { return null; }
        public Object priority;
        public io.reactivex.Single build(com.renvivel.common.network.RequestTask.Builder p0) { return null; }
        public Object requestResponse(com.renvivel.common.network.RequestTask.Builder p0) { return null; }
        public Object requestResult(com.renvivel.common.network.RequestTask.Builder p0) { return null; }
    }
    public static class StringResponseBuilder {
        public java.lang.String b;
        public StringResponseBuilder(java.lang.String p0, com.renvivel.common.network.RequestTask.RequestMethod p1) { }
        public StringResponseBuilder() { }
        public io.reactivex.Single build() { return null; }
    }
}
