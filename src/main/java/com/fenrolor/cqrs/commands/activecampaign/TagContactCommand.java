/*
 * Command to apply a tag to a contact identified by email, user id or both; tagId is required.
 */
package com.fenrolor.cqrs.commands.activecampaign;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@ToString
public class TagContactCommand extends Command {

    private String email;

    private String tagId;

    @Builder(builderClassName = "TagContactCommandBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    public TagContactCommand(
        @JsonProperty(value = "userId") String userId,
        @JsonProperty(value = "traceId") String traceId,
        @JsonProperty(required = false, value = "email") String email,
        @JsonProperty(value = "tagId", required = true) String tagId
    ) {
        super(userId, traceId);
        this.email = email;
        this.tagId = tagId;

        // The check runs after super, so a builder or JSON payload missing both identifiers fails
        // at construction; either identifier alone is enough.
        if (email == null && userId == null) {
            throw new IllegalArgumentException("Not both email and user id can be null!");
        }
    }

    /**
     * Public entry point for building. A null tagId throws NullPointerException here, while the
     * either-or rule on userId and email is only enforced when build() runs the constructor.
     */
    public static TagContactCommandBuilder builder(String userId, String email, @NonNull String tagId) {
        return TagContactCommand.hiddenBuilder().userId(userId).email(email).tagId(tagId);
    }

}
