/*
 * Immutable slider entry holding a name, an image, a link and an isLink flag, all fixed at
 * construction and read through getters; isLink() returns the stored flag, not a check of the
 * link.
 */
package com.dalvovik.paid.api;

public class SliderJson {

    private final boolean isLink;
    private final String name;
    private final String link;
    private final String image;

    public SliderJson(String name, String link, String image, boolean isLink) {
        this.name = name;
        this.link = link;
        this.image = image;
        this.isLink = isLink;
    }

    public boolean isLink() {
        return isLink;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
