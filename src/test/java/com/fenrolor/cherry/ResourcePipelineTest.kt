/*
 * Inflates a pdcore data binding layout in a plain Application themed with the app's AppTheme.
 * Inflation throws if the layout or its theme attributes cannot be resolved through the app's
 * resources.
 */
package com.fenrolor.cherry

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.fenrolor.pdcore.databinding.FragmentEncryptionAgreementBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    @Test
    fun bindingInflatesItsLayoutThroughTheAppsResources() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppTheme)
        val binding = FragmentEncryptionAgreementBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.root)
    }
}
