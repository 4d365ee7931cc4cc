/*
 * Creates process-wide singletons lazily with the holder-class idiom. Each instance is built when
 * its holder class is first loaded, which the JVM does only once and in a thread-safe way.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;

public abstract class NetworkTaskManagerHolder {

    public static SdkInitHandler getInitDomainHandler() {
        return InitDomainHandlerHolder.instance;
    }

    public abstract static class InitDomainHandlerHolder {

        public static final SdkInitHandler instance = new SdkInitHandler();

    }

    public abstract static class ManagerHolder {

        /**
         * Building this field calls getInitDomainHandler, so the manager always gets the same
         * handler instance that getInitDomainHandler returns.
         */
        public static final NetworkTaskManager instance = new NetworkTaskManager(getInitDomainHandler());

    }

    public static NetworkTaskManager get() {
        return ManagerHolder.instance;
    }
}
