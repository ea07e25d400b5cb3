/*
 * Holds the values a MigrateLeafToDevicesCommand carries as its data, as a Serializable bean with
 * a getter and a setter for each of its sixteen fields. MigrateLeafToDevicesDataBuilder builds one
 * in a single expression. UserMappingData is the only field given a default. The no-argument
 * constructor, and a builder whose userMappingData(...) was never called, both supply a fresh
 * empty list, while the all-argument constructor and the setter store whatever they receive, null
 * included. References are stored and returned as they are, never copied.
 */
package com.fenrolor.cqrs.commands.migrate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MigrateLeafToDevicesData implements Serializable{
    /**
     * Java serialization compares this value when reading a stream, so a different value makes
     * previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
	
	/**
	 * Separate from the userId that MigrateLeafToDevicesCommand passes to Command; neither class
	 * copies one into the other.
	 */
	private String userId;
	private String leafId;
    /**
     * A boxed Integer, so it can be null when no build number is given, and unboxing it to an int
     * would then throw.
     */
    private Integer fwBuildNumber; 
    private List<MigrateLeafToDevicesUserMappingData> userMappingData;
    private String title;
    private String password;
    private String hardwareVersion;
    private String serialNumber;
    private String btDeviceAddress;
    private String chipAddress;
    /**
     * Date is mutable. A caller that changes a Date after passing it in, or one it got from a
     * getter, changes this object's value.
     */
    private Date leafLastSynced;
    private Date settingsLastChanged;
    private String createdUser;
    private Date createdTmstp;
    private String modifiedUser;
    private Date modifiedTmstp;

    /**
     * Starting with an empty list lets callers add mapping entries after bean-style creation
     * without first checking for null.
     */
    public MigrateLeafToDevicesData() {
        userMappingData = defaultUserMappingData();
    }

    /**
     * Stores each argument as given, with no defaulting or checks, so a null userMappingData
     * leaves the list null. The builder's build() calls this with all sixteen values in this
     * parameter order.
     */
    public MigrateLeafToDevicesData(String userId, String leafId, Integer fwBuildNumber,
            List<MigrateLeafToDevicesUserMappingData> userMappingData, String title, String password,
            String hardwareVersion, String serialNumber, String btDeviceAddress, String chipAddress,
            Date leafLastSynced, Date settingsLastChanged, String createdUser, Date createdTmstp, String modifiedUser,
            Date modifiedTmstp) {
        this.userId = userId;
        this.leafId = leafId;
        this.fwBuildNumber = fwBuildNumber;
        this.userMappingData = userMappingData;
        this.title = title;
        this.password = password;
        this.hardwareVersion = hardwareVersion;
        this.serialNumber = serialNumber;
        this.btDeviceAddress = btDeviceAddress;
        this.chipAddress = chipAddress;
        this.leafLastSynced = leafLastSynced;
        this.settingsLastChanged = settingsLastChanged;
        this.createdUser = createdUser;
        this.createdTmstp = createdTmstp;
        this.modifiedUser = modifiedUser;
        this.modifiedTmstp = modifiedTmstp;
    }

    /**
     * Returns a new ArrayList on every call, so no two instances share a default list and adding
     * to one leaves the others unchanged.
     */
    private static List<MigrateLeafToDevicesUserMappingData> defaultUserMappingData() {
        return new ArrayList<>();
    }

	/**
	 * Returns a builder with every field null and the mapping flag false; see build() for how the
	 * list is then chosen.
	 */
	public static MigrateLeafToDevicesDataBuilder builder() {
		return new MigrateLeafToDevicesDataBuilder();
	}

    public String getBtDeviceAddress() {
        return btDeviceAddress;
    }

    public String getChipAddress() {
        return chipAddress;
    }

    public Date getCreatedTmstp() {
        return createdTmstp;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public Integer getFwBuildNumber() {
        return fwBuildNumber;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getLeafId() {
        return leafId;
    }

    public Date getLeafLastSynced() {
        return leafLastSynced;
    }

    public Date getModifiedTmstp() {
        return modifiedTmstp;
    }

    public String getModifiedUser() {
        return modifiedUser;
    }

    public String getPassword() {
        return password;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Date getSettingsLastChanged() {
        return settingsLastChanged;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<MigrateLeafToDevicesUserMappingData> getUserMappingData() {
        return userMappingData;
    }

    public void setBtDeviceAddress(String btDeviceAddress) {
        this.btDeviceAddress = btDeviceAddress;
    }

    public void setChipAddress(String chipAddress) {
        this.chipAddress = chipAddress;
    }

    public void setCreatedTmstp(Date createdTmstp) {
        this.createdTmstp = createdTmstp;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setFwBuildNumber(Integer fwBuildNumber) {
        this.fwBuildNumber = fwBuildNumber;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setLeafId(String leafId) {
        this.leafId = leafId;
    }

    public void setLeafLastSynced(Date leafLastSynced) {
        this.leafLastSynced = leafLastSynced;
    }

    public void setModifiedTmstp(Date modifiedTmstp) {
        this.modifiedTmstp = modifiedTmstp;
    }

    public void setModifiedUser(String modifiedUser) {
        this.modifiedUser = modifiedUser;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSettingsLastChanged(Date settingsLastChanged) {
        this.settingsLastChanged = settingsLastChanged;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Replaces the list reference outright. Passing null here drops the empty default set by the
     * no-argument constructor.
     */
    public void setUserMappingData(List<MigrateLeafToDevicesUserMappingData> userMappingData) {
        this.userMappingData = userMappingData;
    }

    /**
     * Collects values in any order and creates the data object only in build(). Each setter
     * overwrites the previous value, so the last call wins.
     */
    public static class MigrateLeafToDevicesDataBuilder {
        private String btDeviceAddress;
        private String chipAddress;
        private Date createdTmstp;
        private String createdUser;
        private Integer fwBuildNumber;
        private String hardwareVersion;
        private String leafId;
        private Date leafLastSynced;
        private Date modifiedTmstp;
        private String modifiedUser;
        private String password;
        private String serialNumber;
        private Date settingsLastChanged;
        private String title;
        private String userId;
        private List<MigrateLeafToDevicesUserMappingData> userMappingData;
        /**
         * Records whether userMappingData(...) was called at all. A null check on the list alone
         * could not tell this, since a caller may pass null deliberately.
         */
        private boolean userMappingDataSet;

        public MigrateLeafToDevicesDataBuilder btDeviceAddress(String btDeviceAddress) {
            this.btDeviceAddress = btDeviceAddress;
            return this;
        }

        public MigrateLeafToDevicesData build() {
            // falls back to an empty list unless userMappingData(...) was called
            List<MigrateLeafToDevicesUserMappingData> list = !userMappingDataSet
                    ? MigrateLeafToDevicesData.defaultUserMappingData() : userMappingData;
            // For example, builder().userId(u).build() gets a fresh empty list, while
            // builder().userMappingData(null).build() keeps null because the flag is true. Values
            // pass by position, so their order must match the constructor's parameters.
            return new MigrateLeafToDevicesData(userId, leafId, fwBuildNumber, list, title, password,
                    hardwareVersion, serialNumber, btDeviceAddress, chipAddress, leafLastSynced, settingsLastChanged,
                    createdUser, createdTmstp, modifiedUser, modifiedTmstp);
        }

        public MigrateLeafToDevicesDataBuilder chipAddress(String chipAddress) {
            this.chipAddress = chipAddress;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder createdTmstp(Date createdTmstp) {
            this.createdTmstp = createdTmstp;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder createdUser(String createdUser) {
            this.createdUser = createdUser;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder fwBuildNumber(Integer fwBuildNumber) {
            this.fwBuildNumber = fwBuildNumber;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder hardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder leafId(String leafId) {
            this.leafId = leafId;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder leafLastSynced(Date leafLastSynced) {
            this.leafLastSynced = leafLastSynced;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder modifiedTmstp(Date modifiedTmstp) {
            this.modifiedTmstp = modifiedTmstp;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder modifiedUser(String modifiedUser) {
            this.modifiedUser = modifiedUser;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder password(String password) {
            this.password = password;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder settingsLastChanged(Date settingsLastChanged) {
            this.settingsLastChanged = settingsLastChanged;
            return this;
        }

        public MigrateLeafToDevicesDataBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            // Prints the raw userMappingData field, so it shows null when the list was never set,
            // even though build() would supply an empty list. The userMappingDataSet flag is not
            // printed.
            return "MigrateLeafToDevicesData.MigrateLeafToDevicesDataBuilder(userId=" + userId + ", leafId=" + leafId
                    + ", fwBuildNumber=" + fwBuildNumber + ", userMappingData=" + userMappingData + ", title=" + title
                    + ", password=" + password + ", hardwareVersion=" + hardwareVersion + ", serialNumber="
                    + serialNumber + ", btDeviceAddress=" + btDeviceAddress + ", chipAddress=" + chipAddress
                    + ", leafLastSynced=" + leafLastSynced + ", settingsLastChanged=" + settingsLastChanged
                    + ", createdUser=" + createdUser + ", createdTmstp=" + createdTmstp + ", modifiedUser="
                    + modifiedUser + ", modifiedTmstp=" + modifiedTmstp + ")";
        }

        public MigrateLeafToDevicesDataBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Setting the flag together with the list makes build() use this value from now on, null
         * included, instead of the default.
         */
        public MigrateLeafToDevicesDataBuilder userMappingData(List<MigrateLeafToDevicesUserMappingData> userMappingData) {
            this.userMappingData = userMappingData;
            userMappingDataSet = true;
            return this;
        }
    }

}
