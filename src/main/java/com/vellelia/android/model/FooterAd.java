/*
 * Holds an ad unit, a type, and a width and height stored as Integer wrappers, so an unset size is
 * null rather than zero; each field is written only by its setter.
 */
package com.vellelia.android.model;

/**
 * The footer ad of a column detail, copied from AuthorDetails.Data.FooterAd.
 */
public class FooterAd {

    private String adUnit;
    private Integer itemHeight;
    private String itemType;
    private Integer itemWidth;

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setItemHeight(Integer itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemWidth(Integer itemWidth) {
        this.itemWidth = itemWidth;
    }

}
