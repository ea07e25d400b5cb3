/*
 * Carries a push message for one user: title, body, optional platform-specific click action and
 * category, an iOS push type and the target application. Jackson and the fluent builder both
 * create it through one constructor. That constructor also fills in the iOS push type when none is
 * given. Unlike the sibling commands its fields are not final, though Lombok generates only
 * getters for them.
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
public class SendFcmToUserCommand extends Command {

    /**
     * Used both as the annotation's declared default and as the constructor's fallback, so the two
     * use the same value.
     */
    private static final String IOS_PUSH_TYPE_DEFAULT = "alert";

    private String title;
    private String body;
    private String androidClickAction;
    private String iosCategory;
    private String iosPushType;
    private ApplicationName application;

    /**
     * userId, title and body are required; the rest may be omitted and then arrive as null before
     * the push-type fallback below.
     */
    @JsonCreator
    public SendFcmToUserCommand(@JsonProperty(value = "userId", required = true) String userId,
                                @JsonProperty("traceId") String traceId,
                                @JsonProperty(value = "title", required = true) String title,
                                @JsonProperty(value = "body", required = true) String body,
                                @JsonProperty("androidClickAction") String androidClickAction,
                                @JsonProperty("iosCategory") String iosCategory,
                                @JsonProperty(value = "iosPushType", defaultValue = IOS_PUSH_TYPE_DEFAULT) String iosPushType,
                                @JsonProperty(value = "application", defaultValue = "BB") ApplicationName application) {
        super(userId, traceId);
        this.title = title;
        this.body = body;
        this.androidClickAction = androidClickAction;
        this.iosCategory = iosCategory;
        this.iosPushType = iosPushType;
        this.application = application;
        // A null, empty or whitespace-only push type becomes alert. For example, "  " trims to ""
        // and is replaced, while "background" is kept as given; other values are not checked.
        if (iosPushType == null || iosPushType.trim().contentEquals("")) {
             this.iosPushType =  IOS_PUSH_TYPE_DEFAULT;
        }
    }

    /**
     * Presets the user id; title and body must still be set, and an unset iosPushType is defaulted
     * by the constructor.
     */
    public static SendFcmToUserCommandBuilder builder(String userId) {
        return hiddenBuilder().userId(userId);
    }

    public static SendFcmToUserCommandBuilder hiddenBuilder() {
        return new SendFcmToUserCommandBuilder();
    }

    @Setter
    @Accessors(fluent = true)
    @ToString
    public static class SendFcmToUserCommandBuilder {

        private String userId;
        private String traceId;

        private String title;
        private String body;
        private String androidClickAction;
        private String iosCategory;
        private String iosPushType;
        private ApplicationName application;

        public SendFcmToUserCommand build() {
            return new SendFcmToUserCommand(this.userId, this.traceId, this.title, this.body, this.androidClickAction,
                    this.iosCategory, this.iosPushType, this.application);
        }
    }
}
