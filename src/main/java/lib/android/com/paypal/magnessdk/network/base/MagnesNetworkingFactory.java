/*
 * Marker type implemented by the factory that picks a MagnesNetworking by HTTP method.
 */
package lib.android.com.paypal.magnessdk.network.base;

public interface MagnesNetworkingFactory {
}
