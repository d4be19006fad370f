/*
 * A plain data holder for one app version record with six string fields. The fields are a package
 * link, a public version, an adaptive version, version info, an update model and a version id.
 * Each field has a getter and a setter that store and return the value as given, with no parsing
 * or validation. Every field stays null until its setter is called.
 */
package com.dravato.takeout.module.mine.bean;

public class AppVersionModel {
    private String adaptiveVersion;
    /**
     * packageLink : string
     * publicVersion : string
     * adaptiveVersion : string
     * versionInfo : string
     * updateModel : string
     * versionId : string
     */

    private String packageLink;
    private String publicVersion;


    private String versionInfo;
    /**
     * Kept as a raw string. Any meaning of its value is decided by whoever reads it, not here.
     */
    private String updateModel;
    private String versionId;

    public String getPackageLink() {
        return packageLink;
    }

    public void setPackageLink(String packageLink) {
        this.packageLink = packageLink;
    }

    public String getPublicVersion() {
        return publicVersion;
    }

    public void setPublicVersion(String publicVersion) {
        this.publicVersion = publicVersion;
    }

    public String getAdaptiveVersion() {
        return adaptiveVersion;
    }

    public void setAdaptiveVersion(String adaptiveVersion) {
        this.adaptiveVersion = adaptiveVersion;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getUpdateModel() {
        return updateModel;
    }

    public void setUpdateModel(String updateModel) {
        this.updateModel = updateModel;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
