/*
 * Holds one magazine row as four strings set by callers. maga_id is write-only here, while the
 * cover photo, publish date and URL have getters.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * A magazine issue or magazine type row.
 */
public class Magazines {
    private String maga_id;
    private String maga_cover_photo;
    /**
     * Kept as text and never parsed here.
     */
    private String maga_publish_date;
    private String magazin_url;

    public void setMaga_id(String maga_id) {
        this.maga_id = maga_id;
    }

    public String getMaga_cover_photo() {
        return maga_cover_photo;
    }

    public void setMaga_cover_photo(String maga_cover_photo) {
        this.maga_cover_photo = maga_cover_photo;
    }

    public String getMaga_publish_date() {
        return maga_publish_date;
    }

    public void setMaga_publish_date(String maga_publish_date) {
        this.maga_publish_date = maga_publish_date;
    }

    public String getMagazin_url() {
        return magazin_url;
    }

    public void setMagazin_url(String magazin_url) {
        this.magazin_url = magazin_url;
    }
}
