/*
 * Declares operations over queries and event registrations: adding and removing registrations,
 * dispatching events and updates for a QuerySpec, recording pending writes and remote changes in
 * HashSets, keeping, resetting and pruning queries, updating a server cache, and running a
 * Callable through runTransaction. It holds no state itself, and nothing here fixes an order of
 * calls.
 */
package app.sync;

import app.core.CacheRepositoryDefinition;

import app.core.EventRegistration;

import app.query.QuerySpec;

import app.query.ViewCache;

import app.model.HomeViewModelDefinition;

import java.util.HashSet;
import java.util.concurrent.Callable;

public interface SyncEventHandler {
    void addEventRegistration(CacheRepositoryDefinition registration, EventRegistration callback);

    void addPendingWrites(QuerySpec query, HashSet tracker);

    ViewCache createViewCache(QuerySpec query);

    void dispatchEvent(CacheRepositoryDefinition event, HomeViewModelDefinition binding);

    void dispatchUpdate(QuerySpec query, HomeViewModelDefinition binding);

    void keepSynced(QuerySpec query);

    void mergeRemoteChanges(QuerySpec query, HashSet tracker, HashSet raw);

    void onQueryComplete(long id, EventRegistration reg, CacheRepositoryDefinition event);

    void pruneQueries(long calendary);

    void removeEventRegistration(CacheRepositoryDefinition registration, EventRegistration callback);

    void resetQuery(QuerySpec query);

    Object runTransaction(Callable tracker);

    void stopListening(QuerySpec query);

    void updateServerCache(CacheRepositoryDefinition event, HomeViewModelDefinition tag, long seq);
}
