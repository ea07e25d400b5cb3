package com.fenrolor.cherry.start

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import com.fenrolor.cherry.PeriodDiaryApplication
import com.google.firebase.FirebaseApp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector
import standin.remoteconfig.RemoteConfigServer
import android.security.keystore.KeyGenParameterSpec
import com.fenrolor.pdcore.utils.InMemoryKeyStoreProvider
import java.security.KeyStore
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import java.util.AbstractMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * A device binds the app in this order: attachBaseContext, then the manifest's content providers
 * (FirebaseInitProvider, androidx.startup, Facebook), then Application.onCreate. Robolectric
 * leaves the providers out (robolectric/robolectric#8461), so this puts that step back for the
 * app's Application; registered for every test through META-INF/services. A device also has the
 * platform key store ("AndroidKeyStore", which EncryptedSharedPreferences' master key is made in);
 * the JVM has none, so an in-memory one stands in for it. The Remote Config server stand-in runs
 * alongside from the start, as the real one is reachable before the app's first fetch (onCreate). And a
 * device has Google Play services, which Robolectric's host lacks (no com.google.android.gms package), so
 * their check answers as on a device.
 */
class DeviceStartShadows : ShadowProvider {
    override fun reset(classTracker: ClassTracker?) {}
    override fun getProvidedPackageNames(): Array<String> = arrayOf(PeriodDiaryApplication::class.java.name, GoogleApiAvailability::class.java.name)
    override fun getShadows(): Collection<Map.Entry<String, String>> =
        listOf(AbstractMap.SimpleEntry(PeriodDiaryApplication::class.java.name, ShadowPeriodDiaryApplication::class.java.name),
            AbstractMap.SimpleEntry(GoogleApiAvailability::class.java.name, ShadowGoogleApiAvailability::class.java.name))
}

/** Google Play services as a device has them: present and up to date. */
@Implements(value = GoogleApiAvailability::class, isInAndroidSdk = false)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

@Implements(value = PeriodDiaryApplication::class, isInAndroidSdk = false)
class ShadowPeriodDiaryApplication : ShadowApplication() {
    @RealObject
    lateinit var realApp: PeriodDiaryApplication

    @Implementation
    fun onCreate() {
        // Each test starts the app as a new process would: without the Koin and Firebase apps of the
        // test before (a new process fetches the remote config anew).
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        RemoteConfigServer.start()
        // Retrofit picks its platform from the VM name once: on a device (Dalvik/ART) it delivers
        // call results on the main thread, on a plain JVM on OkHttp's threads.
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, realApp.javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vmName)
        }
        val info = realApp.packageManager.getPackageInfo(realApp.packageName, PackageManager.GET_PROVIDERS)
        // Higher initOrder first, as the platform does.
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { providerInfo ->
            val provider = Class.forName(providerInfo.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(realApp, providerInfo)
            ShadowContentResolver.registerProviderInternal(providerInfo.authority, provider)
        }
        Reflector.reflector(ApplicationOnCreate::class.java, realApp).onCreate()
    }

    @ForType(PeriodDiaryApplication::class)
    interface ApplicationOnCreate {
        @Direct
        fun onCreate()
    }
}

/** The platform key store's secret-key side: entries kept in memory, AES keys made by the JVM. */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore") {
    init {
        put("KeyStore.AndroidKeyStore", InMemoryKeyStoreProvider.Spi::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(if (spec.keySize > 0) spec.keySize else 256) }.generateKey()
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                .setEntry(spec.keystoreAlias, KeyStore.SecretKeyEntry(key), null)
            return key
        }
    }
}
