/*
 * Command asking for a report mail, carrying the recipient email, report link, expiry value and
 * report type alongside the base class's user and trace ids.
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
public class SendReportMailCommand extends Command {

    private final String email;

    private final String reportLink;

    private final Long expirationDateTime;

    private final String reportType;

    @Builder(builderClassName = "SendReportMailCommandBuilder")
    @JsonCreator
    public SendReportMailCommand(
        @JsonProperty(value = "userId", required = true) @NonNull String userId,
        @JsonProperty("traceId") String traceId,
        @JsonProperty(value = "email", required = true) @NonNull String email,
        @JsonProperty(value = "reportLink", required = true) @NonNull String reportLink,
        @JsonProperty(value = "expirationDateTime", required = true) @NonNull Long expirationDateTime,
        @JsonProperty(value = "reportType", required = true) @NonNull String reportType
    ) {
        super(userId, traceId);
        this.email = email;
        this.reportLink = reportLink;
        this.expirationDateTime = expirationDateTime;
        this.reportType = reportType;
    }

    /**
     * Hands out the Lombok builder named above.
     */
    public static SendReportMailCommandBuilder builder() {
        return new SendReportMailCommandBuilder();
    }

}
