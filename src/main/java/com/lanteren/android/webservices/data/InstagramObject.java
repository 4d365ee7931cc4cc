package com.lanteren.android.webservices.data;

import java.io.Serializable;

/**
 * Holds one Instagram post: a caption, video and image URLs, a date stored as a long, the poster's
 * picture and name, and a like count. It has getters only, and getImageUrl returns the field named
 * image.
 */
public class InstagramObject implements Serializable{
    private String caption;
    private String video;
    private String image;
    private long date;
    private String user_picture;
    private String user_name;
    private int likes;

    public String getCaption() {
        return caption;
    }

    public long getDate() {
        return date;
    }

    public String getImageUrl() {
        return image;
    }

    public int getLikes() {
        return likes;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_picture() {
        return user_picture;
    }

    public String getVideo() {
        return video;
    }
}
