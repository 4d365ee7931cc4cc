/*
 * Reads a Content from JSON with a fresh ObjectMapper and, for content typed "web_page", derives a
 * list of Link objects from its dispatch list. Each link copies the dispatch URL and its
 * "url_opens_inside" flag, and the list is stored back on the same Content before it is returned.
 */
package com.lanteren.android.webservices.utils;

import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Dispatch;
import com.lanteren.android.webservices.data.Link;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.ObjectMapper;

public class ContentDeserializer extends JsonDeserializer<Content> {

	@Override
	public Content deserialize(JsonParser jsonParser,
			DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
		ObjectMapper mapper = new ObjectMapper();
		Content content = mapper.readValue(jsonParser, Content.class);
		
		// Only "web_page" content gets a web page list; any other type is returned exactly as
		// Jackson parsed it.
		if( content.getType().equals("web_page")) {
			List<Link> links = new ArrayList<Link>();
			for (Dispatch dispatch : content.getLists() ) {
				Link link = new Link();
				link.setUrl(dispatch.getUrl());
				Boolean opensInside = (Boolean) dispatch.getAdditionalProperties().get( "url_opens_inside" );
				link.setOpenInside( opensInside == null ? false : opensInside.booleanValue() );
				links.add(link);
			}
			content.setWebPageList(links);
		}
		
		return content;
	}
}
