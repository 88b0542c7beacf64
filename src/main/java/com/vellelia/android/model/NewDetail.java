/*
 * Holds a news detail as plain values. Data groups a footer ad, a header ad, a photo gallery, one
 * related news item, the news detail and a video, and each part is a nested type filled through
 * setters. Apart from Category_, whose fields are public, every nested type shown keeps its values
 * in private fields with setters only. Values therefore go in through the setters, and come out
 * only through code that reads fields directly, such as Gson's reflection. NewsDetail reuses
 * RelatedNews.Category_ for its category, so a change to that class affects both. No setter checks
 * its argument, so passing null leaves a field empty.
 */
package com.vellelia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news detail copied by hand from NewsDetailModels. Only RelatedNews.Category_ is also filled by
 * Gson, as NewsDetailModels.NewsDetail.category.
 */
public class NewDetail {

    /**
     * Static nested, so a Data can be built without any NewDetail instance. Its six parts are
     * independent of each other, and any of them may stay null.
     */
    public static class Data {

        private FooterAd footerAd;
        private HeaderAd headerAd;
        private PhotoGallery photoGallery;
        private RelatedNews relatedNews;
        private NewsDetail newsDetail;
        private Video video;

        public void setFooterAd(FooterAd footerAd) {
            this.footerAd = footerAd;
        }

        public void setHeaderAd(HeaderAd headerAd) {
            this.headerAd = headerAd;
        }

        public void setPhotoGallery(PhotoGallery photoGallery) {
            this.photoGallery = photoGallery;
        }

        public void setRelatedNews(RelatedNews relatedNews) {
            this.relatedNews = relatedNews;
        }

        public void setNewsDetail(NewsDetail newsDetail) {
            this.newsDetail = newsDetail;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        /**
         * The fully qualified superclass name is required. Inside Data the simple name FooterAd
         * means this nested class itself, which would make it extend itself and fail to compile.
         */
        public static class FooterAd extends com.vellelia.android.model.FooterAd {
        }

        /**
         * As with FooterAd, the package name selects the top-level HeaderAd rather than this
         * nested class. The subclass adds nothing of its own.
         */
        public static class HeaderAd extends com.vellelia.android.model.HeaderAd {
        }

        public static class PhotoGallery {

            private String imageUrl;
            private String itemId;
            /**
             * Typed as Object, so any value fits, and a reader must check its runtime type before
             * use.
             */
            private Object itemList;
            private String itemType;
            private String title;
            /**
             * A Boolean wrapper rather than boolean, so besides true and false it may be null,
             * meaning no value was set.
             */
            private Boolean titleVisible;

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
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

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleVisible(Boolean titleVisible) {
                this.titleVisible = titleVisible;
            }

        }

        /**
         * One related item: two flags for an attached gallery and video, text fields kept as
         * strings, and a Category_ for its section.
         */
        public static class RelatedNews {

            private Boolean hasPhotoGallery;
            private Boolean hasVideo;
            private String imageUrl;
            private String itemId;
            private String itemType;
            /**
             * Kept as a string; nothing here parses the date or checks its format.
             */
            private String publishDate;
            private String shortText;
            private String title;
            private Boolean titleVisible;
            /**
             * Same Category_ type that NewsDetail uses, so both read the categoryId, title and
             * slug keys the same way.
             */
            private Category_ category;

            public void setHasPhotoGallery(Boolean hasPhotoGallery) {
                this.hasPhotoGallery = hasPhotoGallery;
            }

            public void setHasVideo(Boolean hasVideo) {
                this.hasVideo = hasVideo;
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

            public void setShortText(String shortText) {
                this.shortText = shortText;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleVisible(Boolean titleVisible) {
                this.titleVisible = titleVisible;
            }

            public void setCategory(Category_ category) {
                this.category = category;
            }

            /**
             * Gson fills this as the "category" object of a news detail, and callers read title
             * directly.
             */
            public static class Category_ {

                @SerializedName("categoryId")
                @Expose
                public String categoryId;
                /**
                 * Mapped to the JSON key title in the same way. Being public, it can be read or
                 * written without the setter.
                 */
                @SerializedName("title")
                @Expose
                public String title;
                /**
                 * Mapped to the JSON key slug. Like the other two fields, it holds whatever string
                 * Gson or the setter last put in, including null.
                 */
                @SerializedName("slug")
                @Expose
                public String slug;

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setSlug(String slug) {
                    this.slug = slug;
                }

            }

        }

        /**
         * The article itself: body, short text, paths, resource and image as strings; gallery and
         * video flags as nullable Booleans; and a category of the shared Category_ type.
         */
        public static class NewsDetail {

            private String bodyText;
            private String fLike;
            private String fullPath;
            private Boolean hasPhotoGallery;
            private Boolean hasVideo;
            private String imageUrl;
            private String itemId;
            private String itemType;
            private String publishDate;
            private String resource;
            private String shortText;
            private String title;
            /**
             * A plain string here, separate from the Video part of Data, which carries its own URL
             * and texts.
             */
            private String video;
            private RelatedNews.Category_ category;

            public void setBodyText(String bodyText) {
                this.bodyText = bodyText;
            }

            /**
             * The setter is spelled setfLike, with a lower-case f, so callers must use that exact
             * name.
             */
            public void setfLike(String fLike) {
                this.fLike = fLike;
            }

            public void setFullPath(String fullPath) {
                this.fullPath = fullPath;
            }

            public void setHasPhotoGallery(Boolean hasPhotoGallery) {
                this.hasPhotoGallery = hasPhotoGallery;
            }

            public void setHasVideo(Boolean hasVideo) {
                this.hasVideo = hasVideo;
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

            public void setResource(String resource) {
                this.resource = resource;
            }

            public void setShortText(String shortText) {
                this.shortText = shortText;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setCategory(RelatedNews.Category_ category) {
                this.category = category;
            }

        }

        /**
         * A video item that keeps its video URL apart from its image URL. Its titleVisible flag is
         * a nullable Boolean like the others.
         */
        public static class Video {

            private String bodyText;
            private String imageUrl;
            private String itemId;
            private String itemType;
            private String shortText;
            private String title;
            private Boolean titleVisible;
            private String videoUrl;

            public void setBodyText(String bodyText) {
                this.bodyText = bodyText;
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

            public void setShortText(String shortText) {
                this.shortText = shortText;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleVisible(Boolean titleVisible) {
                this.titleVisible = titleVisible;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

        }

    }

}
