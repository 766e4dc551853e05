/*
 * Callback that a receiver is given, with one method for each kind of message delivered.
 */
package com.ixmevio.messageEngine.messageService;

public interface RealTimeNotificationListener {
    public void receivedTextMessage(TextMessageEntry textMessageEntry);
    public void receivedObjectMessage(ObjectMessageEntry objectMessageEntry);
}
