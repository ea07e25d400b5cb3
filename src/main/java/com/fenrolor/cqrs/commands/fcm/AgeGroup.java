/*
 * Age group values carried by the content notification command.
 */
package com.fenrolor.cqrs.commands.fcm;

public enum AgeGroup {
    Minor,
    Adult,
    Irrelevant
}
