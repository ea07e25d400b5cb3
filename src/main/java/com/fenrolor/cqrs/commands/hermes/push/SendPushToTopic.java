/*
 * Defines a push command that Jackson builds from JSON or that code builds through
 * SendPushToTopicBuilder. Both paths end in the private four-argument constructor, which passes
 * everything on to AbstractSendPush. The builder reaches that private constructor through the
 * public five-argument one. The static build(to, realm, payload) returns a builder with text
 * preset to the empty string, so callers still call build() on it to get a command.
 */
package com.fenrolor.cqrs.commands.hermes.push;

import com.fenrolor.cqrs.commands.hermes.realm.Realm;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SendPushToTopic extends AbstractSendPush {

    /**
     * JSON without to, realm or payload is rejected by Jackson. Text is optional and stays null
     * when absent.
     */
    @JsonCreator
    private SendPushToTopic(@JsonProperty(value = "to", required = true) String to,
                            @JsonProperty(value = "realm", required = true) Realm realm,
                            @JsonProperty(value = "payload", required = true) Map<String, Object> payload,
                            @JsonProperty(value = "text") String text) {
        super(to, text, realm, payload);
    }

    public static SendPushToTopicBuilder build(String to, Realm realm, Map<String, Object> payload) {
        // The empty string here differs from the JSON path, which leaves text null when the
        // property is missing.
        return hiddenBuilder().to(to).text("").realm(realm).payload(payload);
    }

    /**
     * Constructor used by {@link SendPushToTopicBuilder}; the marker only tells it apart from the JSON one.
     */
    public SendPushToTopic(String to, Realm realm, Map payload, String text, SendPushToTopicMarker marker) {
        this(to, realm, payload, text);
    }

    public static SendPushToTopicBuilder hiddenBuilder() {
        return new SendPushToTopicBuilder();
    }

    @Override
    public String toString() {
        return "SendPushToTopic()";
    }

    public static class SendPushToTopicBuilder {
        private Map<String, Object> payload;
        private Realm realm;
        private String text;
        private String to;

        public SendPushToTopic build() {
            // The null marker is never read. It only makes this call select the five-argument
            // constructor.
            return new SendPushToTopic(to, realm, payload, text, null);
        }

        public SendPushToTopicBuilder payload(Map<String, Object> payload) {
            this.payload = payload;
            return this;
        }

        public SendPushToTopicBuilder realm(Realm realm) {
            this.realm = realm;
            return this;
        }

        public SendPushToTopicBuilder text(String text) {
            this.text = text;
            return this;
        }

        public SendPushToTopicBuilder to(String to) {
            this.to = to;
            return this;
        }

        @Override
        public String toString() {
            return "SendPushToTopic.SendPushToTopicBuilder(to=" + to + ", realm=" + realm + ", payload=" + payload
                    + ", text=" + text + ")";
        }
    }

}
