/*
 * One class serving three callback roles, each casting the same three fields to different types.
 * As a success continuation it stores a cache entry in a CacheStore, as a task continuation it may
 * send an Intent to a service, and as an entry factory it builds a list of SelectionEntry objects
 * for a Selector. Which method can run depends on the types passed to the constructor.
 */
package com.fenrolor.pdcore.repository;

import android.content.Context;
import android.content.Intent;

import app.media.SubscriptionHolder;

import cache.CacheEntry;
import cache.CacheStore;

import collections.ArrayBackedList;
import collections.Checks;
import collections.ListCursor;
import collections.Lists;
import collections.OrderRule;

import compose.RecomposeUtils;

import continuations.ResultContinuation;

import executors.TaskExecutor;

import messaging.ServiceBinder;

import selector.EntryFactory;
import selector.MediaConfig;
import selector.SelectionEntry;
import selector.Selector;
import selector.SelectorListener;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;

public final class TaskContinuationHandler implements EntryFactory, Continuation, SuccessContinuation {
    public final Object source;
    public final boolean enabled;
    public final Object argument;

    /**
     * This two-argument form always sets enabled to true.
     */
    public TaskContinuationHandler(Object source, Object argument) {
        this.source = source;
        this.enabled = true;
        this.argument = argument;
    }

    @Override
    public final Task then(Object obj) {
        CacheStore source = (CacheStore) this.source;
        boolean enabled = this.enabled;
        CacheEntry entry = (CacheEntry) this.argument;
        Void unused = (Void) obj;
        HashMap hashMap = CacheStore.instances;
        // When enabled, the store's cached task is replaced while holding the store's lock, so
        // code synchronizing on the store sees the new completed task; otherwise only a null check
        // on the store runs. Both paths return a new completed task holding the entry.
        if (enabled) {
            synchronized (source) {
                source.cachedTask = Tasks.forResult(entry);
            }
        } else {
            source.getClass();
        }
        return Tasks.forResult(entry);
    }

    public TaskContinuationHandler(Object source, Object argument, boolean enabled) {
        this.source = source;
        this.argument = argument;
        this.enabled = enabled;
    }

    @Override
    public final Object then(Task task) {
        Context source = (Context) this.source;
        Intent argument = (Intent) this.argument;
        Object marker = ServiceBinder.lock;
        // getResult throws if the task failed, and a null result fails on unboxing. Example: a
        // result of 402 sends the Intent through ServiceBinder and returns the continued task,
        // while any other result returns the input task unchanged.
        return ((Integer) task.getResult()).intValue() == 402 ? ServiceBinder.sendToService(source, argument, this.enabled).continueWith(new TaskExecutor(15), new ResultContinuation(3)) : task;
    }

    @Override
    public final ArrayBackedList createEntries(int i, SubscriptionHolder subscriptionHolder, int[] values) {
        Selector source = (Selector) this.source;
        MediaConfig config = (MediaConfig) this.argument;
        OrderRule cache = Selector.ORDER;
        source.getClass();
        // One listener is shared by every entry built below.
        SelectorListener listener = new SelectorListener(source);
        ListCursor builder = Lists.EMPTY_CURSOR;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] objectArray = new Object[4];
        int max = 0;
        int index = 0;
        // values is read by position, so it needs at least subscriptionHolder.count elements; a
        // count of zero gives an empty list.
        while (index < subscriptionHolder.count) {
            SelectionEntry entry = new SelectionEntry(i, subscriptionHolder, index, config, values[index], this.enabled, listener);
            int newCapacity = max + 1;
            // Example: the fifth entry needs capacity 5 while the array holds 4, so the array is
            // copied into one sized by expandedCapacity; the first four fit without copying.
            if (objectArray.length < newCapacity) {
                objectArray = Arrays.copyOf(objectArray, RecomposeUtils.expandedCapacity(objectArray.length, newCapacity));
            } else if (false) {
                objectArray = (Object[]) objectArray.clone();
            }
            int nextIndex = max + 1;
            objectArray[max] = entry;
            index++;
            max = nextIndex;
        }
        // max equals the number of entries written and is passed along with the array, whose later
        // slots may be unused.
        return Lists.fromArray(max, objectArray);
    }
}
