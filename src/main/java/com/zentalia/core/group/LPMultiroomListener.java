package com.zentalia.core.group;

/**
 * Result of a multiroom grouping request.
 */
public interface LPMultiroomListener {
    void success(String result);

    void failed(Exception e);
}
