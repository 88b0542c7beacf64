package com.vellelia.android.model;

/**
 * Element type of Request.versionLists, which is only ever cleared.
 */
public class VersionList {

}
