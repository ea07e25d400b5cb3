/*
 * Email command that adds an optional subject, sender address and sender name to the recipient and
 * text checked by SendMessage. The private constructor is reached either by Jackson through
 * @JsonCreator or by the nested builder, whose build() passes on whatever fields were set. The
 * static build(to, text) starts a builder with those two values already filled in.
 */
package com.fenrolor.cqrs.commands.hermes.email;

import com.fenrolor.cqrs.commands.hermes.SendMessage;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SendEmail extends SendMessage {

    private final String subject;
    private final String from;
    private final String fromName;

    @JsonCreator
    private SendEmail(@JsonProperty(required = true, value = "to") String to,
                      @JsonProperty(required = true, value = "text") String text,
                      @JsonProperty("subject") String subject,
                      @JsonProperty("from") String from,
                      @JsonProperty("fromName") String fromName) {
        // A null to or text throws here from the parent's checks, so a builder whose to() or
        // text() was never called fails in build(), while subject, from and fromName may stay
        // null.
        super(to, text);
        this.subject = subject;
        this.from = from;
        this.fromName = fromName;
    }

    /**
     * Returns a builder, not a SendEmail; callers still chain the optional setters and then call
     * build() on the result.
     */
    public static SendEmailBuilder build(final String to, final String text) {
        return hiddenBuilder().to(to).text(text);
    }

    public static SendEmailBuilder hiddenBuilder() {
        return new SendEmailBuilder();
    }

    public String getFrom() {
        return this.from;
    }

    public String getFromName() {
        return this.fromName;
    }

    public String getSubject() {
        return this.subject;
    }

    @Override
    public String toString() {
        // Leaves out the parent's to and text, so this string shows no recipient or body.
        return "SendEmail(subject=" + this.getSubject() + ", from=" + this.getFrom() + ", fromName=" + this.getFromName() + ")";
    }

    public static class SendEmailBuilder {
        private String to;
        private String text;
        private String subject;
        private String from;
        private String fromName;

        SendEmailBuilder() {
        }

        public SendEmail build() {
            return new SendEmail(to, text, subject, from, fromName);
        }

        public SendEmailBuilder from(String from) {
            this.from = from;
            return this;
        }

        public SendEmailBuilder fromName(String fromName) {
            this.fromName = fromName;
            return this;
        }

        public SendEmailBuilder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public SendEmailBuilder text(String text) {
            this.text = text;
            return this;
        }

        public SendEmailBuilder to(String to) {
            this.to = to;
            return this;
        }

        @Override
        public String toString() {
            return "SendEmail.SendEmailBuilder(to=" + this.to + ", text=" + this.text + ", subject=" + this.subject + ", from=" + this.from + ", fromName=" + this.fromName + ")";
        }
    }
}
