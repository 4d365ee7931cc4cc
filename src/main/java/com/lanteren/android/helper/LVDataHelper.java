package com.lanteren.android.helper;

import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.Link;

import java.util.List;

/**
 * Reads the parts of the synchronised data the screens open.
 */
public class LVDataHelper {

    /**
     * The link a "web_page" content opens: the first of the links built from its lists at sync
     * time, or null when it has none.
     */
    public static Link getWebPage(Content content) {
        List<Link> links = content.getWebPageList();
        return links == null || links.isEmpty() ? null : links.get(0);
    }
}
