package com.lanteren.android.webservices.data;

import com.lanteren.android.helper.LVDataManager.ArticleType;

import java.io.Serializable;

/**
 * One expandable article of a product sheet or of the shipping popup: a title, its HTML content
 * and the kind of article, which picks its tracking tags.
 */
public class ArticleInfo implements Serializable {

    private String title;
    private String content;
    private ArticleType type = ArticleType.None;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArticleType getType() {
        return type;
    }

    public void setType(ArticleType type) {
        this.type = type;
    }
}
