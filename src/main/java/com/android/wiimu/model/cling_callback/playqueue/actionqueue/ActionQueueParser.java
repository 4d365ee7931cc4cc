/*
 * Turns a play-queue reply string into a PlayQueueInfo: it takes TotalQueue by regex, renames
 * numbered List tags to ListRoot, and splits each PlayListInfo body into one fragment per list.
 * Fragments whose Source tag is iHeartRadio or SPOTIFY go to the matching SAX handler, and a
 * returned item gets its Name from the fragment before being added; fragments with other sources
 * are skipped.
 */
package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

import com.android.wiimu.model.cling_callback.playqueue.browsequeue.SourceItemBase;
import com.android.wiimu.model.cling_callback.playqueue.xml.PlayQueueXmlCodec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActionQueueParser {

	final static String listRootTag = "ListRoot";
	final static String listRootStartTag = "<" + listRootTag + ">";
	final static String listRootEndTag = "</" + listRootTag + ">";

	public static PlayQueueInfo parse(String original) {
		PlayQueueInfo playQueueInfo = new PlayQueueInfo();

		// DOTALL lets the greedy (.*) span lines, so group 1 ends at the last closing TotalQueue
		// tag that is directly followed by a CurrentPlayList Name block.
		Pattern p = Pattern.compile(
				"<TotalQueue>(.*)</TotalQueue>\r?\n?<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>",
				Pattern.DOTALL | Pattern.MULTILINE);
		Matcher m = p.matcher(original);
		while (m.find()) {
			playQueueInfo.totalQueue = m.group(1);
		}

		// Renaming <List1>, <List2> and so on to one fixed tag lets a single literal end tag split
		// every list below.
		original = original.replaceAll("<List[0-9]+>", listRootStartTag);
		original = original.replaceAll("</List[0-9]+>", listRootEndTag);

		// With MULTILINE, ^ and $ require both PlayListInfo tags to sit at line edges.
		p = Pattern.compile("^<PlayListInfo>(.*)</PlayListInfo>$",
				Pattern.DOTALL | Pattern.MULTILINE);
		Matcher listMatcher = p.matcher(original);

		outerloop: while (listMatcher.find()) {
			String tempStr = listMatcher.group(1);
			String[] fragments = tempStr.split(listRootEndTag);
			int fragmentsSize = fragments.length;
			// Without a ListRoot end tag to split on, parsing stops and no items are added.
			if (!tempStr.contains(listRootEndTag)) {
				break outerloop;
			}
			for (int idx = 0; idx < fragmentsSize; idx++) {
				if (fragments[idx].trim().length() <= 0) {
					continue;
				}
				// splitting dropped the closing tag, so it is appended again
				String fragment = fragments[idx] + listRootEndTag;
				SourceItemBase item = null;
				if (fragment.contains(
						"<Source>iHeartRadio</Source>")) {
					IHeartRadioQueueParser queueParser = new IHeartRadioQueueParser(
							fragment);
					item = queueParser.parse2();
				} else if (fragment.contains(
						"<Source>SPOTIFY</Source>")) {
					SpotifyQueueParser queueParser = new SpotifyQueueParser(
							fragment);
					item = queueParser.parse2();
				}

				if (item != null) {
					Pattern p1 = Pattern.compile("<Name>(.*)</Name>",
							Pattern.DOTALL | Pattern.MULTILINE);
					Matcher m1 = p1.matcher(fragment);
					// If decoding the name throws, the exception is swallowed before the add, so
					// that item is left out of the result.
					try {
						while (m.find()) {
							playQueueInfo.totalQueue = m.group(1);
						}

						while (m1.find()) {
							item.Name = PlayQueueXmlCodec
									.decode(m1.group(1));
						}

						playQueueInfo.items.add(item);
					} catch (Exception e) {
					}
				}
			}
		}

		return playQueueInfo;
	}
}
