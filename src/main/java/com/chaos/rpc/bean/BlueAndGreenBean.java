package com.chaos.rpc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The blue/green release tags the server assigns to the operator; the first one is sent as the
 * "flag" header.
 */
public class BlueAndGreenBean implements Serializable {

    private List<String> tagNos;

    public List<String> getTagNos() {
        return tagNos;
    }

    public void setTagNos(List<String> tagNos) {
        this.tagNos = tagNos;
    }
}
