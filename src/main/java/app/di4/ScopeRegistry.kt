/*
 * Creates the root dependency scope for the given Koin instance under the fixed "_root_" id and
 * records that id as a known scope qualifier.
 */
package app.di4

import core.Koin
import qualifier.Qualifier2
import scope.DependencyScope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin: Koin) {

	val rootScope: DependencyScope
	val scopes = HashSet<Qualifier2>()

	init {
		val rootScope_mRootScopeInstances = ConcurrentHashMap<String, DependencyScope>()
		this.rootScope = DependencyScope(rootScopeId, _koin)
		this.scopes.add(rootScopeId)
		rootScope_mRootScopeInstances["_root_"] = rootScope
	}

	companion object {

		val rootScopeId: Qualifier2 = Qualifier2("_root_")
	}
}
