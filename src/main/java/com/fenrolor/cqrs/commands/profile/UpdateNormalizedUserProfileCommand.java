/*
 * Holds one user's profile update of height, weight, birth date, name and realm, tagged with a
 * user id and a trace id. Jackson builds it from JSON through the annotated constructor, and code
 * builds it through the nested builder, which calls that same constructor. All fields are final
 * and have getters only, so a built command does not change. On serialization, properties that are
 * null are left out because of the class-level NON_NULL rule.
 */
package com.fenrolor.cqrs.commands.profile;

import com.fenrolor.cqrs.commands.Command;
import com.fenrolor.cqrs.commands.hermes.realm.Realm;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateNormalizedUserProfileCommand  extends Command {

    /**
     * Each unit string is stored beside its numeric value exactly as supplied; nothing here checks
     * or converts one against the other.
     */
    private final String heightUnit;
    private final Double heightInCm;
    private final String weightUnit;
    private final Double weightInKg;
    private final Date dateOfBirth;
    private final String name;
    private final Realm realm;

    /**
     * Jackson enforces the required userId and traceId only while deserializing, so a direct call,
     * including build(), accepts nulls. dateOfBirth must arrive as yyyy-MM-dd, e.g. "1990-05-17".
     * The format names no time zone, so the mapper's default zone decides which instant that date
     * becomes.
     */
    @JsonCreator
    public UpdateNormalizedUserProfileCommand(
            @JsonProperty(required = true, value="userId") String userId,
            @JsonProperty(required = true, value="traceId") String traceId,
            @JsonProperty(value="heightUnit") String heightUnit,
            @JsonProperty(value="heightInCm") Double heightInCm,
            @JsonProperty(value="weightUnit") String weightUnit,
            @JsonProperty(value="weightInKg") Double weightInKg,
            @JsonProperty(value="dateOfBirth") @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) Date dateOfBirth,
            @JsonProperty(value="name") String name,
            @JsonProperty(value="realm", defaultValue = "trainers") Realm realm
    ) {
        super(userId, traceId);
        this.heightUnit = heightUnit;
        this.heightInCm = heightInCm;
        this.weightUnit = weightUnit;
        this.weightInKg = weightInKg;
        this.dateOfBirth = dateOfBirth;
        this.name = name;
        // defaultValue on the annotation is only metadata to Jackson, so this check is what turns
        // a missing or null realm into trainers; without it getRealm could return null.
        this.realm = realm == null ? Realm.trainers : realm;
    }

    /**
     * Both identifiers are set up front; every other field stays null unless chained, and realm
     * still falls back to trainers at build time.
     */
    public static UpdateNormalizedUserProfileCommandBuilder builder(final String userid, final String traceid) {
        return UpdateNormalizedUserProfileCommand.hiddenBuilder().userId(userid).traceId(traceid);
    }

    @java.lang.SuppressWarnings("all")
    public static UpdateNormalizedUserProfileCommandBuilder hiddenBuilder() {
        return new UpdateNormalizedUserProfileCommandBuilder();
    }

    @java.lang.SuppressWarnings("all")
    public Date getDateOfBirth() {
        return this.dateOfBirth;
    }

    @java.lang.SuppressWarnings("all")
    public Double getHeightInCm() {
        return this.heightInCm;
    }

    @java.lang.SuppressWarnings("all")
    public String getHeightUnit() {
        return this.heightUnit;
    }

    @java.lang.SuppressWarnings("all")
    public String getName() {
        return this.name;
    }

    @java.lang.SuppressWarnings("all")
    public Realm getRealm() {
        return this.realm;
    }

    @java.lang.SuppressWarnings("all")
    public Double getWeightInKg() {
        return this.weightInKg;
    }

    @java.lang.SuppressWarnings("all")
    public String getWeightUnit() {
        return this.weightUnit;
    }

    /**
     * A mutable mirror of the constructor's arguments; each setter returns this for chaining, and
     * calling a setter twice keeps the last value.
     */
    public static class UpdateNormalizedUserProfileCommandBuilder {
        private String userId;
        private String traceId;
        private String heightUnit;
        private Double heightInCm;
        private String weightUnit;
        private Double weightInKg;
        private Date dateOfBirth;
        private String name;
        private Realm realm;

        public UpdateNormalizedUserProfileCommandBuilder() {
        }

        public UpdateNormalizedUserProfileCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder heightUnit(String heightUnit) {
            this.heightUnit = heightUnit;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder heightInCm(Double heightInCm) {
            this.heightInCm = heightInCm;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder weightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder weightInKg(Double weightInKg) {
            this.weightInKg = weightInKg;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder dateOfBirth(Date dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder name(String name) {
            this.name = name;
            return this;
        }

        public UpdateNormalizedUserProfileCommandBuilder realm(Realm realm) {
            this.realm = realm;
            return this;
        }

        /**
         * Arguments follow the constructor's parameter order; several neighbours share a type
         * (String, Double), so reordering those parameters would still compile but would swap
         * values here.
         */
        public UpdateNormalizedUserProfileCommand build() {
            return new UpdateNormalizedUserProfileCommand(userId, traceId, heightUnit, heightInCm, weightUnit, weightInKg, dateOfBirth, name, realm);
        }

        /**
         * Prints every field, including both identifiers and the name; the command class itself
         * defines no toString.
         */
        public String toString() {
            return "UpdateNormalizedUserProfileCommand.UpdateNormalizedUserProfileCommandBuilder(userId=" + this.userId + ", traceId=" + this.traceId + ", heightUnit=" + this.heightUnit + ", heightInCm=" + this.heightInCm + ", weightUnit=" + this.weightUnit + ", weightInKg=" + this.weightInKg + ", dateOfBirth=" + this.dateOfBirth + ", name=" + this.name + ", realm=" + this.realm + ")";
        }
    }

}
