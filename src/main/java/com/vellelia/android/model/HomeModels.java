/*
 * Holds one feed section: its type, title, layout and color settings, external link fields, and an
 * ArrayList of nested Itemlist entries. Each setter stores its value as given with no checks, and
 * getItemlists hands back the same list object rather than a copy. Itemlist and its nested
 * Category implement Serializable so that list can travel in a Bundle; HomeModels itself does not.
 */
package com.vellelia.android.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One feed section, copied field by field from News.Datum.
 */
public class HomeModels {

    /**
     * Read back through getSectionType and stored as free text; no set of allowed values is
     * enforced here.
     */
    private String sectionType;
    private String adUnit;
    /**
     * Integer and Boolean wrappers stay null when unset instead of defaulting to 0 or false.
     */
    private Integer itemCountInRow;
    private Boolean lazyLoadingEnabled;
    private String repeatType;
    private String sectionBgColor;
    private Integer sectionHeight;
    private Integer sectionWidth;
    private String title;
    private String titleBgColor;
    /**
     * Typed as Object while titleBgColor is a String, so any value can be stored here without a
     * cast.
     */
    private Object titleColor;
    private Boolean titleVisible;
    private Integer totalRecords;
    /**
     * The external fields, and the height and font size below, are kept as strings, so any number
     * in them has to be parsed by the reader.
     */
    private String externalLink;
    private String externaltype;
    private String fontSize;
    private String height;
    private String imagePath;
    /**
     * Null until setItemlists runs; the setter keeps the caller's list itself, so both sides see
     * later adds or removals.
     */
    private ArrayList<Itemlist> itemlists;

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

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

    public void setSectionWidth(Integer sectionWidth) {
        this.sectionWidth = sectionWidth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setTitleColor(Object titleColor) {
        this.titleColor = titleColor;
    }

    public Boolean getTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(Boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getExternaltype() {
        return externaltype;
    }

    public void setExternaltype(String externaltype) {
        this.externaltype = externaltype;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the stored list itself, possibly null, so callers that iterate over it must guard
     * against a section with no items.
     */
    public ArrayList<Itemlist> getItemlists() {
        return itemlists;
    }

    public void setItemlists(ArrayList<Itemlist> itemlists) {
        this.itemlists = itemlists;
    }

    /**
     * Serializable, since the adapters put a section's list into a Bundle for NewDetailActivity.
     */
    public static class Itemlist implements Serializable {

        /**
         * Every field below is a String, Boolean or Category, all serializable, which Java
         * serialization requires for the list to be written into a Bundle; no serialVersionUID is
         * declared, so the default one computed from the class's shape applies.
         */
        private String change;
        private String city;
        private String columnistName;
        private String day;
        private String durum;
        /**
         * For EXTERNAL_CONTENT items, ListAdapters parses this with Uri.parse and opens it with
         * ACTION_VIEW.
         */
        private String externalUrl;
        private String fLike;
        /**
         * Boolean wrappers: a missing value stays null, and unboxing it into a boolean, as when
         * passing it to News.setHasPhotoGallery, throws NullPointerException.
         */
        private Boolean hasPhotoGallery;
        private Boolean hasVideo;
        private String havaRuzgarHiz;
        private String icon;
        /**
         * One of three values, along with title and category, that ListAdapters requires to be
         * non-null before it shows a card; it then loads this into the image view with Picasso.
         */
        private String imageUrl;
        /**
         * Passed on tap as the extra fotoItemId, id or columnId, depending on itemType.
         */
        private String itemId;
        /**
         * ListAdapters compares it with equals against PHOTO_GALLERY, NEWS, VIDEO, COLUMNIST and
         * EXTERNAL_CONTENT when the card is tapped, so the match is case-sensitive and the value
         * must be non-null for any tappable item.
         */
        private String itemType;
        private String kur;
        /**
         * publishDate and relativeDate are both kept as unparsed strings; nothing here relates one
         * to the other.
         */
        private String publishDate;
        private String relativeDate;
        private String shortText;
        private String sicaklik;
        private String time;
        private String title;
        private Boolean titleVisible;
        private String type;
        private String vakit;
        /**
         * Passed as the extra named video when a VIDEO item is tapped.
         */
        private String videoUrl;
        private String zaman;
        /**
         * Must stay Serializable along with Itemlist, or serializing the list fails with
         * NotSerializableException.
         */
        private Category category;

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getColumnistName() {
            return columnistName;
        }

        public void setColumnistName(String columnistName) {
            this.columnistName = columnistName;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDurum() {
            return durum;
        }

        public void setDurum(String durum) {
            this.durum = durum;
        }

        public String getExternalUrl() {
            return externalUrl;
        }

        public void setExternalUrl(String externalUrl) {
            this.externalUrl = externalUrl;
        }

        public String getfLike() {
            return fLike;
        }

        public void setfLike(String fLike) {
            this.fLike = fLike;
        }

        public Boolean getHasPhotoGallery() {
            return hasPhotoGallery;
        }

        public void setHasPhotoGallery(Boolean hasPhotoGallery) {
            this.hasPhotoGallery = hasPhotoGallery;
        }

        public Boolean getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(Boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getHavaRuzgarHiz() {
            return havaRuzgarHiz;
        }

        public void setHavaRuzgarHiz(String havaRuzgarHiz) {
            this.havaRuzgarHiz = havaRuzgarHiz;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public String getKur() {
            return kur;
        }

        public void setKur(String kur) {
            this.kur = kur;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getRelativeDate() {
            return relativeDate;
        }

        public void setRelativeDate(String relativeDate) {
            this.relativeDate = relativeDate;
        }

        public String getShortText() {
            return shortText;
        }

        public void setShortText(String shortText) {
            this.shortText = shortText;
        }

        public String getSicaklik() {
            return sicaklik;
        }

        public void setSicaklik(String sicaklik) {
            this.sicaklik = sicaklik;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVakit() {
            return vakit;
        }

        public void setVakit(String vakit) {
            this.vakit = vakit;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getZaman() {
            return zaman;
        }

        public void setZaman(String zaman) {
            this.zaman = zaman;
        }

        /**
         * May return null, which ListAdapters treats as a reason to hide the card before it ever
         * reads getTitle.
         */
        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        /**
         * Implements Serializable on its own, since a nested class does not inherit it from
         * Itemlist.
         */
        public static class Category implements Serializable {

            private String categoryId;
            private String color;
            private String slug;
            private String title;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSlug() {
                return slug;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            /**
             * Shown by ListAdapters as the card's category label.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }

}
