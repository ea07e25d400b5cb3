package com.fenrolor.cqrs.commands.pd;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.ToString;

@ToString
public class CreatePdfGenerationTokenCommand extends Command {
    @JsonCreator
    public CreatePdfGenerationTokenCommand(@JsonProperty(required = true, value = "userId") String id) {
        super(id, null);
    }

    public static CreatePdfGenerationTokenCommandBuilder builder(String userId) {
        return CreatePdfGenerationTokenCommand.hiddenBuilder().userId(userId);
    }

    public static CreatePdfGenerationTokenCommandBuilder hiddenBuilder() {
        return new CreatePdfGenerationTokenCommandBuilder();
    }

    @lombok.Generated
    public static class CreatePdfGenerationTokenCommandBuilder {
        @lombok.Generated
        private String userId;

        @lombok.Generated
        CreatePdfGenerationTokenCommandBuilder() {
        }

        @lombok.Generated
        public CreatePdfGenerationTokenCommandBuilder userId(final String userId) {
            this.userId = userId;
            return this;
        }

        @lombok.Generated
        public CreatePdfGenerationTokenCommand build() {
            return new CreatePdfGenerationTokenCommand(this.userId);
        }

        @Override
        @lombok.Generated
        public String toString() {
            return "CreatePdfGenerationTokenCommand.CreatePdfGenerationTokenCommandBuilder(userId=" + this.userId + ")";
        }
    }
}
