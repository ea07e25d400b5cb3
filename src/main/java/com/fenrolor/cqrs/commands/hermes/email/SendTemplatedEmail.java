/*
 * Templated email command in which the recipient, template name and a map of template content are
 * required, and text, subject, sender, sender name and an unsubscribe group number are optional.
 * Instances come from Jackson through the private @JsonCreator constructor or from the nested
 * builder. builder(to, templateName, content) checks the two template values for null and
 * pre-fills text with an empty string, so the parent's non-null text check passes.
 */
package com.fenrolor.cqrs.commands.hermes.email;

import com.fenrolor.cqrs.commands.hermes.SendMessage;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import com.google.common.base.Preconditions;

public class SendTemplatedEmail extends SendMessage {

    private final String subject;
    private final String from;
    private final String fromName;
    private final String templateName;
    private final Map<String, String> content;
    /**
     * Boxed, so an absent group stays null instead of becoming 0.
     */
    private final Integer unsubscribeGroup;

    @JsonCreator
    private SendTemplatedEmail(@JsonProperty(required = true, value = "to") String to,
                               @JsonProperty(required = true, value = "templateName") String templateName,
                               @JsonProperty(required = true, value = "content") Map<String, String> content,
                               @JsonProperty("text") String text,
                               @JsonProperty("subject") String subject,
                               @JsonProperty("from") String from,
                               @JsonProperty("fromName") String fromName,
                               @JsonProperty("unsubscribeGroup") Integer unsubscribeGroup) {
        // Because text is not required in JSON, a payload without it passes null here and the
        // parent's check throws. Only to and text are checked at this point; templateName and
        // content are stored even when null.
        super(to, text);
        this.subject = subject;
        this.from = from;
        this.fromName = fromName;
        this.templateName = templateName;
        // The map is stored by reference, so later changes the caller makes to it show through
        // getContent().
        this.content = content;
        this.unsubscribeGroup = unsubscribeGroup;
    }

    public static SendTemplatedEmailBuilder builder(final String to, final String templateName, final Map<String, String> content) {
        // These checks run only in this entry point; hiddenBuilder() and Jackson construction skip
        // them.
        Preconditions.checkNotNull(templateName, "Field 'templateName' must be provided");
        Preconditions.checkNotNull(content, "Field 'content' must be provided");
        // Text is preset before any later text() call, so a caller may still override it; for
        // example, builder("user", "welcome", map).build() yields getText() equal to "".
        return hiddenBuilder().to(to).text("").templateName(templateName).content(content);
    }

    public static SendTemplatedEmailBuilder hiddenBuilder() {
        return new SendTemplatedEmailBuilder();
    }

    public Map<String, String> getContent() {
        return this.content;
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

    public String getTemplateName() {
        return this.templateName;
    }

    public Integer getUnsubscribeGroup() {
        return this.unsubscribeGroup;
    }

    @Override
    public String toString() {
        // Leaves out the parent's to and text.
        return "SendTemplatedEmail(subject=" + this.getSubject() + ", from=" + this.getFrom() + ", fromName=" + this.getFromName() + ", templateName=" + this.getTemplateName() + ", content=" + this.getContent() + ", unsubscribeGroup=" + this.getUnsubscribeGroup() + ")";
    }

    public static class SendTemplatedEmailBuilder {
        private String to;
        private String templateName;
        private Map<String, String> content;
        private String text;
        private String subject;
        private String from;
        private String fromName;
        private Integer unsubscribeGroup;

        SendTemplatedEmailBuilder() {
        }

        public SendTemplatedEmail build() {
            // Arguments are passed by position, and most of them are Strings, so a reordered
            // constructor signature would swap values without a compile error.
            return new SendTemplatedEmail(to, templateName, content, text, subject, from, fromName, unsubscribeGroup);
        }

        public SendTemplatedEmailBuilder content(Map<String, String> content) {
            this.content = content;
            return this;
        }

        public SendTemplatedEmailBuilder from(String from) {
            this.from = from;
            return this;
        }

        public SendTemplatedEmailBuilder fromName(String fromName) {
            this.fromName = fromName;
            return this;
        }

        public SendTemplatedEmailBuilder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public SendTemplatedEmailBuilder templateName(String templateName) {
            this.templateName = templateName;
            return this;
        }

        public SendTemplatedEmailBuilder text(String text) {
            this.text = text;
            return this;
        }

        public SendTemplatedEmailBuilder to(String to) {
            this.to = to;
            return this;
        }

        public SendTemplatedEmailBuilder unsubscribeGroup(Integer unsubscribeGroup) {
            this.unsubscribeGroup = unsubscribeGroup;
            return this;
        }

        @Override
        public String toString() {
            return "SendTemplatedEmail.SendTemplatedEmailBuilder(to=" + this.to + ", templateName=" + this.templateName + ", content=" + this.content + ", text=" + this.text + ", subject=" + this.subject + ", from=" + this.from + ", fromName=" + this.fromName + ", unsubscribeGroup=" + this.unsubscribeGroup + ")";
        }
    }
}
