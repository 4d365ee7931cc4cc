/*
 * Splits a play-queue text into list entries and builds a SourceItemBase for each through a
 * source-specific SAX parser, collecting them in a PlayQueue. The TotalQueue text and current list
 * name are read by regex first. Entries that match no source marker, or whose parser returns null,
 * are left out.
 */
package com.android.wiimu.model.cling_callback.playqueue.browsequeue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.douban.DoubanItemParser;
import com.android.wiimu.model.cling_callback.playqueue.browsequeue.pandora.PandoraSaxHandler;
import com.android.wiimu.model.cling_callback.playqueue.browsequeue.ttpod.TtpodSaxHandler;

public class PlayListParser {

	static final String ROOT_OPEN_TAG="<ListRoot>";
	static final String ROOT_CLOSE_TAG="</ListRoot>";
	static final String ROOT_TAG="ListRoot";
	
	public static PlayQueue parse(String s){
		
		PlayQueue queue = new PlayQueue();
		
		Pattern pat1 = Pattern.compile("<TotalQueue>(.*)</TotalQueue>\r?\n?<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>",Pattern.DOTALL | Pattern.MULTILINE);
		Matcher matcher1 = pat1.matcher(s);
		// With several matches the last one's groups win; with none, both fields stay empty
		// strings.
		while(matcher1.find()){
			queue.totalQueue = matcher1.group(1);
			queue.currentPlayListName = matcher1.group(2);
		}
		
		// numbered <ListN> elements are unified to <ListRoot>
		s = s.replaceAll("<List[0-9]+>", ROOT_OPEN_TAG);
		s = s.replaceAll("</List[0-9]+>", ROOT_CLOSE_TAG);
		
		Pattern pat = Pattern.compile("^<PlayListInfo>(.*)</PlayListInfo>$",Pattern.DOTALL | Pattern.MULTILINE);
		Matcher matcher = pat.matcher(s);
		
		
		while(matcher.find()){
			String result = matcher.group(1);
			// Example: "<ListRoot>A</ListRoot>\n<ListRoot>B</ListRoot>\n" splits into
			// "<ListRoot>A", "\n<ListRoot>B" and "\n"; the blank last piece is skipped, and the
			// cut closing tag is added back so each piece parses as one whole document.
			String[] arr = result.split(ROOT_CLOSE_TAG);
			
			for(String str:arr){
				if(str.trim().length() <=0){
					continue;
				}
				str = str+ROOT_CLOSE_TAG;
				
				SourceItemBase currentItem = null;
				
				// The first match wins, so a piece marked as both Pandora and Douban goes to the
				// Pandora parser.
				if(str.contains("<Source>天天动听</Source>")){
					currentItem = new TtpodSaxHandler(str).parse2();
				}else if(str.contains("<Name>Pandora</Name>")){
					currentItem = new PandoraSaxHandler(str).parse2();
				}else if(str.contains("<Source>Pandora</Source>")){
					currentItem = new PandoraSaxHandler(str).parse2();
				}else if(str.contains("<Name>Douban</Name>")){
					currentItem = new DoubanItemParser(str).parse2();
				}else if(str.contains("<Source>Douban</Source>")){
					currentItem = new DoubanItemParser(str).parse2();
				}
				
				if(currentItem != null){
					queue.items.add(currentItem);
				}
			}
		}

		return queue;
	}

}
