/*
 * Holds one menu row as seven fields set one by one; the id, color, path and title have getters,
 * while hasSeperatorBelow, icon and slug are stored through setters alone. Values are kept as
 * given, with no parsing of the color or the path.
 */
package com.vellelia.android.model;

/**
 * One left menu row, copied from Category.LeftList.
 */
public class CategoryItems {

    private String categoryId;
    private String color;
    /**
     * A Boolean wrapper, so it stays null until set, a third state besides true and false.
     */
    private Boolean hasSeperatorBelow;
    private String icon;
    private String path;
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

    public void setHasSeperatorBelow(Boolean hasSeperatorBelow) {
        this.hasSeperatorBelow = hasSeperatorBelow;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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
