/*
 * Holds one notification's category, reference id and title as strings behind getter and setter
 * pairs; nothing is checked, so any may be null.
 */
package com.vellelia.android.model;

/**
 * One notification row, copied from Notification.Datum.
 */
public class NotifiItems {

    private String category;
    private String refId;
    private String title;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
