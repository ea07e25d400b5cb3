package com.fenrolor.cqrs.commands.groupie;

/**
 * Visibility of a group; groups without a type are public.
 */
public enum GroupType {
    PUBLIC
}
