/*
 * Carries a request to send one template-based email to a list of addresses, as an immutable
 * command. Instances come either from JSON through the annotated constructor or from the nested
 * builder. builder() null-checks the recipients and template before filling them in, while
 * hiddenBuilder() starts empty and checks nothing. No user id is ever attached.
 */
package com.fenrolor.cqrs.commands.awsses;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import com.google.common.base.Preconditions;

public class SendEmail extends Command {
  private final ArrayList<String> toEmails;
  private final String templateName;

  @JsonCreator
  public SendEmail(
      @JsonProperty(value = "traceId", required = false) String traceId,
      @JsonProperty(value = "emails", required = true) ArrayList<String> toEmails,
      @JsonProperty(value = "templateName", required = true) String templateName) {
    // Passes null as the user id because the JSON form has no userId field, so only the trace id
    // reaches Command.
    super(null, traceId);
    this.toEmails = toEmails;
    this.templateName = templateName;
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message, so a null
   * template or list fails here, with the template checked first; an empty list passes.
   */
  public static SendEmailBuilder builder(ArrayList<String> toEmails, String templateName) {
    Preconditions.checkNotNull(templateName, "Template name must not be null!");
    Preconditions.checkNotNull(toEmails, "To email array must not be null");
    return SendEmail.hiddenBuilder().toEmails(toEmails).templateName(templateName);
  }

  public String getTemplateName() {
    return this.templateName;
  }

  public ArrayList<String> getToEmails() {
    return this.toEmails;
  }

  public static SendEmailBuilder hiddenBuilder() {
    return new SendEmailBuilder();
  }

  /**
   * Leaves out the trace id held by Command.
   */
  public String toString() {
    return "SendEmail(toEmails="
        + this.getToEmails()
        + ", templateName="
        + this.getTemplateName()
        + ")";
  }

  public static class SendEmailBuilder {
    private String traceId;
    private ArrayList<String> toEmails;
    private String templateName;

    public SendEmailBuilder toEmails(ArrayList<String> toEmails) {
      this.toEmails = toEmails;
      return this;
    }

    public SendEmailBuilder templateName(String templateName) {
      this.templateName = templateName;
      return this;
    }

    public SendEmailBuilder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    /**
     * Reuses the JSON constructor, so a built command also gets a null user id; fields never set
     * stay null.
     */
    public SendEmail build() {
      return new SendEmail(traceId, toEmails, templateName);
    }

    public String toString() {
      return "SendEmail.SendEmailBuilder(traceId="
          + traceId
          + ", toEmails="
          + this.toEmails
          + ", templateName="
          + this.templateName
          + ")";
    }
  }
}
