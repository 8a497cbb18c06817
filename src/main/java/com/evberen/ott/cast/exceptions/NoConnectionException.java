package com.evberen.ott.cast.exceptions;

/**
 * Thrown by CastManager when a command needs a connected cast device and none is connected.
 */
public class NoConnectionException extends Exception {

    public NoConnectionException() {
        super("No cast device is connected");
    }
}
