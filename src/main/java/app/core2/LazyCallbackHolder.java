/*
 * Holds a lazily built state created from a HomeClickListener seeded with the initial value, along
 * with a settable Function1 callback.
 */
package app.core2;

import helpers.ConnectivityChecker;

import state.LazyRef;

import kotlin.jvm.functions.Function1;

import scope.ScopeOwner;

public final class LazyCallbackHolder implements CryptoExtractor {
    public final LazyRef lazyState;
    public Function1 callback;

    public LazyCallbackHolder(int initial, ScopeOwner owner) {
        this.lazyState = ConnectivityChecker.lazy(new HomeClickListener(initial));
    }
}
