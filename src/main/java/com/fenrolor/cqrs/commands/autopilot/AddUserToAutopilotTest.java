/*
 * Deprecated command holding the same contact fields as AddUserToAutopilot except autopilotList.
 * It is built the same two ways: by Jackson through the annotated constructor, or by
 * builder(email) through the Lombok builder. Every value is stored as passed, and a null traceId
 * gets a generated one from the base class.
 */
package com.fenrolor.cqrs.commands.autopilot;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * As in the newer command, toString covers only contact id, email and trigger id, keeping personal
 * details out of the output.
 */
@Getter
@ToString(of = {"contactId", "email", "triggerId"})
@Deprecated
public class AddUserToAutopilotTest extends Command {

    private final String contactId;

    private final String email;

    private final String triggerId;

    private final String firstName;

    private final String lastName;

    private final String phone;

    private final String mailingStreet;

    private final String mailingCity;

    private final String mailingState;

    private final String mailingPostalCode;

    private final String mailingCountry;

    // Null means the flag was not given, which is separate from false.
    private final Boolean unsubscribed;

    // Kept by reference, not copied, so the caller's later edits to the map are visible here.
    private final Map<String, Object> custom;

    // Jackson treats email as required, but the constructor itself accepts null, so a builder call
    // can produce a command with no email.
    @Builder(builderClassName = "AddUserToAutopilotTestBuilder", builderMethodName = "hiddenBuilder")
    @JsonCreator
    @Deprecated
    public AddUserToAutopilotTest(
        @JsonProperty(value = "email", required = true) String email,
        @JsonProperty(value = "triggerId") String triggerId,
        @JsonProperty(value = "contactId") String contactId,
        @JsonProperty(value = "firstName") String firstName,
        @JsonProperty(value = "lastName") String lastName,
        @JsonProperty(value = "phone") String phone,
        @JsonProperty(value = "mailingStreet") String mailingStreet,
        @JsonProperty(value = "mailingCity") String mailingCity,
        @JsonProperty(value = "mailingState") String mailingState,
        @JsonProperty(value = "mailingPostalCode") String mailingPostalCode,
        @JsonProperty(value = "mailingCountry") String mailingCountry,
        @JsonProperty(value = "unsubscribed") Boolean unsubscribed,
        @JsonProperty(value = "custom") Map<String, Object> custom,
        @JsonProperty(value = "userId") String userId,
        @JsonProperty(value = "traceId") String traceId
    ) {
        super(userId, traceId);
        this.contactId = contactId;
        this.email = email;
        this.triggerId = triggerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.mailingStreet = mailingStreet;
        this.mailingCity = mailingCity;
        this.mailingState = mailingState;
        this.mailingPostalCode = mailingPostalCode;
        this.mailingCountry = mailingCountry;
        this.unsubscribed = unsubscribed;
        this.custom = custom;
    }

    @Deprecated
    public static AddUserToAutopilotTestBuilder builder(String email) {
        return AddUserToAutopilotTest.hiddenBuilder().email(email);
    }

}
