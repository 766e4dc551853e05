/*
 * Received object message, giving its payload map and a separate property map alongside the common
 * entry fields.
 */
package com.ixmevio.messageEngine.messageService;

import java.util.Map;

public interface ObjectMessageEntry extends MessageEntry {
    public Map<String,Object> getMessageData();
    public Map<String,Object> getMessageProperty();
}
