/*
 * Gson TypeToken subclass naming LookResponse as the type the look converter decodes into.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.google.gson.reflect.TypeToken;

class LookTypeToken extends TypeToken<LookResponse> {

  public LookTypeToken() {}

}
