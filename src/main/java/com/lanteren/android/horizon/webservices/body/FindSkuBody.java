/*
 * Request body with the SKU ids to look up and the chapters to search; both lists are stored as
 * given.
 */
package com.lanteren.android.horizon.webservices.body;

import java.util.List;

public class FindSkuBody
{
    final private List<String> skuIds;
    final private List<String> chapters;

    public FindSkuBody(List<String> skuIds, List<String> chapters)
    {
        this.skuIds = skuIds;
        this.chapters = chapters;
    }
}
