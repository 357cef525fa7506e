package com.ralmezo.magazines.BeanClass;

/**
 * An image row; the magazine screens only keep a list of them.
 */
public class Image {
}
