/*
 * Keeps every sent message in a store shared by all engines in the JVM, grouped by topic and by
 * kind (text or object), and lets callers read them back in send order through their own cursors.
 * Sending appends to the store under the class lock. While still holding that lock, it calls the
 * listener of every started engine whose receiveTopic equals the topic. Reading advances a cursor
 * kept per topic, reader key and kind, so reads need no started engine.
 */
package com.ixmevio.messageEngine.messageService;

import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * In-memory, JVM-wide messages; a started engine hears its receiveTopic.
 */
public class MessageEngine implements MessageUtil, RealTimeNotificationReceiver {
    /**
     * Keyed by (topic, kind class). The lists only grow, so stored cursor positions stay valid.
     */
    private static final Map<List<Object>,List<MessageEntry>> messages = new HashMap<>();
    /**
     * Cursor per (topic, reader key, kind), counting how many entries that key has already taken.
     */
    private static final Map<List<Object>,Integer> readCounts = new HashMap<>();
    /**
     * Engines are compared by identity. The copy-on-write set lets start or stop run while send
     * iterates over it.
     */
    private static final Set<MessageEngine> receivers = new CopyOnWriteArraySet<>();
    private final String receiveTopic;
    private RealTimeNotificationListener messageListener;

    public MessageEngine(String receiveTopic) {
        this.receiveTopic = receiveTopic;
    }

    public void sendObjectMessage(String messageTopic, String replyToMessageTopic, Map<String,Object> messageData, Map<String,Object> propertyData) {
        // Stamped when the call is made, before the class lock is taken.
        long messageTimeStamp = System.currentTimeMillis();
        send(messageTopic, ObjectMessageEntry.class, new ObjectMessageEntry() {
            public Map<String,Object> getMessageData() { return messageData; }
            public Map<String,Object> getMessageProperty() { return propertyData; }
            public long getMessageTimeStamp() { return messageTimeStamp; }
            public String getMessageReplyToAddress() { return replyToMessageTopic; }
        });
    }

    public ObjectMessageEntry getObjectMessage(String messageTopic, String messageIDKey) {
        return read(messageTopic, messageIDKey, ObjectMessageEntry.class);
    }

    public void sendTextMessage(String messageTopic, String replyToMessageTopic, String textMessage) {
        long messageTimeStamp = System.currentTimeMillis();
        send(messageTopic, TextMessageEntry.class, new TextMessageEntry() {
            public String getMessageText() { return textMessage; }
            public long getMessageTimeStamp() { return messageTimeStamp; }
            public String getMessageReplyToAddress() { return replyToMessageTopic; }
        });
    }

    public TextMessageEntry getTextMessage(String messageTopic, String messageIDKey) {
        return read(messageTopic, messageIDKey, TextMessageEntry.class);
    }

    public void startReceive() {
        receivers.add(this);
    }

    public void stopReceive() {
        receivers.remove(this);
    }

    /**
     * Set this before startReceive, because send calls the listener of every matching started
     * engine without checking it.
     */
    public void setRealTimeNotificationListener(RealTimeNotificationListener messageListener) {
        this.messageListener = messageListener;
    }

    private static synchronized void send(String messageTopic, Class<?> kind, MessageEntry messageEntry) {
        messages.computeIfAbsent(List.of(messageTopic, kind), k -> new ArrayList<>()).add(messageEntry);
        for (MessageEngine receiver : receivers) {
            if (receiver.receiveTopic.equals(messageTopic)) {
                // Callbacks run on the sending thread while the class lock is held.
                if (kind == TextMessageEntry.class) receiver.messageListener.receivedTextMessage((TextMessageEntry) messageEntry);
                else receiver.messageListener.receivedObjectMessage((ObjectMessageEntry) messageEntry);
            }
        }
    }

    /**
     * Example: with two text entries on "t", key "a" gets entry 0 (cursor 1), then entry 1 (cursor
     * 2), then null because 2 equals the size. Key "b" starts again at entry 0, and the object
     * kind keeps a separate list and cursor.
     */
    private static synchronized <T> T read(String messageTopic, String messageIDKey, Class<T> kind) {
        List<MessageEntry> entries = messages.getOrDefault(List.of(messageTopic, kind), List.of());
        List<Object> readerKey = List.of(messageTopic, messageIDKey, kind);
        int readCount = readCounts.getOrDefault(readerKey, 0);
        if (readCount == entries.size()) return null;
        readCounts.put(readerKey, readCount + 1);
        return kind.cast(entries.get(readCount));
    }
}
