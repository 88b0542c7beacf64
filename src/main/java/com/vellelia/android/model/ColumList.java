/*
 * Holds one related column as six fields, each written by a setter that stores the value as given,
 * with no getters and no checks.
 */
package com.vellelia.android.model;

/**
 * One related column of a column detail, copied from AuthorDetails.Data.ItemList.
 */
public class ColumList {

    /**
     * Typed as Object, so a value of any class can be stored here without a cast or check.
     */
    private Object columnist;
    private String imageUrl;
    private String itemId;
    private String itemType;
    private String publishDate;
    private String title;

    public void setColumnist(Object columnist) {
        this.columnist = columnist;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
