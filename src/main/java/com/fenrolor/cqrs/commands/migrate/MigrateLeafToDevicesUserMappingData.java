/*
 * Serializable record tying a user id to a leaf id, with creation and modification audit fields,
 * built through Lombok's builder or constructors and naturally ordered by creation time.
 */
package com.fenrolor.cqrs.commands.migrate;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MigrateLeafToDevicesUserMappingData implements Serializable, Comparable<MigrateLeafToDevicesUserMappingData> {

    private static final long serialVersionUID = 1L;

    private String id;

    private String userId;

    private String leafId;

    private String createUser;

    private String lastModUser;

    private Date createdTmstp;

    private Date modifiedTmstp;

    @Override
    public int compareTo(MigrateLeafToDevicesUserMappingData o) {
        // Sorts oldest first by createdTmstp. A null timestamp on either object throws
        // NullPointerException, so every element being sorted needs one set.
        return createdTmstp.compareTo(o.getCreatedTmstp());

    }
}
