/*
 * Carries a user's full profile update for one user and trace id: height, weight with its
 * measurement date, birth date, profile image data, name, monthly-report flag, realm and a list of
 * contraceptive types. Jackson creates it from JSON through the annotated constructor, and the
 * nested builder calls that same constructor, so the realm default is applied on both paths.
 * Fields have getters but no setters, so the values set at construction are the ones read later.
 * Null properties are omitted when it is serialized, because of the NON_NULL rule.
 */
package com.fenrolor.cqrs.commands.profile;

import com.fenrolor.cqrs.commands.Command;
import com.fenrolor.cqrs.commands.hermes.realm.Realm;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateUserProfileCommand  extends Command {

    private final String heightUnit;
    /**
     * Numeric values and their unit strings are stored as given; nothing here converts them or
     * checks that a unit is present alongside its value.
     */
    private final Double heightValue;
    /**
     * Kept as a raw string; unlike dateOfBirth it is not parsed, so any text format passes through
     * unchecked.
     */
    private final String weightMeasureDate;
    private final String weightUnit;
    private final Double weightValue;
    private final Date dateOfBirth;
    private final Integer imageHeight;
    private final Integer imageWidth;
    private final String imageGcsUri;
    private final String imageUrl;
    private final String name;
    private final Boolean sendMonthlyReport;
    private final Realm realm;
    /**
     * Not final, unlike the other fields, but it is still assigned only in the constructor and has
     * no setter.
     */
    private List<String> contraceptiveType;

    /**
     * Only userId and traceId are required, and Jackson checks that only when reading JSON.
     * dateOfBirth must match yyyy-MM-dd, e.g. "1985-11-02", and the mapper's default zone fixes
     * its instant because the format names none. Every other property may be absent and then stays
     * null.
     */
    @JsonCreator
    public UpdateUserProfileCommand(
            @JsonProperty(required = true, value="userId") String userId,
            @JsonProperty(required = true, value="traceId") String traceId,
            @JsonProperty(value="heightUnit") String heightUnit,
            @JsonProperty(value="heightValue") Double heightValue,
            @JsonProperty(required = false, value="weightMeasureDate") String weightMeasureDate,
            @JsonProperty(value="weightUnit") String weightUnit,
            @JsonProperty(value="weightValue") Double weightValue,
            @JsonProperty(value="dateOfBirth") @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) Date dateOfBirth,
            @JsonProperty(value="imageHeight") Integer imageHeight,
            @JsonProperty(value="imageWeight") Integer imageWidth,
            @JsonProperty(value="imageGcsUri") String imageGcsUri,
            @JsonProperty(value="imageUrl") String imageUrl,
            @JsonProperty(value="name") String name,
            @JsonProperty(value="sendMonthlyReport") Boolean sendMonthlyReport,
            @JsonProperty(value="realm", defaultValue = "trainers") Realm realm,
            @JsonProperty(required = false, value="contraceptiveType") List<String> contraceptiveType

    ) {
        super(userId, traceId);
        this.heightUnit = heightUnit;
        this.heightValue = heightValue;
        this.weightMeasureDate = weightMeasureDate;
        this.weightUnit = weightUnit;
        this.weightValue = weightValue;
        this.dateOfBirth = dateOfBirth;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imageGcsUri = imageGcsUri;
        this.imageUrl = imageUrl;
        this.name = name;
        this.sendMonthlyReport = sendMonthlyReport;
        // The annotation's defaultValue does not fill the argument, so this check makes a missing
        // or null realm become trainers and keeps getRealm from returning null.
        this.realm = realm != null ? realm : Realm.trainers;
        // The list is stored by reference, so later changes to the caller's list show through this
        // command and its getter.
        this.contraceptiveType = contraceptiveType;
    }

    /**
     * Pre-sets both identifiers; all other fields start null, and a null realm becomes trainers
     * when build() runs the constructor.
     */
    public static UpdateUserProfileCommandBuilder builder(final String userid, final String traceid) {
        return UpdateUserProfileCommand.hiddenBuilder().userId(userid).traceId(traceid);
    }

    @java.lang.SuppressWarnings("all")
    public static UpdateUserProfileCommandBuilder hiddenBuilder() {
        return new UpdateUserProfileCommandBuilder();
    }

    @java.lang.SuppressWarnings("all")
    public List<String> getContraceptiveType() {
        return this.contraceptiveType;
    }

    @java.lang.SuppressWarnings("all")
    public Date getDateOfBirth() {
        return this.dateOfBirth;
    }

    @java.lang.SuppressWarnings("all")
    public String getHeightUnit() {
        return this.heightUnit;
    }

    @java.lang.SuppressWarnings("all")
    public Double getHeightValue() {
        return this.heightValue;
    }

    @java.lang.SuppressWarnings("all")
    public String getImageGcsUri() {
        return this.imageGcsUri;
    }

    @java.lang.SuppressWarnings("all")
    public Integer getImageHeight() {
        return this.imageHeight;
    }

    @java.lang.SuppressWarnings("all")
    public String getImageUrl() {
        return this.imageUrl;
    }

    @java.lang.SuppressWarnings("all")
    public Integer getImageWidth() {
        return this.imageWidth;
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
    public Boolean getSendMonthlyReport() {
        return this.sendMonthlyReport;
    }

    @java.lang.SuppressWarnings("all")
    public String getWeightMeasureDate() {
        return this.weightMeasureDate;
    }

    @java.lang.SuppressWarnings("all")
    public String getWeightUnit() {
        return this.weightUnit;
    }

    @java.lang.SuppressWarnings("all")
    public Double getWeightValue() {
        return this.weightValue;
    }

    /**
     * A mutable mirror of the sixteen constructor arguments. Each setter returns this for
     * chaining, and a repeated setter call overwrites the earlier value. The builder does no
     * validation.
     */
    public static class UpdateUserProfileCommandBuilder {
        private String userId;
        private String traceId;
        private String heightUnit;
        private Double heightValue;
        private String weightMeasureDate;
        private String weightUnit;
        private Double weightValue;
        private Date dateOfBirth;
        private Integer imageHeight;
        private Integer imageWidth;
        private String imageGcsUri;
        private String imageUrl;
        private String name;
        private Boolean sendMonthlyReport;
        private Realm realm;
        private List<String> contraceptiveType;

        public UpdateUserProfileCommandBuilder() {
        }

        public UpdateUserProfileCommandBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public UpdateUserProfileCommandBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public UpdateUserProfileCommandBuilder heightUnit(String heightUnit) {
            this.heightUnit = heightUnit;
            return this;
        }

        public UpdateUserProfileCommandBuilder heightValue(Double heightValue) {
            this.heightValue = heightValue;
            return this;
        }

        public UpdateUserProfileCommandBuilder weightMeasureDate(String weightMeasureDate) {
            this.weightMeasureDate = weightMeasureDate;
            return this;
        }

        public UpdateUserProfileCommandBuilder weightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
            return this;
        }

        public UpdateUserProfileCommandBuilder weightValue(Double weightValue) {
            this.weightValue = weightValue;
            return this;
        }

        public UpdateUserProfileCommandBuilder dateOfBirth(Date dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public UpdateUserProfileCommandBuilder imageHeight(Integer imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public UpdateUserProfileCommandBuilder imageWidth(Integer imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public UpdateUserProfileCommandBuilder imageGcsUri(String imageGcsUri) {
            this.imageGcsUri = imageGcsUri;
            return this;
        }

        public UpdateUserProfileCommandBuilder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public UpdateUserProfileCommandBuilder name(String name) {
            this.name = name;
            return this;
        }

        public UpdateUserProfileCommandBuilder sendMonthlyReport(Boolean sendMonthlyReport) {
            this.sendMonthlyReport = sendMonthlyReport;
            return this;
        }

        public UpdateUserProfileCommandBuilder realm(Realm realm) {
            this.realm = realm;
            return this;
        }

        /**
         * Passes the fields in the constructor's parameter order; many neighbours share a type
         * (String, Double, Integer), so reordering those parameters would compile yet silently
         * swap values here.
         */
        public UpdateUserProfileCommand build() {
            return new UpdateUserProfileCommand(userId, traceId, heightUnit, heightValue, weightMeasureDate, weightUnit, weightValue, dateOfBirth, imageHeight, imageWidth, imageGcsUri, imageUrl, name, sendMonthlyReport, realm, contraceptiveType);
        }

        /**
         * Prints every collected field, including identifiers, name and image locations; the
         * command class defines no toString of its own.
         */
        public String toString() {
            return "UpdateUserProfileCommand.UpdateUserProfileCommandBuilder(userId=" + this.userId + ", traceId=" + this.traceId + ", heightUnit=" + this.heightUnit + ", heightValue=" + this.heightValue + ", weightMeasureDate=" + this.weightMeasureDate + ", weightUnit=" + this.weightUnit + ", weightValue=" + this.weightValue + ", dateOfBirth=" + this.dateOfBirth + ", imageHeight=" + this.imageHeight + ", imageWidth=" + this.imageWidth + ", imageGcsUri=" + this.imageGcsUri + ", imageUrl=" + this.imageUrl + ", name=" + this.name + ", sendMonthlyReport=" + this.sendMonthlyReport + ", realm=" + this.realm + ", contraceptiveType=" + this.contraceptiveType + ")";
        }

        /**
         * Stores the caller's list as is; build() hands that same reference to the command.
         */
        public UpdateUserProfileCommandBuilder contraceptiveType(List<String> contraceptiveType) {
            this.contraceptiveType = contraceptiveType;
            return this;
        }
    }
}
