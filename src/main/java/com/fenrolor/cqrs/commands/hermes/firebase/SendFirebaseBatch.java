/*
 * Deprecated command wrapping a list of SendFirebasePayload items. Jackson builds it from the
 * required "payloads" property, or code uses the nested builder, whose builder(payloads) shortcut
 * presets that list.
 */
package com.fenrolor.cqrs.commands.hermes.firebase;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Deprecated
public class SendFirebaseBatch extends Command {

    private final List<SendFirebasePayload> payloads;

    @JsonCreator
    public SendFirebaseBatch(@JsonProperty(required = true, value = "payloads") List<SendFirebasePayload> payloads) {
        // The list is neither checked for null nor copied, so this instance shares it with the
        // caller, and getPayloads() returns that same list.
        this.payloads = payloads;
    }

    public static SendFirebaseBatchBuilder builder(List<SendFirebasePayload> payloads) {
        return hiddenBuilder().payloads(payloads);
    }

    public static SendFirebaseBatchBuilder hiddenBuilder() {
        return new SendFirebaseBatchBuilder();
    }

    public List<SendFirebasePayload> getPayloads() {
        return this.payloads;
    }

    public static class SendFirebaseBatchBuilder {
        private List<SendFirebasePayload> payloads;

        /**
         * Unlike the email builders, this constructor is public, so code outside the package can
         * create the builder directly.
         */
        public SendFirebaseBatchBuilder() {
        }

        public SendFirebaseBatch build() {
            return new SendFirebaseBatch(payloads);
        }

        public SendFirebaseBatchBuilder payloads(List<SendFirebasePayload> payloads) {
            this.payloads = payloads;
            return this;
        }

        @Override
        public String toString() {
            return "SendFirebaseBatch.SendFirebaseBatchBuilder(payloads=" + payloads + ")";
        }
    }
}
