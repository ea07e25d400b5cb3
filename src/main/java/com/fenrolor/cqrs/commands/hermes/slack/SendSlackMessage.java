/*
 * Carries a Slack message command, sending the recipient and text to SendMessage and keeping an
 * icon emoji, a username and the deprecated includeEnvironment flag here. Jackson creates it
 * through the annotated constructor. Code creates it through SendSlackMessageBuilder, whose
 * build() calls the same constructor, so both paths store the fields identically.
 */
package com.fenrolor.cqrs.commands.hermes.slack;

import com.fenrolor.cqrs.commands.hermes.SendMessage;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SendSlackMessage extends SendMessage {
    private final String iconEmoji;
    private final String username;
    @Deprecated
    private final boolean includeEnvironment;

    /**
     * JSON must contain to and text. A missing iconEmoji or username becomes null, and a missing
     * includeEnvironment, being a primitive, becomes false.
     */
    @JsonCreator
    public SendSlackMessage(
            @JsonProperty(value = "to", required = true) String to,
            @JsonProperty(value = "text", required = true) String text,
            @JsonProperty("iconEmoji") String iconEmoji,
            @JsonProperty("username") String username,
            @JsonProperty("includeEnvironment") boolean includeEnvironment) {
        super(to, text);
        this.includeEnvironment = includeEnvironment;
        this.iconEmoji = iconEmoji;
        this.username = username;
    }

    /**
     * Presets only to and text. The optional fields stay null, and includeEnvironment stays false,
     * unless their setters are called before build().
     */
    public static SendSlackMessageBuilder builder(String to, String text) {
        return hiddenBuilder().to(to).text(text);
    }

    public static SendSlackMessageBuilder hiddenBuilder() {
        return new SendSlackMessageBuilder();
    }

    public String getIconEmoji() {
        return iconEmoji;
    }

    public String getUsername() {
        return username;
    }

    @Deprecated
    public boolean isIncludeEnvironment() {
        return includeEnvironment;
    }

    @Override
    public String toString() {
        // Prints only the three Slack-specific fields; to and text are not part of the output.
        return "SendSlackMessage(iconEmoji=" + getIconEmoji() + ", username=" + getUsername() + ", includeEnvironment="
                + isIncludeEnvironment() + ")";
    }

    public static class SendSlackMessageBuilder {
        private String iconEmoji;
        private boolean includeEnvironment;
        private String text;
        private String to;
        private String username;

        public SendSlackMessage build() {
            // Values are passed by position as to, text, iconEmoji, username, includeEnvironment.
            // Reordering the constructor parameters needs the same change here.
            return new SendSlackMessage(to, text, iconEmoji, username, includeEnvironment);
        }

        public SendSlackMessageBuilder iconEmoji(String iconEmoji) {
            this.iconEmoji = iconEmoji;
            return this;
        }

        public SendSlackMessageBuilder includeEnvironment(boolean includeEnvironment) {
            this.includeEnvironment = includeEnvironment;
            return this;
        }

        public SendSlackMessageBuilder text(String text) {
            this.text = text;
            return this;
        }

        public SendSlackMessageBuilder to(String to) {
            this.to = to;
            return this;
        }

        @Override
        public String toString() {
            return "SendSlackMessage.SendSlackMessageBuilder(to=" + to + ", text=" + text + ", iconEmoji=" + iconEmoji
                    + ", username=" + username + ", includeEnvironment=" + includeEnvironment + ")";
        }

        public SendSlackMessageBuilder username(String username) {
            this.username = username;
            return this;
        }
    }

}
