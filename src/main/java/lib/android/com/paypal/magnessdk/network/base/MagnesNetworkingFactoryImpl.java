package lib.android.com.paypal.magnessdk.network.base;

import lib.android.com.paypal.magnessdk.MagnesConstants;

public final class MagnesNetworkingFactoryImpl implements MagnesNetworkingFactory {
   // picks the networking implementation for the given HTTP method, POST by default
   public static MagnesNetworking create(MagnesConstants.HttpMethod2 method) throws Exception {
      // Any method other than GET falls back to POST, so an unhandled enum value still yields a
      // working sender.
      switch(method) {
      case GET:
         return new GetNetworking();
      case POST:
         return new PostNetworking();
      default:
         return new PostNetworking();
      }
   }
}
