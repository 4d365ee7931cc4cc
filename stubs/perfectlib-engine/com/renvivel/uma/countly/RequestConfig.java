// Stand-in for the try-on SDK's Countly HTTP client settings, which the tree does not hold; no
// request is sent, so it holds nothing.
package com.renvivel.uma.countly;

final class RequestConfig {
}
