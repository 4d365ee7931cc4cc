/*
 * Holds one UPnP service flag, which callers read through isUpnpService and set only through the
 * nested Builder. The Builder defaults the flag to true when setUpnpService is never called.
 */
package com.android.wiimu.config;

public class ZentaliaConfiguration {
    private boolean bUpnpService;


    public boolean isUpnpService() {
        return bUpnpService;
    }

    /**
     * The constructor is private, so Builder.build() is the only way to create an instance.
     */
    private ZentaliaConfiguration(boolean bUpnpService) {
        this.bUpnpService = bUpnpService;
    }

    public static class Builder {
        private boolean bUpnpService = true;

        public Builder setUpnpService(boolean bUpnpService) {
            this.bUpnpService = bUpnpService;
            // Returning the builder lets setter calls chain straight into build().
            return this;
        }

        public ZentaliaConfiguration build() {
            return new ZentaliaConfiguration(bUpnpService);
        }
    }
}
