package com.chaos.rpc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a multi-file upload: one entry per stored file, with the URL it can be read
 * from.
 */
public class MultipleFileResultBean implements Serializable {

    private List<UploadResultDTOListBean> uploadResultDTOList;

    public List<UploadResultDTOListBean> getUploadResultDTOList() {
        return uploadResultDTOList;
    }

    public void setUploadResultDTOList(List<UploadResultDTOListBean> uploadResultDTOList) {
        this.uploadResultDTOList = uploadResultDTOList;
    }

    /**
     * One stored file.
     */
    public static class UploadResultDTOListBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
