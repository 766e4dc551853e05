/*
 * Controls real-time delivery: a listener is registered through the setter, and startReceive and
 * stopReceive begin and end receiving, either possibly failing.
 */
package com.ixmevio.messageEngine.messageService;

import com.ixmevio.messageEngine.exception.MessageEngineException;

public interface RealTimeNotificationReceiver {
    public void startReceive() throws MessageEngineException;
    public void stopReceive() throws MessageEngineException;
    public void setRealTimeNotificationListener(RealTimeNotificationListener messageListener);
}
