/*
 * Fills a SourceItemDouban from one Douban list entry as SAX events arrive. startElement records
 * the open tag's name. characters appends text to a shared buffer while that name is one of the
 * known fields. endElement copies the trimmed buffer into the matching field and starts a fresh
 * buffer. Base fields go straight onto result, Douban-only fields through a cast; unknown tags are
 * ignored and a repeated tag overwrites the earlier value.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue.douban;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.StringPlayQueueParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DoubanItemParser extends StringPlayQueueParser {
	public DoubanItemParser(String xmlText) {
		super(xmlText);
		// result must be set here because parse2 in the base class returns it as is; each instance
		// therefore fills one item, and a second parse2 call would write into the same object.
		result = new SourceItemDouban();
	}
	/**
	 * Name of the most recent start tag; it is not cleared at an end tag, so text after a closing
	 * tag is still appended under that name.
	 */
	String currentElement =null;
	/**
	 * Text buffer shared by every field; it stays null until the first text of a known field
	 * arrives.
	 */
	StringBuffer sb=null;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several calls, so the text is appended rather than
		// assigned.
		if(currentElement!=null){
			String value = new String(ch, start, length); 
			// Example: for "<Name>Douban</Name>\n<Source>x</Source>", the newline after the
			// closing Name tag is appended while currentElement is still Name, so the buffer holds
			// "\nx" when Source ends; the trim in endElement removes the newline.
			if(currentElement.equals("Name")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Source")){
					if(sb==null){
						sb = new StringBuffer();
					}
					sb.append(value);
			}else if(currentElement.equals("SearchUrl")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("PicUrl")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Quality")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("UpdateTime")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("LastPlayIndex")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("TrackNumber")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Login_username")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Login_password")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("AutoGenerate")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("StationLimit")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("MarkSearch")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("StationID")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Description")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Group_name")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Collected")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("MaxTrackNumber")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("CurrentPage")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("TotalPages")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Tracks")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("Icon")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("UserID")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("LikeNum")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("BannedNum")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("PlayedNum")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("ProStatus")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}else if(currentElement.equals("ProExprieDate")){
				if(sb==null){
					sb = new StringBuffer();
				}
				sb.append(value);
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing runs at document end; result is already complete once endElement has handled the
		// last field.
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)throws SAXException {
		super.endElement(uri, localName, name);
		
		// A known tag stores the buffer only if text has arrived at least once; while the buffer
		// is still null, the field keeps its default empty string.
		if(name!=null){
			if(name.equals("Name")){
				if(sb!=null){
					result.Name = sb.toString().trim();
					// A new buffer keeps this value out of the next field; an empty tag met later,
					// such as <Quality></Quality>, then stores an empty string, or only trimmed
					// whitespace.
					sb = new StringBuffer();
				}
			}else if(name.equals("Source")){
				if(sb!=null){
					result.Source = sb.toString().trim();
					sb = new StringBuffer();
				}
			}else if(name.equals("SearchUrl")){
				if(sb!=null){
					result.SearchUrl = sb.toString().trim();
					sb = new StringBuffer();
				}
			}else if(name.equals("PicUrl")){
				if(sb!=null){
					// result is the SourceItemDouban made in the constructor, so this guard and
					// those below pass unless a subclass replaces result.
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).PicUrl = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Quality")){
				if(sb!=null){
					result.Quality = sb.toString().trim();
					sb = new StringBuffer();
				}
			}else if(name.equals("UpdateTime")){
				if(sb!=null){
					result.UpdateTime = sb.toString().trim();
					sb = new StringBuffer();
				}
			}else if(name.equals("LastPlayIndex")){
				if(sb!=null){
					result.LastPlayIndex = sb.toString().trim();
					sb = new StringBuffer();
				}
			}else if(name.equals("TrackNumber")){
				if(sb!=null){
					result.TrackNumber = sb.toString().trim();
					sb = new StringBuffer();
				}
			}else if(name.equals("Login_username")){
				if(sb!=null){
					// Login_username and Login_password map onto loginUsername and loginPassword;
					// tag and field names differ, so both sides must change together.
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).loginUsername = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Login_password")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).loginPassword = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("AutoGenerate")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).autoGenerate = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("StationLimit")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).stationLimit = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("MarkSearch")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).markSearch = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("StationID")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).stationId = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Description")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).description = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Group_name")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).groupName = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Collected")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).collected = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("MaxTrackNumber")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).maxTrackNumber = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("CurrentPage")){
				// CurrentPage and TotalPages are stored as text on the Douban item; the int
				// CurrentPage and TotalPages of SourceItemBase are not set by this parser.
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).currentPage = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("TotalPages")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).totalPages = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Tracks")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).tracks = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("Icon")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).icon = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("UserID")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).userId = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("LikeNum")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).likeNum = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("BannedNum")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).bannedNum = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("PlayedNum")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).playedNum = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("ProStatus")){
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).proStatus = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}else if(name.equals("ProExprieDate")){
				// The tag is matched as spelled, ProExprieDate, and fills proExpireDate.
				if(sb!=null){
					if(result instanceof SourceItemDouban){
						((SourceItemDouban)result).proExpireDate = sb.toString().trim();
					}
					sb = new StringBuffer();
				}
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// SAX passes the qualified name here; with the factory's default of no namespace
		// awareness, that is the tag as written, which is what the checks in characters and
		// endElement compare against.
		currentElement = name;
	}
}
