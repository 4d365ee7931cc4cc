/*
 * Gson TypeToken subclass naming TaggingResponse as the decode target for TaggingFetcher.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.tagging.TaggingResponse;
import com.google.gson.reflect.TypeToken;

class TaggingTypeToken extends TypeToken<TaggingResponse> {

  public TaggingTypeToken() {}

}
