/*
 * Carries a user id, a trace id and a map of tag names to numeric values as a command. It is built
 * either from JSON through the annotated constructor or in code through builder, which presets the
 * user and the tags.
 */
package com.fenrolor.cqrs.commands.dmp;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class UpdateUserTagValuesCommand extends Command {
    private final Map<String, Double> tagValues;

    @Builder(builderMethodName = "hiddenBuilder")
    @JsonCreator
    public UpdateUserTagValuesCommand(@JsonProperty(required = true, value = "userId") String userId,
                                      @JsonProperty(required = true, value = "traceId") String traceId,
                                      @JsonProperty(required = true, value = "tagValues") Map<String, Double> tagValues
                                    ) {
        super(userId, traceId);
        // The caller's map reference is stored as is, so later changes to that map show through
        // getTagValues.
        this.tagValues = tagValues;
    }

    public static UpdateUserTagValuesCommandBuilder builder(String userId, Map<String, Double> tagValues) {
        return UpdateUserTagValuesCommand.hiddenBuilder()
                .userId(userId)
                .tagValues(tagValues);
    }

}
