/*
 * Gson TypeToken subclass that records JewelryLookResponse as the type the converter deserializes
 * the body into.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.google.gson.reflect.TypeToken;

class JewelryLookTypeToken extends TypeToken<JewelryLookResponse> {

  public JewelryLookTypeToken() {}

}
