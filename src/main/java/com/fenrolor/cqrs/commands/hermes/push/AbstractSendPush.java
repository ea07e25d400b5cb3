/*
 * Keeps the realm and payload shared by push commands, and hands the recipient and text to
 * SendMessage.
 */
package com.fenrolor.cqrs.commands.hermes.push;

import com.fenrolor.cqrs.commands.hermes.SendMessage;
import com.fenrolor.cqrs.commands.hermes.realm.Realm;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Base type for push related commands
 */
public abstract class AbstractSendPush extends SendMessage {

    protected final Realm realm;

    /**
     * Stored as given, not copied, so later changes to the caller's map show through getPayload().
     */
    protected final Map<String, Object> payload;
 
    @JsonCreator
    public AbstractSendPush(@JsonProperty("to") String to, @JsonProperty("text") String text, @JsonProperty("realm") Realm realm,
                            @JsonProperty("payload") Map<String, Object> payload) {
        super(to, text);
        this.realm = realm;
        this.payload = payload;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public Realm getRealm() {
        return realm;
    }

}
