/*
 * ActionQueueParser creates one of these for each list fragment whose Source tag reads iHeartRadio
 * and takes the item that parse2 returns. The SAX callbacks share two fields: startElement stores
 * the open tag name in currentElement, characters appends chunks for the listed tags to
 * textBuffer, and endElement moves the buffer into the PlayQueueItem in result and replaces it.
 * Name is not among the handled tags; ActionQueueParser sets it afterwards from the fragment with
 * a regex.
 */
package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.StringPlayQueueParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for one iHeartRadio list fragment, which fills a PlayQueueItem. It also collects
 * text for PresetName and PresetKey; endElement does not assign those two and discards their
 * text.
 */
public class IHeartRadioQueueParser extends StringPlayQueueParser {

	/**
	 * Last opened tag name, kept after its end tag, so whitespace between elements is appended
	 * under it.
	 */
	String currentElement = null;
	/**
	 * One buffer for every tag; null until the first listed text chunk, then always a
	 * StringBuffer, because every reset below replaces it with a new empty one.
	 */
	StringBuffer textBuffer = null;

	/**
	 * The callbacks cast result to PlayQueueItem, so this assignment must be in place before
	 * parsing starts.
	 */
	public IHeartRadioQueueParser(String data) {
		super(data);
		result = new PlayQueueItem();
	}

	/**
	 * Chunks are appended, since SAX can split one element's text across several calls; turning
	 * the text into a field waits for endElement.
	 */
	@Override
	public void characters(char[] buffer, int start, int length)
			throws SAXException {
		// The base handler gets every chunk first, whether or not the tag is listed below.
		super.characters(buffer, start, length);

		// Tags outside this list, Name included, add nothing, though whitespace right after a
		// listed tag still lands here under that tag's name.
		if (currentElement != null) {
			String value = new String(buffer, start, length);
			if (currentElement.equals("PresetName")) {
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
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
			} else if(currentElement.equals("SearchUrl")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("Login_username")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("StationID")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("Group_name")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("SrcParent")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("AutoGenerate")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("StationLimit")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("MarkSearch")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("Quality")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("UpdateTime")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("LastPlayIndex")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("RealIndex")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("TrackNumber")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}else if(currentElement.equals("SwitchPageMode")){
				if (textBuffer == null) {
					textBuffer = new StringBuffer();
				}
				textBuffer.append(value);
			}
		}
	}

	/**
	 * Only delegates to the base handler; each field is already stored when its own end tag
	 * arrives.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (name != null) {
			// Each value is trimmed here. Text that came from unassigned tags, such as PresetName,
			// is discarded so it does not reach the next assigned field.
			if (name.equals("Source")) {
				// Example: <PresetKey>3</PresetKey>, a newline, then <Source> iHeartRadio
				// </Source> buffers "3", clears it at the PresetKey end, gets the newline under
				// PresetKey, then " iHeartRadio ", so Source becomes "iHeartRadio" after trim.
				if (textBuffer != null) {
					((PlayQueueItem) result).Source = textBuffer.toString()
							.trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("PressType")) {
				// Without any buffered text the branch is skipped and the field keeps whatever
				// PlayQueueItem starts with.
				if (textBuffer != null) {
					((PlayQueueItem) result).PressType = textBuffer
							.toString().trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("Volume")) {
				if (textBuffer != null) {
					((PlayQueueItem) result).volume = textBuffer
							.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("SearchUrl")){
				if (textBuffer != null) {
					((PlayQueueItem) result).SearchUrl =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("Login_username")){
				if (textBuffer != null) {
					((PlayQueueItem) result).loginUsername =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("StationID")){
				if (textBuffer != null) {
					((PlayQueueItem) result).stationId =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("Group_name")){
				if (textBuffer != null) {
					((PlayQueueItem) result).groupName =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("SrcParent")){
				if (textBuffer != null) {
					((PlayQueueItem) result).SrcParent =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("AutoGenerate")){
				if (textBuffer != null) {
					((PlayQueueItem) result).autoGenerate =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("StationLimit")){
				if (textBuffer != null) {
					((PlayQueueItem) result).stationLimit =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("MarkSearch")){
				if (textBuffer != null) {
					((PlayQueueItem) result).markSearch =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("Quality")){
				if (textBuffer != null) {
					((PlayQueueItem) result).Quality =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("UpdateTime")){
				if (textBuffer != null) {
					((PlayQueueItem) result).UpdateTime =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("LastPlayIndex")){
				if (textBuffer != null) {
					((PlayQueueItem) result).LastPlayIndex =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("RealIndex")){
				if (textBuffer != null) {
					((PlayQueueItem) result).realIndex =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("TrackNumber")){
				if (textBuffer != null) {
					((PlayQueueItem) result).TrackNumber =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("SwitchPageMode")){
				if (textBuffer != null) {
					((PlayQueueItem) result).switchPageMode =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("PresetName") || name.equals("PresetKey")){
				textBuffer = new StringBuffer();
			}
		}
	}

	/**
	 * Matches use the qualified name passed third, so a namespace prefix keeps every branch from
	 * matching.
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, name, atts);
		currentElement = name;
	}
	 



}
