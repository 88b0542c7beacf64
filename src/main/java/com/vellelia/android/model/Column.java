/*
 * Holds one column's text, path, date and ids, together with a nested Columnist that carries the
 * author's name, image, id, type and title. Setters store values as given; getColumnist returns
 * the stored instance itself, so changes made through it show in this Column.
 */
package com.vellelia.android.model;

/**
 * A column with its columnist, copied from AuthorDetails.Data.Column.
 */
public class Column {

    private String bodyText;
    private String fullPath;
    /**
     * Typed as Object, unlike the String imageUrl of Columnist, so its setter accepts any value
     * with no check.
     */
    private Object imageUrl;
    private String itemId;
    private String title;
    private String publishDate;
    private String itemType;
    /**
     * Null until setColumnist runs, so callers of getColumnist must check for null before reading
     * its fields.
     */
    private Columnist columnist;

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Columnist getColumnist() {
        return columnist;
    }

    public void setColumnist(Columnist columnist) {
        this.columnist = columnist;
    }

    /**
     * Static nested, so it can be created without an enclosing Column; it is attached to a Column
     * only through setColumnist.
     */
    public static class Columnist {

        private String columnistName;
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

}
