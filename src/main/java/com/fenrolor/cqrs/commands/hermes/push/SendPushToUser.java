/*
 * Mirrors SendPushToTopic member for member, with only the class, builder and marker types
 * changed. Jackson builds it from JSON through the private constructor, and SendPushToUserBuilder
 * reaches that same constructor through the public marker overload. The static build(to, realm,
 * payload) presets text to the empty string and returns the builder, so build() must still be
 * called on the result.
 */
package com.fenrolor.cqrs.commands.hermes.push;

import com.fenrolor.cqrs.commands.hermes.realm.Realm;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SendPushToUser extends AbstractSendPush {

    /**
     * The to, realm and payload properties are required, so JSON lacking any of them fails. A
     * missing text becomes null.
     */
    @JsonCreator
    private SendPushToUser(@JsonProperty(value = "to", required = true) String to,
                           @JsonProperty(value = "realm", required = true) Realm realm,
                           @JsonProperty(value = "payload", required = true) Map<String, Object> payload,
                           @JsonProperty(value = "text") String text) {
        super(to, text, realm, payload);
    }

    public static SendPushToUserBuilder build(String to, Realm realm, Map<String, Object> payload) {
        // Presets text to "" rather than leaving it null, as the JSON path would when text is
        // absent.
        return hiddenBuilder().to(to).text("").realm(realm).payload(payload);
    }

    /**
     * Constructor used by {@link SendPushToUserBuilder}; the marker only tells it apart from the JSON one.
     */
    public SendPushToUser(String to, Realm realm, Map payload, String text, SendPushToUserMarker marker) {
        this(to, realm, payload, text);
    }

    public static SendPushToUserBuilder hiddenBuilder() {
        return new SendPushToUserBuilder();
    }

    @Override
    public String toString() {
        return "SendPushToUser()";
    }

    public static class SendPushToUserBuilder {
        private Map<String, Object> payload;
        private Realm realm;
        private String text;
        private String to;

        public SendPushToUser build() {
            // Passing null as the marker is enough, because its value is never read and it only
            // picks this overload.
            return new SendPushToUser(to, realm, payload, text, null);
        }

        public SendPushToUserBuilder payload(Map<String, Object> payload) {
            this.payload = payload;
            return this;
        }

        public SendPushToUserBuilder realm(Realm realm) {
            this.realm = realm;
            return this;
        }

        public SendPushToUserBuilder text(String text) {
            this.text = text;
            return this;
        }

        public SendPushToUserBuilder to(String to) {
            this.to = to;
            return this;
        }

        @Override
        public String toString() {
            return "SendPushToUser.SendPushToUserBuilder(to=" + to + ", realm=" + realm + ", payload=" + payload
                    + ", text=" + text + ")";
        }
    }

}
