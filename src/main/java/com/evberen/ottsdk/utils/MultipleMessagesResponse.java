package com.evberen.ottsdk.utils;

import java.util.List;

/**
 * A success answer that carries a list of messages, such as adding a card.
 */
public class MultipleMessagesResponse {

    private List<String> messages;

    public List<String> getMessages() {
        return messages;
    }
}
