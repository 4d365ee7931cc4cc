/*
 * Supplies per-request query fragments and a signature header for outgoing requests. getTokenFor
 * fixes sessionId from the first request time, counts requests in sessionIdIdx, and classifies the
 * user from the last-seen time in the UMAExtraData preferences, overwriting it on each call.
 * applyHeaders signs the body with the key from PrivateKeyLoader. The other getters return the
 * constant vendor fragment or the current counters as text.
 */
package com.renvivel.uma;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.Signature;

import com.renvivel.uma.internal.RequestInfo;

final class SessionParams implements RequestInfo {
  // data members
  public final Context context;
  public final String vendorInfo;
  /**
   * -1 until the first getTokenFor call, then that call's time in seconds, e.g. 12,345 ms gives
   * 12.
   */
  public long sessionId = -1L;
  /**
   * Starts at -1 so the first getTokenFor call raises it to 0.
   */
  public int sessionIdIdx = -1;

  public SessionParams(Context context) throws UnsupportedEncodingException {
    this.context = context.getApplicationContext();

    // no vendor info is set, so the parameter stays empty
    String vendorInfo = null;
    if (!TextUtils.isEmpty(vendorInfo)) {
      vendorInfo = "&vendor_info=" + URLEncoder.encode(vendorInfo, "UTF-8");
    } else {
      vendorInfo = "";
    }
    this.vendorInfo = vendorInfo;
  }

  @Override
  public final String getToken() {
    return this.vendorInfo;
  }

  @Override
  public final String getTokenFor(long pRequestTime) {
    Context context = this.context;
    try {
      if (this.sessionId < 0) {
        this.sessionId = pRequestTime / 1000;
      }
      ++sessionIdIdx;
      String sessionIdParam = "&session_id=" + this.sessionId;
      String sessionIdIdxParam = "&session_id_idx=" + this.sessionIdIdx;
      String lastSeenParams;
      // No stored time marks a new user; the finally block writes the current time whatever branch
      // runs.
      if (!context.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE).contains("LAST_SEEN_EPOCH_MS")) {
        lastSeenParams = "&new_user=1&qmwd_active_user=" + LineClickCallback.NEW_USER_ACTIVE_TYPE;
      } else {
        long lastSeenTime = context.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE).getLong("LAST_SEEN_EPOCH_MS", Long.MIN_VALUE);
        // A request time earlier than the stored one omits the active-user fragment, yet the
        // finally still stores the earlier time.
        if (pRequestTime < lastSeenTime) {
          UmaGlobals.logger.warn("UMAExtraData", "The seen time is in the future. System clock has been adjusted to past?");
          lastSeenParams = "";
        } else {
          lastSeenParams = "&qmwd_active_user=" + LineClickCallback.activeUserType(pRequestTime, lastSeenTime);
        }
      }
      // e.g. a new user's first call at 12,345 ms returns the new-user fragment followed by
      // &session_id=12&session_id_idx=0.
      return lastSeenParams + sessionIdParam + sessionIdIdxParam;
    } finally {
      context.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE).edit().putLong("LAST_SEEN_EPOCH_MS", pRequestTime).apply();
    }
  }

  @Override
  public final void applyHeaders(String content, URLConnection conn) {
    PrivateKeyLoader loader = PrivateKeyLoader.SignerHolder.INSTANCE;
    // A key that failed to load leaves the request unsigned rather than failing it.
    if (loader == null) {
        return;
    }
    try {
        byte[] bytes = content.getBytes("UTF-8");
        PrivateKey privKey = loader.privateKey;
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(privKey);
        signer.update(bytes);
        // The SHA256withRSA signature over the UTF-8 body is sent as single-line Base64 in UMA-H;
        // any failure is logged and the header is skipped.
        String base64 = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        conn.setRequestProperty("UMA-H", base64);
    } catch (Throwable e) {
        UmaGlobals.logger.error("UMAExtraData", "", e);
    }
  }

  @Override
  public final String getUserAgent() {
      // Reads the counters without advancing them, matching the last getTokenFor result; before
      // any call both show -1.
      return "&session_id=" + this.sessionId + "&session_id_idx=" + this.sessionIdIdx;
  }

  @Override
  public final String getLocale() {
      return "" + this.sessionId;
  }

  @Override
  public final String getAppVersion() {
      return "" + this.sessionIdIdx;
  }
}
