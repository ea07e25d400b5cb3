package com.fenrolor.cqrs.commands.hermes.realm;

/**
 * The product a message or profile belongs to; commands fall back to leaf or trainers.
 */
public enum Realm {
    leaf,
    trainers
}
