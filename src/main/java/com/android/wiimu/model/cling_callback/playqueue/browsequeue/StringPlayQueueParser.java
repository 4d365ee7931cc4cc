/*
 * Runs a SAX parse of xmlText with this object as the handler and returns whatever result the
 * subclass callbacks filled in.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class StringPlayQueueParser extends PlayQueueParser {

	public StringPlayQueueParser(String xmlText) {
		super(xmlText);
	}

	@Override
	public  SourceItemBase parse2() {
			
		try {
			// Any failure, including a null xmlText or malformed XML, is printed and turns into a
			// null return, which PlayListParser.parse skips.
			ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xmlText.getBytes("utf-8")); 
	        if (tInputStringStream != null) {      
	            SAXParserFactory tSPF = SAXParserFactory.newInstance();   
	            // keep external entities from being resolved while parsing
	            try {
	                // If the factory rejects either feature, the exception is swallowed and
	                // parsing goes ahead with the factory's defaults.
	                tSPF.setFeature("http://xml.org/sax/features/external-general-entities", false);
	                tSPF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            } catch (Exception ignored) {
	            }
	            SAXParser tSP;
				tSP = tSPF.newSAXParser();
				tSP.parse(tInputStringStream, this); 
	            tInputStringStream.close();      
	        }
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return result;
	}

}
