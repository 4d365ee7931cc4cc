/*
 * Fills the ClearFocusAction held in the inherited result field from SAX callbacks over a fixed
 * set of tags. startElement records the open tag name in currentElement, characters appends text
 * to the shared textBuffer while that name is a listed tag, and endElement copies the trimmed
 * buffer into the matching field and starts a fresh buffer. The callbacks depend on that start,
 * text, end order and on one buffer serving every tag, so stray text can carry into the next field
 * until trim removes it.
 */
package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.StringPlayQueueParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DefaultQueueParser extends StringPlayQueueParser {

	/**
	 * Qualified name of the most recently started element; it is not cleared when that element
	 * ends, so text between a closing tag and the next opening tag is still filed under the old
	 * name.
	 */
	String currentElement = null;
	/**
	 * This buffer is shared across fields and created lazily. It is reset when an assigned
	 * field, PresetName or PresetKey ends.
	 */
	StringBuffer textBuffer = null;

	/**
	 * Every callback casts result to ClearFocusAction, so it must hold one before parsing or those
	 * casts throw ClassCastException.
	 */
	public DefaultQueueParser(String data) {
		super(data);
		result = new ClearFocusAction();
	}

	/**
	 * SAX may deliver one element's text in several chunks, so each chunk is appended rather than
	 * assigned; text of tags not listed here, such as Name, is never buffered.
	 */
	@Override
	public void characters(char[] buffer, int start, int length)
			throws SAXException {

		// The base handler receives every chunk first, whether or not the tag is listed below.
		super.characters(buffer, start, length);

		// Because currentElement survives the end tag, in <Source>x</Source> then a newline then
		// <Volume>5</Volume>, the newline is appended after the Source reset, so the Volume buffer
		// holds a newline plus "5" and trim turns it into "5".
		if (currentElement != null) {
			String value = new String(buffer, start, length);
			// PresetName and PresetKey text is collected but not assigned in endElement; it is
			// discarded when its element ends.
			if (currentElement.equals("PresetName")) {
				// The buffer is created on the first listed chunk only; later tags reuse the new
				// buffer that endElement swaps in.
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
	 * Adds nothing to the base handler; each field was already stored when its own end tag
	 * arrived.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Each listed tag copies the trimmed buffer into its ClearFocusAction field and starts a fresh
	 * buffer; a tag not listed leaves the buffer as is, so any text it holds carries into the next
	 * listed field.
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		if (name != null) {
			if (name.equals("Source")) {
				// A null buffer means no listed text has arrived yet, so the field keeps its
				// ClearFocusAction default; after any reset the buffer is empty instead, so an
				// empty tag then stores "".
				if (textBuffer != null) {
					((ClearFocusAction) result).Source = textBuffer.toString()
							.trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("PresetName") || name.equals("PresetKey")) {
				if (textBuffer != null) {
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("PressType")) {
				if (textBuffer != null) {
					((ClearFocusAction) result).PressType = textBuffer.toString()
							.trim();
					textBuffer = new StringBuffer();
				}
			} else if (name.equals("Volume")) {
				if (textBuffer != null) {
					((ClearFocusAction) result).volume = textBuffer.toString()
							.trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("SearchUrl")){
				if (textBuffer != null) {
					((ClearFocusAction) result).SearchUrl =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("Login_username")){
				if (textBuffer != null) {
					((ClearFocusAction) result).loginUsername =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("StationID")){
				if (textBuffer != null) {
					((ClearFocusAction) result).stationId =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("Group_name")){
				if (textBuffer != null) {
					((ClearFocusAction) result).groupName =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("SrcParent")){
				if (textBuffer != null) {
					((ClearFocusAction) result).SrcParent =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("AutoGenerate")){
				if (textBuffer != null) {
					((ClearFocusAction) result).autoGenerate =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("StationLimit")){
				if (textBuffer != null) {
					((ClearFocusAction) result).stationLimit =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("MarkSearch")){
				if (textBuffer != null) {
					((ClearFocusAction) result).markSearch =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("Quality")){
				if (textBuffer != null) {
					((ClearFocusAction) result).Quality =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("UpdateTime")){
				if (textBuffer != null) {
					((ClearFocusAction) result).UpdateTime =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("LastPlayIndex")){
				if (textBuffer != null) {
					((ClearFocusAction) result).LastPlayIndex =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("RealIndex")){
				if (textBuffer != null) {
					((ClearFocusAction) result).realIndex =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("TrackNumber")){
				if (textBuffer != null) {
					((ClearFocusAction) result).TrackNumber =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}else if(name.equals("SwitchPageMode")){
				if (textBuffer != null) {
					((ClearFocusAction) result).switchPageMode =textBuffer.toString().trim();
					textBuffer = new StringBuffer();
				}
			}
		}
	}

	/**
	 * name is the qualified name, so a prefixed tag such as ns:Source matches no branch in
	 * characters or endElement.
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, name, atts);

		currentElement = name;
	}

}
