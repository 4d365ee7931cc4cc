/*
 * Fills a SourceItemTtpod from queue XML through SAX callbacks. startElement records the tag name,
 * characters buffers the text of seven recognised base fields, and endElement stores the trimmed
 * buffer into result and starts a new one. Unlike the Pandora handler, it has no ListName, login,
 * station or PicUrl handling.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.ttpod;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.StringPlayQueueParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TtpodSaxHandler extends StringPlayQueueParser 
{
	/**
	 * The last opened tag, never cleared when a tag closes, so whitespace between elements is
	 * buffered under the previous name and later removed by trim.
	 */
	String currentElement = null ;
	/**
	 * Created on the first recognised text and replaced with an empty buffer after each stored
	 * field. It is shared by all fields.
	 */
	StringBuffer textBuffer = null;
	
	public TtpodSaxHandler(String queueString) 
	{
		super(queueString);
		// result is set here so endElement can write fields without a null check.
		this.result=new SourceItemTtpod();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException 
	{
		super.characters(ch, start, length);
		if(currentElement!=null)
		{
			// Text split across several calls is joined by appending each piece.
			String temp= new String(ch, start, length);
			
			if(currentElement.equals("Name"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("ListInfo"))
			{
				//nothing
			}	
			else if(currentElement.equals("Source"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("SearchUrl"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("Quality"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("UpdateTime"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("LastPlayIndex"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("TrackNumber"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}	
		}
	}

	@Override
	public void endDocument() throws SAXException 
	{
		super.endDocument();
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException 
	{
		super.endElement(namespaceURI, localName, qName);
		if(qName!=null)
		{
			if(qName.equals("Name"))
			{
				if(textBuffer!=null)
				{
					// The trimmed text overwrites Name, so a later Name element replaces an
					// earlier one.
					result.Name=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("ListInfo"))
			{
				
			}
			else if(qName.equals("Source"))
			{
				if(textBuffer!=null)
				{
					result.Source=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("SearchUrl"))
			{
				if(textBuffer!=null)
				{
					result.SearchUrl=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("Quality"))
			{
				if(textBuffer!=null)
				{
					result.Quality=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("UpdateTime"))
			{
				if(textBuffer!=null)
				{
					result.UpdateTime=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}	
			}
			else if(qName.equals("LastPlayIndex"))
			{
				if(textBuffer!=null)
				{
					result.LastPlayIndex=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("TrackNumber"))
			{
				if(textBuffer!=null)
				{
					result.TrackNumber=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}	
		}

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException 
	{
		super.startElement(namespaceURI, localName, qName, atts);
		
		// Set for every tag; an unlisted tag stops buffering until a recognised one opens.
		currentElement=qName;
	}
}
