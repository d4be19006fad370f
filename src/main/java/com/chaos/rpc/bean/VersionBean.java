package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * A required update the server announced (codes G1097/G1098): link is the download link,
 * versionMsg the message to show, version the new version, code the result code that announced
 * it.
 */
public class VersionBean implements Serializable {

    private String link;
    private String versionMsg;
    private String version;
    private String code;

    public VersionBean(String link, String versionMsg, String version, String code) {
        this.link = link;
        this.versionMsg = versionMsg;
        this.version = version;
        this.code = code;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVersionMsg() {
        return versionMsg;
    }

    public void setVersionMsg(String versionMsg) {
        this.versionMsg = versionMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "VersionBean{line='" + link + "', versionMsg='" + versionMsg + "', version='" + version
                + "', code='" + code + "'}";
    }
}
