/*
 * Holds a title and an image string for one item, fixed at construction and read only through
 * getters.
 */
package com.dalvovik.paid.adapters;

public class ChildItem {

    private String ChildItemTitle;
    private String ChildItemImage;

    // Constructor
    public ChildItem(String ChildItemTitle, String ChildItemImage) {
        this.ChildItemTitle = ChildItemTitle;
        this.ChildItemImage = ChildItemImage;
    }

    public String getChildItemTitle() {
        return this.ChildItemTitle;
    }


    public String getChildItemImage() {
        return this.ChildItemImage;
    }

}
