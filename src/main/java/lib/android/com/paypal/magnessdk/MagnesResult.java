package lib.android.com.paypal.magnessdk;

import org.json.JSONObject;

/**
 * The Magnes result.
 */
public final class MagnesResult {

   /**
    * Both fields are public and never set by a constructor, so each stays null until the code
    * building the result assigns it.
    */
   public String paypalClientMetaDataId;
   public JSONObject deviceInfo;

    /**
     * Return the JSONObject containing the device information.
     * */
   public JSONObject getDeviceInfo() {
        return this.deviceInfo;
   }

    /**
     * Return the PayPal client metadata id.
     * */
   public String getPaypalClientMetaDataId() {
       return this.paypalClientMetaDataId;
    }
}
