/*
 * Thin static aliases that hand XML text to PlayQueueXmlCodec.encode and PlayQueueXmlCodec.decode.
 */
package com.android.wiimu.utils;

import com.android.wiimu.model.cling_callback.playqueue.xml.PlayQueueXmlCodec;

public class XmlEncodeUtils {
	public static String Encode(String xml){
		return PlayQueueXmlCodec.encode(xml);
	}
	
	public static String Decode(String xml){
		return PlayQueueXmlCodec.decode(xml);
	}
}
