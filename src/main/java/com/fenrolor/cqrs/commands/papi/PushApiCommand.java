package com.fenrolor.cqrs.commands.papi;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class PushApiCommand extends Command {
    private final String payload;
    private final String pushUrl;
    private final String payloadSignature;

    @JsonCreator
    public PushApiCommand(@JsonProperty(required = true, value = "userId") String userId,
                                @JsonProperty(required = true, value = "traceId") String traceId,
                                @JsonProperty(required = true, value = "payloadSignature") String payloadSignature,
                                @JsonProperty(required = true, value = "pushUrl") String pushUrl,
                                @JsonProperty(required = true, value = "payload") String payload) {
        super(userId, traceId);
        this.payload = payload;
        this.pushUrl = pushUrl;
        this.payloadSignature = payloadSignature;
    }

    public static PushApiCommandBuilder builder(String userId, String traceId) {
        return PushApiCommand.hiddenBuilder().userId(userId).traceId(traceId);
    }

    public static PushApiCommandBuilder hiddenBuilder() {
        return new PushApiCommandBuilder();
    }

    @lombok.Generated
    public static class PushApiCommandBuilder {
        @lombok.Generated
        private String userId;
        @lombok.Generated
        private String traceId;
        @lombok.Generated
        private String payloadSignature;
        @lombok.Generated
        private String pushUrl;
        @lombok.Generated
        private String payload;

        @lombok.Generated
        PushApiCommandBuilder() {
        }

        @lombok.Generated
        public PushApiCommandBuilder userId(final String userId) {
            this.userId = userId;
            return this;
        }

        @lombok.Generated
        public PushApiCommandBuilder traceId(final String traceId) {
            this.traceId = traceId;
            return this;
        }

        @lombok.Generated
        public PushApiCommandBuilder payloadSignature(final String payloadSignature) {
            this.payloadSignature = payloadSignature;
            return this;
        }

        @lombok.Generated
        public PushApiCommandBuilder pushUrl(final String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }

        @lombok.Generated
        public PushApiCommandBuilder payload(final String payload) {
            this.payload = payload;
            return this;
        }

        @lombok.Generated
        public PushApiCommand build() {
            return new PushApiCommand(this.userId, this.traceId, this.payloadSignature, this.pushUrl, this.payload);
        }

        @Override
        @lombok.Generated
        public String toString() {
            return "PushApiCommand.PushApiCommandBuilder(userId=" + this.userId + ", traceId=" + this.traceId + ", payloadSignature=" + this.payloadSignature + ", pushUrl=" + this.pushUrl + ", payload=" + this.payload + ")";
        }
    }
}
