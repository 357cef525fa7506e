/*
 * A mutable row object: callers fill it one field at a time through setters and read it back
 * through getters, and no setter checks or converts what it is given. Every text field starts null
 * and bmk starts false. The counts, duration and time are kept as the strings passed in, and
 * contentType can be set but has no getter in this class.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * A news row of a list: an article, or a category or gallery entry (id and name).
 */
public class CurrentNews {
    private String id;
    private String title;
    private String image;
    private String art_sort_descr;
    private String time_hurs;
    private String short_url;
    /**
     * The four video fields are independent strings; nothing ties them together, so any of them
     * may be null while the others are set.
     */
    private String art_video_link;
    private String art_video_key;
    private String art_video_url;
    private String art_video_duration;
    /**
     * view_count is a String, so the caller has to parse it before sorting or doing arithmetic.
     */
    private String view_count;
    /**
     * Defaults to false until setBmk is called.
     */
    private boolean bmk;
    /**
     * Has a setter only; nothing in this class reads it back.
     */
    private String contentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getArt_sort_descr() {
        return art_sort_descr;
    }

    public void setArt_sort_descr(String art_sort_descr) {
        this.art_sort_descr = art_sort_descr;
    }

    /**
     * Kept as the text given; nothing here parses it into a time.
     */
    public String getTime_hurs() {
        return time_hurs;
    }

    public void setTime_hurs(String time_hurs) {
        this.time_hurs = time_hurs;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getArt_video_link() {
        return art_video_link;
    }

    public void setArt_video_link(String art_video_link) {
        this.art_video_link = art_video_link;
    }

    public String getArt_video_key() {
        return art_video_key;
    }

    public void setArt_video_key(String art_video_key) {
        this.art_video_key = art_video_key;
    }

    public String getArt_video_url() {
        return art_video_url;
    }

    public void setArt_video_url(String art_video_url) {
        this.art_video_url = art_video_url;
    }

    public String getArt_video_duration() {
        return art_video_duration;
    }

    public void setArt_video_duration(String art_video_duration) {
        this.art_video_duration = art_video_duration;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public boolean getBmk() {
        return bmk;
    }

    public void setBmk(boolean bmk) {
        this.bmk = bmk;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
