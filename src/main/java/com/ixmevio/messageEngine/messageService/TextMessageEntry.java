/*
 * Received text message: the common entry fields plus its text body.
 */
package com.ixmevio.messageEngine.messageService;

public interface TextMessageEntry extends MessageEntry {
    public String getMessageText();
}
