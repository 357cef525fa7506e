/*
 * One poll: a title, an image, a date and exactly four option strings, each in its own field
 * rather than in a list, so a poll with fewer options leaves the unused fields null. pol_date has
 * a setter but no getter.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * A poll of the day with its four options.
 */
public class Polling {
    private String pol_id;
    private String pol_title;
    private String pol_image;
    private String pol_date;
    /**
     * Options are numbered 1 to 4, so a caller mapping a chosen index must pick the matching
     * getter.
     */
    private String pol_option1;
    private String pol_option2;
    private String pol_option3;
    private String pol_option4;

    public String getPol_id() {
        return pol_id;
    }

    public void setPol_id(String pol_id) {
        this.pol_id = pol_id;
    }

    public String getPol_title() {
        return pol_title;
    }

    public void setPol_title(String pol_title) {
        this.pol_title = pol_title;
    }

    public String getPol_image() {
        return pol_image;
    }

    public void setPol_image(String pol_image) {
        this.pol_image = pol_image;
    }

    public void setPol_date(String pol_date) {
        this.pol_date = pol_date;
    }

    public String getPol_option1() {
        return pol_option1;
    }

    public void setPol_option1(String pol_option1) {
        this.pol_option1 = pol_option1;
    }

    public String getPol_option2() {
        return pol_option2;
    }

    public void setPol_option2(String pol_option2) {
        this.pol_option2 = pol_option2;
    }

    public String getPol_option3() {
        return pol_option3;
    }

    public void setPol_option3(String pol_option3) {
        this.pol_option3 = pol_option3;
    }

    public String getPol_option4() {
        return pol_option4;
    }

    public void setPol_option4(String pol_option4) {
        this.pol_option4 = pol_option4;
    }
}
