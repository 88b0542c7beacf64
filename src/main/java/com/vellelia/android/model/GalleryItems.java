/*
 * Holds one gallery section: layout settings such as row count, size, colors and record total,
 * plus an ArrayList of nested ItemList entries. Setters store each value as given; getItemlists
 * returns that same list object, so adding to it or clearing it changes the section. Only the
 * section type and the list can be read back.
 */
package com.vellelia.android.model;

import java.util.ArrayList;

/**
 * One photo or video gallery section, copied field by field from Gallery.Datum.
 */
public class GalleryItems {

    private String adUnit;
    /**
     * Integer wrappers here and below keep a missing value as null rather than 0; unboxing one
     * into an int throws NullPointerException.
     */
    private Integer itemCountInRow;
    private Boolean lazyLoadingEnabled;
    private String repeatType;
    private String sectionBgColor;
    private Integer sectionHeight;
    private String sectionType;
    private Integer sectionWidth;
    /**
     * Typed as Object rather than String, so a section title of any class can be stored.
     */
    private Object title;
    private String titleBgColor;
    private String titleColor;
    private Boolean titleVisible;
    private Integer totalRecords;
    /**
     * Null until setItemlists runs; the setter keeps the caller's list rather than copying it, so
     * later changes made by the caller show here.
     */
    private ArrayList<ItemList> itemlists;

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setItemCountInRow(Integer itemCountInRow) {
        this.itemCountInRow = itemCountInRow;
    }

    public void setLazyLoadingEnabled(Boolean lazyLoadingEnabled) {
        this.lazyLoadingEnabled = lazyLoadingEnabled;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public void setSectionBgColor(String sectionBgColor) {
        this.sectionBgColor = sectionBgColor;
    }

    public void setSectionHeight(Integer sectionHeight) {
        this.sectionHeight = sectionHeight;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setSectionWidth(Integer sectionWidth) {
        this.sectionWidth = sectionWidth;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleVisible(Boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public ArrayList<ItemList> getItemlists() {
        return itemlists;
    }

    public void setItemlists(ArrayList<ItemList> itemlists) {
        this.itemlists = itemlists;
    }

    /**
     * Static nested entry, so it can be built without a GalleryItems instance; its getters cover
     * just the image, id, title, titleVisible and video URL.
     */
    public static class ItemList {

        private String bodyText;
        private String fullPath;
        private String imageUrl;
        private String itemId;
        /**
         * Typed as Object, so it accepts any value, including another list, with no check.
         */
        private Object itemList;
        private String itemType;
        private String shortText;
        private String title;
        /**
         * A Boolean wrapper returned as is by getTitleVisible, so a caller testing it in an if
         * must handle null, which would unbox with a NullPointerException.
         */
        private Boolean titleVisible;
        private String videoUrl;

        public void setBodyText(String bodyText) {
            this.bodyText = bodyText;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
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

        public void setItemList(Object itemList) {
            this.itemList = itemList;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setShortText(String shortText) {
            this.shortText = shortText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getTitleVisible() {
            return titleVisible;
        }

        public void setTitleVisible(Boolean titleVisible) {
            this.titleVisible = titleVisible;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

    }

}
