/*
 * A mutable grid row of four strings, each with a getter and a setter, and no checks on what is
 * set.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * A category of the category grid: name, Tamil name, id (cat_id) and icon (img).
 */
public class Services {
    private String name;
    private String tamilname;
    /**
     * Held as text, not as a number.
     */
    private String cat_id;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTamilname() {
        return tamilname;
    }

    public void setTamilname(String tamilname) {
        this.tamilname = tamilname;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
