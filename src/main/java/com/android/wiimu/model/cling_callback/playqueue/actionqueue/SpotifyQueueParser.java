/*
 * Fills a VolumeQueueItem from a fragment that ActionQueueParser found with a SPOTIFY source,
 * handling five tags only: PresetName, PresetKey, Source, PressType and Volume. startElement
 * records the open tag, characters appends listed text to the shared textBuffer, and endElement
 * stores the trimmed text in the matching field and resets the buffer. Unlike the iHeartRadio
 * handler, PresetName and PresetKey are stored here, with PresetName passed through
 * PlayQueueXmlCodec.decode.
 */
package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.StringPlayQueueParser;
import com.android.wiimu.model.cling_callback.playqueue.xml.PlayQueueXmlCodec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SpotifyQueueParser extends StringPlayQueueParser {

	/**
	 * Kept after the end tag, so whitespace that follows a tag is buffered under its name and
	 * later removed by trim.
	 */
	String currentElement = null;
	StringBuffer textBuffer = null;

	public SpotifyQueueParser(String data) {
		super(data);
		// Every endElement branch casts result to VolumeQueueItem, whose volume stays "0" unless
		// Volume text is buffered.
		result = new VolumeQueueItem();
	}

	@Override
	public void characters(char[] buffer, int start, int length)
			throws SAXException {
		super.characters(buffer, start, length);

		if (currentElement != null) {
			String value = new String(buffer, start, length);
			if (currentElement.equals("PresetName")) {
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				// PresetName is collected raw here and decoded once as a whole in endElement, so
				// an escape sequence cut across two chunks is still handled.
				textBuffer.append(value);
			} else if (currentElement.equals("Source")) {
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			} else if (currentElement.equals("PresetKey")) {
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			} else if (currentElement.equals("PressType")) {
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			} else if (currentElement.equals("Volume")) {
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (name != null) {
			if (name.equals("PresetName")) {
				// Decoding happens after trim, so spaces or newlines around the encoded name never
				// reach the codec.
				if (textBuffer != null) {
					((VolumeQueueItem) result).PresetName = PlayQueueXmlCodec
							.decode(textBuffer.toString().trim());
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("PresetKey")) {
				if (textBuffer != null) {
					((VolumeQueueItem) result).PresetKey = textBuffer
							.toString().trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("Source")) {
				if (textBuffer != null) {
					((VolumeQueueItem) result).Source = textBuffer
							.toString().trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("PressType")) {
				if (textBuffer != null) {
					((VolumeQueueItem) result).PressType = textBuffer
							.toString().trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("Volume")) {
				// Example: <Volume> 25 </Volume> stores "25" as a string; an empty Volume tag
				// after a reset stores "", not "0".
				if (textBuffer != null) {
					((VolumeQueueItem) result).volume = textBuffer
							.toString().trim();
					textBuffer = new StringBuffer();
				}
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, name, atts);
		currentElement = name;
	}

}
