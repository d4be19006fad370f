/*
 * A list row for a sectioned adapter that is either a header carrying a title string or an item
 * wrapping a MessageModel. The adapter tells the two apart by calling isHeader.
 */
package com.dravato.takeout.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MessageEntity extends JSectionEntity {
    private boolean isHeader;
    private String header;

    public String getHeader() {
        return header;
    }

    private MessageModel object;

    public MessageEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * The item constructor always marks the row as a non-header and leaves header null.
     */
    public MessageEntity(MessageModel object) {
        this.isHeader = false;
        this.object = object;
    }

    public MessageModel getObject() {
        return object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
