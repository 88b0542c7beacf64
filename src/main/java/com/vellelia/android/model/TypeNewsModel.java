package com.vellelia.android.model;

/**
 * A NEWS item of a feed section, copied from HomeModels.Itemlist for the detail pager.
 */
public class TypeNewsModel extends HomeModels.Itemlist {
}
