package com.vellelia.android.model;

/**
 * A NEWS item of a feed section, copied from HomeModels.Itemlist for the detail pager.
 */
public class TypeNewsModel {

    private String change;
    private String city;
    private String columnistName;
    private String day;
    private String durum;
    private String externalUrl;
    private String fLike;
    private Boolean hasPhotoGallery;
    private Boolean hasVideo;
    private String havaRuzgarHiz;
    private String icon;
    private String imageUrl;
    private String itemId;
    private String itemType;
    private String kur;
    private String publishDate;
    private String relativeDate;
    private String shortText;
    private String sicaklik;
    private String time;
    private String title;
    private Boolean titleVisible;
    private String type;
    private String vakit;
    private String videoUrl;
    private String zaman;
    private Category category;

    public void setChange(String change) {
        this.change = change;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setColumnistName(String columnistName) {
        this.columnistName = columnistName;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDurum(String durum) {
        this.durum = durum;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setfLike(String fLike) {
        this.fLike = fLike;
    }

    public void setHasPhotoGallery(Boolean hasPhotoGallery) {
        this.hasPhotoGallery = hasPhotoGallery;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHavaRuzgarHiz(String havaRuzgarHiz) {
        this.havaRuzgarHiz = havaRuzgarHiz;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setKur(String kur) {
        this.kur = kur;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelativeDate(String relativeDate) {
        this.relativeDate = relativeDate;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public void setSicaklik(String sicaklik) {
        this.sicaklik = sicaklik;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleVisible(Boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVakit(String vakit) {
        this.vakit = vakit;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setZaman(String zaman) {
        this.zaman = zaman;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public static class Category {

        private String categoryId;
        private String color;
        private String slug;
        private String title;

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
