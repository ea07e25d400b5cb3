/*
 * A command that carries a user id, a trace id, the URL of a source video and whether it has
 * audio. It can be built by Jackson from JSON through the annotated constructor, or in code
 * through the nested builder. Both paths end in that one constructor, so the rule that turns a
 * missing audio flag into true applies to each. builder(originalUrl) gets a fresh builder from
 * hiddenBuilder() and fills in the URL; userId, traceId and hasAudio stay unset until their
 * setters are called.
 */
package com.fenrolor.cqrs.commands.transcoder;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class TranscodeVideoCommand extends Command {

    /**
     * Set once in the constructor and exposed through the Lombok getter; the constructor stores
     * the URL without checking it.
     */
    private final String originalUrl;
    /**
     * Kept as a primitive so callers never see null, even though the constructor takes a boxed
     * Boolean that may be absent.
     */
    private final boolean hasAudio;

    /**
     * Jackson is told that userId, traceId and originalUrl are required and hasAudio is optional;
     * an absent or JSON-null hasAudio arrives here as null.
     */
    @JsonCreator
    public TranscodeVideoCommand(
            @JsonProperty(required = true, value = "userId") String userId,
            @JsonProperty(required = true, value = "traceId") String traceId,
            @JsonProperty(required = true, value = "originalUrl") String originalUrl,
            @JsonProperty(required = false, value = "hasAudio") Boolean hasAudio) {
        super(userId, traceId);
        this.originalUrl = originalUrl;
        // Audio is assumed present unless stated otherwise
        this.hasAudio = hasAudio == null ? true : hasAudio;
    }

    /**
     * Holds raw values until build(); hasAudio stays a boxed Boolean so an unset flag reaches the
     * constructor as null and becomes true there.
     */
    public static class TranscodeVideoCommandBuilder {
        private String userId;
        private String traceId;
        private String originalUrl;
        private Boolean hasAudio;

        public TranscodeVideoCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public TranscodeVideoCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public TranscodeVideoCommandBuilder originalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
            return this;
        }

        public TranscodeVideoCommandBuilder hasAudio(Boolean hasAudio) {
            this.hasAudio = hasAudio;
            return this;
        }

        /**
         * No checks happen here: hiddenBuilder().build() gives a command whose URL is null and
         * whose hasAudio is true, with null ids passed up to Command.
         */
        public TranscodeVideoCommand build() {
            return new TranscodeVideoCommand(userId, traceId, originalUrl, hasAudio);
        }

        @Override
        public String toString() {
            return "TranscodeVideoCommand.TranscodeVideoCommandBuilder(userId=" + userId + ", traceId=" + traceId
                    + ", originalUrl=" + originalUrl + ", hasAudio=" + hasAudio + ")";
        }
    }

    /**
     * Same as hiddenBuilder() followed by originalUrl(...); the caller still sets userId and
     * traceId before build().
     */
    public static TranscodeVideoCommandBuilder builder(String originalUrl) {
        return hiddenBuilder().originalUrl(originalUrl);
    }

    public static TranscodeVideoCommandBuilder hiddenBuilder() {
        return new TranscodeVideoCommand.TranscodeVideoCommandBuilder();
    }
}
