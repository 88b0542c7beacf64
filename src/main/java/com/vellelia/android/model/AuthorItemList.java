/*
 * Holds an id, slug and title as plain strings, each stored unchanged by its own setter with no
 * checks, so any of them may be null.
 */
package com.vellelia.android.model;

/**
 * One columnist category tab, copied from AuthorItems.Datum.
 */
public class AuthorItemList {

    private String cId;
    private String slug;
    private String title;

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
