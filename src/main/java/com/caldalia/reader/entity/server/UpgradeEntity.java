/*
 * Gson model of an upgrade-check reply, extending MyBaseModel. Each field is bound by
 * @SerializedName to a JSON key of the same name, so renaming a Java field does not change the key
 * it reads. Accessors only copy values, with no checks; keys missing from the JSON leave ints at 0
 * and strings null.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class UpgradeEntity extends MyBaseModel {
    @SerializedName("id")
    private int id;
    /**
     * Held as an int, not a boolean, so Gson needs a numeric JSON value here.
     */
    @SerializedName("needUpdate")
    private int needUpdate;
    @SerializedName("version")
    private String version;
    @SerializedName("product")
    private String product;
    /**
     * A plain int, unlike version, which is kept as text.
     */
    @SerializedName("versionSeq")
    private int versionSeq;
    @SerializedName("pkgUrl")
    private String pkgUrl;
    /**
     * Kept as an int read straight from the JSON, with no unit conversion in this class.
     */
    @SerializedName("pkgSize")
    private int pkgSize;
    /**
     * Stored as the string sent; nothing here compares it with a downloaded file.
     */
    @SerializedName("md5")
    private String md5;
    @SerializedName("updateType")
    private String updateType;
    @SerializedName("versionType")
    private String versionType;
    @SerializedName("releaseNote")
    private String releaseNote;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    @SerializedName("releaseDate")
    private String releaseDate;
    @SerializedName("releaseOnWeb")
    private String releaseOnWeb;
    @SerializedName("releaseOnApi")
    private String releaseOnApi;
    @SerializedName("shellVersion")
    private String shellVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getVersionSeq() {
        return versionSeq;
    }

    public void setVersionSeq(int versionSeq) {
        this.versionSeq = versionSeq;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public int getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(int pkgSize) {
        this.pkgSize = pkgSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseOnWeb() {
        return releaseOnWeb;
    }

    public void setReleaseOnWeb(String releaseOnWeb) {
        this.releaseOnWeb = releaseOnWeb;
    }

    public String getReleaseOnApi() {
        return releaseOnApi;
    }

    public void setReleaseOnApi(String releaseOnApi) {
        this.releaseOnApi = releaseOnApi;
    }

    public String getShellVersion() {
        return shellVersion;
    }

    public void setShellVersion(String shellVersion) {
        this.shellVersion = shellVersion;
    }
}
