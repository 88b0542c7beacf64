/*
 * Plain mutable holder for one feed item: public fields, set through setters that store each value
 * unchanged, plus getters for just the date, id and image. Nothing is validated or copied, so each
 * String stays null and each boolean stays false until its setter runs.
 */
package com.vellelia.android;

/**
 * One NEWS item of the homepage's SWIPE section, filled by SplashActivity and shown by NewsAdapter.
 */
public class News {

    public boolean hasPhotoGallery;
    public boolean hasVideo;
    public boolean titleVisible;
    public String fLike;
    /**
     * Stored as text with no parsing or format check.
     */
    public String publishDate;
    public String shortText;
    public String videoUrl;
    public String externalUrl;
    public String columnistName;
    public String itemId;
    public String title;
    public String imageUrl;
    public String itemType;
    public String fullPath;

    /**
     * Takes a primitive, so passing a null Boolean, such as an absent value from a Boolean-typed
     * model field, unboxes it and throws NullPointerException; the other two boolean setters
     * behave the same way.
     */
    public void setHasPhotoGallery(boolean hasPhotoGallery) {
        this.hasPhotoGallery = hasPhotoGallery;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setfLike(String fLike) {
        this.fLike = fLike;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setColumnistName(String columnistName) {
        this.columnistName = columnistName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
