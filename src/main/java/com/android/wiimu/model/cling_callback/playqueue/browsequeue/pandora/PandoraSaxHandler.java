/*
 * Fills one SourceItemPandora from queue XML through SAX callbacks. startElement records the name
 * of the tag just opened. characters appends text to a shared buffer while that name is one of the
 * recognised fields. endElement copies the trimmed buffer into the matching field of result and
 * starts a new buffer. Tags that are not handled leave their fields at the defaults set in
 * SourceItemPandora.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.pandora;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.StringPlayQueueParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PandoraSaxHandler extends StringPlayQueueParser 
{
	/**
	 * Holds the last opened tag and is never cleared by endElement, so text between a closing tag
	 * and the next opening tag is still buffered under the previous name.
	 */
	String currentElement = null ;
	/**
	 * Shared by all fields: it is created on the first recognised text and replaced with an empty
	 * buffer each time a field is stored. It is not cleared when a tag opens, so whitespace
	 * gathered between elements arrives at the next field and is removed there by trim.
	 */
	StringBuffer textBuffer = null;
	
	public PandoraSaxHandler(String queueString) 
	{
		super(queueString);
		// result is created here as a SourceItemPandora, which is what lets PandoraParser and the
		// instanceof branches in endElement cast it.
		this.result=new SourceItemPandora();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException 
	{
		super.characters(ch, start, length);
		// Text that arrives before any startElement is ignored.
		if(currentElement!=null)
		{
			// A parser may deliver one element's text in several calls, so each piece is appended
			// rather than assigned.
			String temp= new String(ch, start, length);
			
			// Name and ListName both feed result.Name, so whichever of the two closes later sets
			// the value.
			if(currentElement.equals("Name"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("ListName"))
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
			else if(currentElement.equals("Http_proxy"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}			
			else if(currentElement.equals("Login_username"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("Login_password"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}
			else if(currentElement.equals("StationID"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}			
			else if(currentElement.equals("MarkSearch"))
			{
				if(textBuffer==null)
					textBuffer=new StringBuffer();
				textBuffer.append(temp);
			}			
			else if(currentElement.equals("PicUrl"))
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
		// Only delegates. Fields that never appeared in the XML keep their defaults.
		super.endDocument();
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException 
	{
		super.endElement(namespaceURI, localName, qName);
		if(qName!=null)
		{
			// If no recognised text has been seen yet the buffer is null and the field is left
			// untouched.
			if(qName.equals("Name"))
			{
				if(textBuffer!=null)
				{
					// trim removes the whitespace carried in from between elements. For example,
					// "\n  " left after </Source> plus "12" inside TrackNumber becomes "12".
					result.Name=textBuffer.toString().trim();
					// A fresh buffer is used rather than null, so the next text appends to an
					// empty buffer.
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("ListName"))
			{
				if(textBuffer!=null)
				{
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
			else if(qName.equals("Http_proxy"))
			{
				if(textBuffer!=null)
				{
					// The Pandora-only fields are set through a cast guarded by instanceof. If
					// result were another type the value would be dropped, but the buffer is still
					// reset.
					if(result instanceof SourceItemPandora)
						((SourceItemPandora)result).httpProxy=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}			
			else if(qName.equals("Login_username"))
			{
				if(textBuffer!=null)
				{
					if(result instanceof SourceItemPandora)
						((SourceItemPandora)result).loginUsername=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}
			}
			else if(qName.equals("Login_password"))
			{
				if(textBuffer!=null)
				{
					if(result instanceof SourceItemPandora)
						((SourceItemPandora)result).loginPassword=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}				
			}
			else if(qName.equals("StationID"))
			{
				if(textBuffer!=null)
				{
					if(result instanceof SourceItemPandora)
						((SourceItemPandora)result).stationId=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}				
			}			
			else if(qName.equals("MarkSearch"))
			{
				if(textBuffer!=null)
				{
					if(result instanceof SourceItemPandora)
						((SourceItemPandora)result).markSearch=textBuffer.toString().trim();
					textBuffer=new StringBuffer();
				}				
			}			
			else if(qName.equals("PicUrl"))
			{
				if(textBuffer!=null)
				{
					if(result instanceof SourceItemPandora)
						((SourceItemPandora)result).PicUrl=textBuffer.toString().trim();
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
		
		// Recorded for every tag, including unrecognised ones, which stops text collection until a
		// recognised tag opens.
		currentElement=qName;
	}
	
	

}
