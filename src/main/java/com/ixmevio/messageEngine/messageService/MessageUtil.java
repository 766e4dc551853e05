/*
 * Sends and fetches messages on named topics, either as object messages (a data map plus a
 * property map) or as plain text. A reply-to topic can be given when sending, and fetched messages
 * come back as entries.
 */
package com.ixmevio.messageEngine.messageService;

import com.ixmevio.messageEngine.exception.MessageEngineException;

import java.util.Map;

public interface MessageUtil {
    public void sendObjectMessage(String messageTopic, String replyToMessageTopic, Map<String,Object> messageData, Map<String,Object> propertyData)
            throws MessageEngineException;
    /**
     * Fetches one message from the topic, picked by the given ID key.
     */
    public ObjectMessageEntry getObjectMessage(String messageTopic, String messageIDKey) throws MessageEngineException;
    public void sendTextMessage(String messageTopic,String replyToMessageTopic,String textMessage) throws MessageEngineException;
    public TextMessageEntry getTextMessage(String messageTopic,String messageIDKey) throws MessageEngineException;
}
