/*
 * Gson TypeToken subclass that tells the converter to produce a NailLookResponse.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.google.gson.reflect.TypeToken;

class NailLookTypeToken extends TypeToken<NailLookResponse> {

  public NailLookTypeToken() {}

}
