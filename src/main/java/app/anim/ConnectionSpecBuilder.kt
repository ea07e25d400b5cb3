/*
 * One mutable holder serves three roles, told apart by type and by the constructor that ran. As a
 * connection-spec builder (type 4), enabled means TLS, primary and secondary hold cipher-suite and
 * TLS-version names, and active means TLS extensions. For navigation arguments, primary is an
 * optional NavType, and secondary is a default value from which the type is inferred. For locks,
 * primary holds a system manager, secondary the lock, and enabled and active together decide
 * whether it is held. The same four generic fields change meaning per role, so methods must be
 * called only in their matching role.
 */
package app.anim

import navigation.EnumType
import navigation.NavArgument
import navigation.NavType
import navigation.ParcelableArrayType
import navigation.ParcelableType
import navigation.SerializableArrayType
import navigation.SerializableType
import android.content.Context
import android.content.Context.POWER_SERVICE
import android.content.Context.WIFI_SERVICE
import android.net.wifi.WifiManager
import android.net.wifi.WifiManager.WifiLock
import android.os.Parcelable
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import java.io.Serializable
import connection.CipherSuite
import connection.ConnectionSpec
import connection.TlsVersion

/**
 * Mutable state used to build a [ConnectionSpec] or a [NavArgument], or to hold a wake or wifi lock.
 * [type] selects the use.
 */
class ConnectionSpecBuilder(type: Int) {

	val type: Int
	/**
	 * Holds a system manager, cipher-suite data or a NavType, depending on the role.
	 */
	var primary: Any? = null
	var enabled: Boolean = false
	/**
	 * Holds TLS-version data, a navigation default value or a wake/wifi lock, depending on the
	 * role.
	 */
	var secondary: Any? = null
	var active: Boolean = false

	/**
	 * Obtains the wifi manager when [type] is 3, otherwise the power manager.
	 *
	 * @param context context whose application context provides the service
	 */
	constructor(context: Context, type: Int) : this(type) {
		when (type) {
			3 -> {
				context.applicationContext
					.getSystemService(WIFI_SERVICE)
					.let { this.primary = it as WifiManager? }
			}
			else -> {
				context.applicationContext
					.getSystemService(POWER_SERVICE)
					.let { this.primary = it as PowerManager? }
			}
		}
	}

	/**
	 * Initializes a builder for a TLS (true) or cleartext (false) connection spec.
	 */
	constructor(tls: Boolean) : this(4) {
		this.enabled = tls
	}

	/** Copies the settings of an existing connection spec.  */
	constructor(connectionSpec: ConnectionSpec) : this(4) {
		enabled = connectionSpec.isTls
		primary = connectionSpec.cipherSuites
		secondary = connectionSpec.tlsVersions
		active = connectionSpec.supportsTlsExtensions
	}

	fun toNavArgument(): NavArgument {
		// A preset NavType wins. Otherwise the type is inferred from secondary. If primary holds
		// anything that is not a NavType, the cast throws ClassCastException.
		var t = this.primary as NavType?

		if (t == null) {
			val v = this.secondary

			// Examples: 5 gives IntType, 5L gives LongType, null gives StringType, and
			// arrayOf("a") gives StringArrayType.
			t = when (v) {
				is Int -> {
					NavType.IntType
				}
				is IntArray -> {
					NavType.IntArrayType
				}
				is Long -> {
					NavType.LongType
				}
				is LongArray -> {
					NavType.LongArrayType
				}
				is Float -> {
					NavType.FloatType
				}
				is FloatArray -> {
					NavType.FloatArrayType
				}
				is Boolean -> {
					NavType.BoolType
				}
				is BooleanArray -> {
					NavType.BoolArrayType
				}
				is String, null -> {
					NavType.StringType
				}
				is Array<*> -> {
					if (v.javaClass.componentType == String::class.java) {
						NavType.StringArrayType
					} else {
						// Array element types are checked for Parcelable before Serializable, so a
						// class implementing both gets ParcelableArrayType.
						if (v.javaClass.isArray
							&& Parcelable::class.java.isAssignableFrom(v.javaClass.componentType)
						)
							ParcelableArrayType(v.javaClass.componentType as Class<Parcelable>)
						else if (v.javaClass.isArray
							&& Serializable::class.java.isAssignableFrom(v.javaClass.componentType)
						)
							SerializableArrayType(v.javaClass.componentType as Class<Serializable>)
						else {
							if (v is Parcelable)
								ParcelableType(v.javaClass)
							else if (v is Enum<*>)
								EnumType(v.javaClass)
							else if (v is Serializable)
								SerializableType(v.javaClass)
							else {
								throw IllegalArgumentException(
									"Object of type ${v.javaClass.name} is not supported for navigation arguments."
								)
							}
						}
					}
				}
				else -> {
					if (v.javaClass.isArray
						&& Parcelable::class.java.isAssignableFrom(v.javaClass.componentType)
					)
						ParcelableArrayType(v.javaClass.componentType as Class<Parcelable>)
					else if (v.javaClass.isArray
						&& Serializable::class.java.isAssignableFrom(v.javaClass.componentType)
					)
						SerializableArrayType(v.javaClass.componentType as Class<Serializable>)
					else {
						// The enum check comes before Serializable because every enum is
						// Serializable and would otherwise get SerializableType. Values matching
						// none of these throw IllegalArgumentException.
						if (v is Parcelable)
							ParcelableType(v.javaClass)
						else if (v is Enum<*>)
							EnumType(v.javaClass)
						else if (v is Serializable)
							SerializableType(v.javaClass)
						else {
							throw IllegalArgumentException(
								"Object of type ${v.javaClass.name} is not supported for navigation arguments."
							)
						}
					}
				}
			}
		}

		// The four fields are passed positionally, so their order must match NavArgument's
		// parameters.
		return NavArgument(t,this.enabled,this.secondary,this.active)
	}

	/** Sets the cipher suites to offer with this connection. */
	fun setCipherSuites(vararg spec: CipherSuite?) {
		if (!this.enabled) {
			throw IllegalStateException("no cipher suites for cleartext connections")
		} else {
			// Stores each suite's javaName string, not the suite itself. A null element throws
			// NullPointerException at !!, while an empty list is accepted.
			this.primary = Array(spec.size) { spec[it]!!.javaName }
		}
	}

	fun releaseLock() {
		when (this.type) {
			2 -> {
				// Clearing enabled first means any later setHeld call releases rather than
				// acquires until enabled is set again.
				this.enabled = false

				val lock = this.secondary

				if (lock != null) {
					lock as WakeLock
					lock.release()
				}
			}
			else -> {
				this.enabled = false

				val lock = this.secondary

				if (lock != null) {
					lock as WifiLock
					lock.release()
				}
			}
		}
	}

	/**
	 * Sets whether the lock should be held; it is acquired only while also enabled, otherwise released.
	 *
	 * @param value whether the lock should be held
	 */
	fun setHeld(value: Boolean) {
		when (this.type) {
			2 -> {
				this.active = value

				val lock = this.secondary

				if (lock != null) {
					lock as WakeLock

					// Acquires only when both flags are true. For example, enabled false with
					// value true still calls release.
					if (enabled && value) {
						lock.acquire()
					} else {
						lock.release()
					}
				}
			}
			else -> {
				this.active = value

				val lock = this.secondary

				if (lock != null) {
					lock as WifiLock

					if (enabled && value) {
						lock.acquire()
					} else {
						lock.release()
					}
				}
			}
		}
	}

	/** Sets the TLS versions to offer with this connection. */
	fun setTlsVersions(vararg spec: TlsVersion?) {
		if (!this.enabled) {
			throw IllegalStateException("no TLS versions for cleartext connections")
		}
		else if (spec.size == 0) {
			// Unlike cipher suites, an empty list is rejected.
			throw IllegalArgumentException("At least one TlsVersion is required")
		}
		else {
			this.secondary = Array(spec.size) { spec[it]!!.javaName }
		}
	}

	/**
	 * Runs as part of the primary constructor, so every secondary constructor sees type already
	 * set before its own body runs.
	 */
	init {
		this.type = type
	}
}
