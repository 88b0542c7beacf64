/*
 * Holds one search result section: display settings for the section and its title, a total record
 * count, and the result rows as ItemList entries. Values come in through setters. Only ItemList
 * offers getters, for the image URL, item id, item type and title, so these are all a reader of a
 * row can get back. Each ItemList carries its own Category with an id, a slug and a title.
 */
package com.vellelia.android.model;

import java.util.ArrayList;

/**
 * The search result section, copied field by field from Search.Data.
 */
public class SearchModels {

    /**
     * Integer rather than int, so an unset count stays null; nothing here checks that it is
     * positive.
     */
    private Integer itemCountInRow;
    private Boolean lazyLoadingEnabled;
    private String repeatType;
    private String sectionBgColor;
    private String sectionType;
    private String title;
    private String titleBgColor;
    private String titleColor;
    private Boolean titleVisible;
    /**
     * Stored separately from itemList, so nothing keeps it equal to the list's size.
     */
    private Integer totalRecords;
    /**
     * A concrete ArrayList type, so callers must pass an ArrayList and not any other List.
     */
    private ArrayList<ItemList> itemList;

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

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setTitle(String title) {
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

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show here too.
     */
    public void setItemList(ArrayList<ItemList> itemList) {
        this.itemList = itemList;
    }

    /**
     * One result row. The two flags and titleVisible are Boolean wrappers and may be null.
     */
    public static class ItemList {

        private Boolean hasPhotoGallery;
        private Boolean hasVideo;
        private String imageUrl;
        private String itemId;
        private String itemType;
        /**
         * Kept as given, a string with no parsing.
         */
        private String publishDate;
        private String shortText;
        private String title;
        private Boolean titleVisible;
        private Category category;

        public void setHasPhotoGallery(Boolean hasPhotoGallery) {
            this.hasPhotoGallery = hasPhotoGallery;
        }

        public void setHasVideo(Boolean hasVideo) {
            this.hasVideo = hasVideo;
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

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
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

        public void setTitleVisible(Boolean titleVisible) {
            this.titleVisible = titleVisible;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        /**
         * A category type of its own, with the same three fields as NewDetail's Category_ but no
         * Gson annotations and no getters.
         */
        public static class Category {

            private String categoryId;
            private String slug;
            private String title;

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }

}
