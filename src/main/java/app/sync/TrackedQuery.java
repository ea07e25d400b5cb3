/*
 * Holds one tracked query as an immutable value: an id, its QuerySpec, a lastUse long, and
 * complete and active flags. The constructor validates the query, and equals, hashCode and
 * toString each cover all five fields.
 */
package app.sync;

import app.query.QuerySpec;

public final class TrackedQuery {
    public final boolean active;
    public final boolean complete;
    public final long id;
    public final long lastUse;
    public final QuerySpec querySpec;

    public TrackedQuery(long id, QuerySpec query, long lastUse, boolean complete, boolean active) {
        this.id = id;
        // Rejects a query whose params load all data unless the query is the default one; every
        // other combination is accepted.
        if (query.params.loadsAllData() && !query.isDefault()) {
            throw new IllegalArgumentException("Can't create TrackedQuery for a non-default query that loads all data");
        }
        this.querySpec = query;
        this.lastUse = lastUse;
        this.complete = complete;
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Uses an exact class check rather than instanceof.
        if (obj == null || obj.getClass() != TrackedQuery.class) {
            return false;
        }
        TrackedQuery trackedQuery = (TrackedQuery) obj;
        return this.id == trackedQuery.id && this.querySpec.equals(trackedQuery.querySpec) && this.lastUse == trackedQuery.lastUse && this.complete == trackedQuery.complete && this.active == trackedQuery.active;
    }

    @Override
    public final int hashCode() {
        int m = ((Long.valueOf(this.id).hashCode() * 31) + this.querySpec.hashCode()) * 31;
        // Boolean hashes are 1231 for true and 1237 for false, so flipping active changes the
        // result by 6.
        return Boolean.valueOf(this.active).hashCode() + ((Boolean.valueOf(this.complete).hashCode() + ((Long.valueOf(this.lastUse).hashCode() + m) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TrackedQuery{id=" + this.id + ", querySpec=" + this.querySpec + ", lastUse=" + this.lastUse + ", complete=" + this.complete + ", active=" + this.active + "}";
    }
}
