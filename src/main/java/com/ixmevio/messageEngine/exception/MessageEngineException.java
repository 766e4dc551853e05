/*
 * Checked exception with no message or cause, declared by the messaging interfaces' failing
 * operations.
 */
package com.ixmevio.messageEngine.exception;

public class MessageEngineException extends Exception{

    private static final long serialVersionUID = 2699023399644111790L;

    public MessageEngineException(){
        super();
    }
}
