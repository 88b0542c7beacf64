/*
 * Holds gallery photos as ItemList objects nested in Data. Each object takes its text and image
 * fields through setters and gives back only the body text and image URL by getters, while its
 * title is a public field.
 */
package com.vellelia.android.model;

import java.io.Serializable;

/**
 * Photos of a gallery, copied from PhotoDetail for the full screen viewer.
 */
public class PhotoDetails {

    public static class Data {

        /**
         * Serializable, since the viewer and the grid pass the list on in a Bundle.
         */
        public static class ItemList implements Serializable {

            /**
             * No serialVersionUID is declared, so Java derives one from the class's members.
             * Adding or removing a member changes that value, and instances serialized before the
             * change can no longer be read back.
             */
            private String bodyText;
            private String fullPath;
            private String imageUrl;
            private String itemId;
            private String itemType;
            private String shortText;
            /**
             * Public and also set by setTitle, so a reader can take the title straight from the
             * field.
             */
            public String title;

            public String getBodyText() {
                return bodyText;
            }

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

        }

    }

}
