/*
 * Common view of a received message: when it was stamped and where replies go.
 */
package com.ixmevio.messageEngine.messageService;

public interface MessageEntry {
    public long getMessageTimeStamp();
    public String getMessageReplyToAddress();
}
