/*
 * Holds one columnist's name, image URL, id, type and title as strings, each stored as given by
 * its setter with no validation; the type has a setter but no getter, while the other four have
 * both.
 */
package com.vellelia.android.model;

/**
 * One columnist row, copied from Author.Datum.
 */
public class AuthorList {

    private String columnistName;
    /**
     * Kept as a plain string; nothing here checks that it forms a URL.
     */
    private String imageUrl;
    private String itemId;
    private String itemType;
    private String title;

    public String getColumnistName() {
        return columnistName;
    }

    public void setColumnistName(String columnistName) {
        this.columnistName = columnistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
