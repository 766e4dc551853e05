/*
 * Tests the engine against its shared static store. One test checks per-key, per-kind read cursors
 * on topic "read". The other checks that a started engine's listener hears "live" messages only
 * until it is stopped. Each test uses its own topic, so entries one test leaves in the store do
 * not reach the other test's reads.
 */
package com.ixmevio.messageEngine.messageService;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class MessageEngineTest implements RealTimeNotificationListener {
    MessageEngine engine = new MessageEngine("live");
    MessageEngine sender = new MessageEngine("other");
    List<MessageEntry> heard = new ArrayList<>();

    public void receivedTextMessage(TextMessageEntry textMessageEntry) { heard.add(textMessageEntry); }
    public void receivedObjectMessage(ObjectMessageEntry objectMessageEntry) { heard.add(objectMessageEntry); }

    @Test
    public void eachKeyReadsEachKindOnceInOrder() {
        sender.sendTextMessage("read", "reply", "hi");
        sender.sendObjectMessage("read", "reply", Map.of("d", 1), Map.of("p", 2));
        TextMessageEntry text = engine.getTextMessage("read", "a");
        assertEquals("hi", text.getMessageText());
        assertEquals("reply", text.getMessageReplyToAddress());
        // Key "a" has consumed the single text entry, so it is caught up, while its object cursor
        // is still at zero.
        assertNull(engine.getTextMessage("read", "a"));
        ObjectMessageEntry object = engine.getObjectMessage("read", "a");
        assertEquals(Map.of("d", 1), object.getMessageData());
        assertEquals(Map.of("p", 2), object.getMessageProperty());
        // Key "b" has its own cursor, so it gets the very same stored instance that key "a" took.
        assertSame(text, engine.getTextMessage("read", "b"));
    }

    @Test
    public void startedEngineHearsItsTopicUntilStopped() {
        engine.setRealTimeNotificationListener(this);
        engine.startReceive();
        sender.sendTextMessage("live", null, "hi");
        sender.sendObjectMessage("live", null, Map.of(), Map.of());
        engine.stopReceive();
        sender.sendTextMessage("live", null, "late");
        // Key "k" reads the first entry of each kind, which are the same instances pushed to the
        // listener. "late" is stored but was sent after stopReceive, so heard holds only two
        // entries.
        assertEquals(List.of(engine.getTextMessage("live", "k"), engine.getObjectMessage("live", "k")), heard);
    }
}
