/*
 * A mutable article row: callers set the fields and read back the title, long description, image,
 * time, short URL and bmk. art_id, art_sort_title and art_sort_descr have setters only, so values
 * put there cannot be read through this class.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * An article read by the article and video screens, and their related rows.
 */
public class News {
    private String art_id;
    private String art_title;
    private String art_sort_title;
    private String art_sort_descr;
    /**
     * Kept exactly as given; any markup in it is left for the caller to render.
     */
    private String art_long_descr;
    private String art_image;
    private String time_hurs;
    private String short_url;
    /**
     * Starts false until setBmk is called.
     */
    private boolean bmk;

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getArt_title() {
        return art_title;
    }

    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }

    public void setArt_sort_title(String art_sort_title) {
        this.art_sort_title = art_sort_title;
    }

    public void setArt_sort_descr(String art_sort_descr) {
        this.art_sort_descr = art_sort_descr;
    }

    public String getArt_long_descr() {
        return art_long_descr;
    }

    public void setArt_long_descr(String art_long_descr) {
        this.art_long_descr = art_long_descr;
    }

    public String getArt_image() {
        return art_image;
    }

    public void setArt_image(String art_image) {
        this.art_image = art_image;
    }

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

    public boolean getBmk() {
        return bmk;
    }

    public void setBmk(boolean bmk) {
        this.bmk = bmk;
    }
}
