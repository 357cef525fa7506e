package com.ralmezo.magazines.BeanClass;

/**
 * One page of the gallery pager: the image URL and its title.
 */
public class SliderUtils {
    private String sliderImageUrl;
    private String title;

    public SliderUtils(String sliderImageUrl, String title) {
        this.sliderImageUrl = sliderImageUrl;
        this.title = title;
    }

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public String getTitle() {
        return title;
    }
}
