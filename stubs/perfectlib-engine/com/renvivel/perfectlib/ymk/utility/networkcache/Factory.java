// Stand-in for the try-on SDK's network-cache request factory, which the tree does not hold: requests are not sent; their Single fails with an UnsupportedOperationException.
package com.renvivel.perfectlib.ymk.utility.networkcache;

public class Factory {
    public static io.reactivex.internal.schedulers.ExecutorScheduler b;
    public static class Builder<T> {
        public com.renvivel.common.network.NetworkTaskManager.TaskPriority a;
        public com.renvivel.common.network.NetworkTaskManager.TaskPriority priority;
        public io.reactivex.internal.operators.single.SingleDefer<T> build() { return new io.reactivex.internal.operators.single.SingleDefer<>(() -> io.reactivex.Single.<T>error(new UnsupportedOperationException("the SDK network cache factory is not in this tree"))); }
        public io.reactivex.internal.operators.single.SingleDefer<T> build(com.renvivel.common.network.RequestTask.Builder<?> request) { return build(); }
        public io.reactivex.internal.operators.single.SingleDefer<T> requestResponse(com.renvivel.common.network.RequestTask.Builder<?> request) { return build(request); }
        public io.reactivex.internal.operators.single.SingleDefer<T> requestResult(com.renvivel.common.network.RequestTask.Builder<?> request) { return build(request); }
    }
    // A request of a full URL (b) with the given method, answered as a string.
    public static class StringResponseBuilder extends Builder<String> {
        public java.lang.String b;
        public com.renvivel.common.network.RequestTask.RequestMethod method;
        public StringResponseBuilder(java.lang.String url, com.renvivel.common.network.RequestTask.RequestMethod method) { this.b = url; this.method = method; }
        public StringResponseBuilder() { }
    }
}
