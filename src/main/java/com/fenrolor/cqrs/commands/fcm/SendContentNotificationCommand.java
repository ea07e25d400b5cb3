/*
 * Carries a content notification addressed by application and age group, with a title, a body and
 * the id and type of the content. The userId is optional. Jackson builds it through the annotated
 * constructor and the builder through the same one, and both ids go to the Command base. Unlike
 * most commands here there is no builder(userId) shortcut, only the empty hiddenBuilder.
 */
package com.fenrolor.cqrs.commands.fcm;

import application.ApplicationName;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
public class SendContentNotificationCommand extends Command {
    private final ApplicationName application;
    private final AgeGroup ageGroup;
    private final String title;
    private final String body;
    private final String contentId;
    private final String contentType;

    /**
     * traceId comes before userId in this signature, the reverse of the super call, so positional
     * callers must keep that order.
     */
    @JsonCreator
    public SendContentNotificationCommand(@JsonProperty("traceId") String traceId,
                                          @JsonProperty("userId") String userId,
                                          @JsonProperty(value = "application", required = true) ApplicationName application,
                                          @JsonProperty(value = "ageGroup", required = true) AgeGroup ageGroup,
                                          @JsonProperty(value = "title", required = true) String title,
                                          @JsonProperty(value = "body", required = true) String body,
                                          @JsonProperty(value = "contentId", required = true) String contentId,
                                          @JsonProperty(value = "contentType", required = true) String contentType) {
        super(userId, traceId);
        this.application = application;
        this.ageGroup = ageGroup;
        this.title = title;
        this.body = body;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    /**
     * The only entry point for building in code; every field, the user id included, starts null.
     */
    public static SendContentNotificationCommandBuilder hiddenBuilder() {
        return new SendContentNotificationCommandBuilder();
    }

    @Setter
    @Accessors(fluent = true)
    @ToString
    public static class SendContentNotificationCommandBuilder {

        private String traceId;
        private String userId;

        private ApplicationName application;
        private AgeGroup ageGroup;
        private String title;
        private String body;
        private String contentId;
        private String contentType;

        /**
         * Passes traceId first to match the constructor, so the two ids are not swapped.
         */
        public SendContentNotificationCommand build() {
            return new SendContentNotificationCommand(this.traceId, this.userId, this.application, this.ageGroup,
                    this.title, this.body, this.contentId, this.contentType);
        }
    }
}
