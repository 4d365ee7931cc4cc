package com.zentalia.core.nas;

import org.teleal.cling.model.ContentItem;

import java.util.List;

/**
 * Result of browsing a media server (NAS): the entries of the page, or why the browse failed.
 */
public interface LPMediaServerResultListener {
    void onSuccess(List<ContentItem> items);

    void onFailed(Exception e);
}
