/*
 * Shows an encryption-in-progress screen with a spinning progress view, an OK button that starts
 * hidden, and a skip button; both buttons leave the encryption graph. It observes the process
 * state of an EncryptionViewModel shared at activity scope through Koin, passing itself to
 * EncryptionStateObserver. onSuccessful and onFailure launch follow-up coroutines, and
 * onSuccessful also logs analytics. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.fenrolor.pdcore.features.encryption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentEncryptionInProgressBinding
import com.fenrolor.pdcore.features.lock.LockViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EncryptionInProgressFragment : BaseFragment() {

  private var _binding: FragmentEncryptionInProgressBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
   * that span.
   */
  internal val binding: FragmentEncryptionInProgressBinding get() = _binding!!
  private val viewModel: EncryptionViewModel by sharedViewModel()
  internal val lockViewModel: LockViewModel by sharedViewModel()

  internal fun close() {
    findNavController().navigate(R.id.exitEncryptionGraph, null, null)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentEncryptionInProgressBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is dropped here because the fragment instance can outlive its view hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.progress.startAnimation(RotateAnimation(
        0.0f, // fromDegrees
        360.0f, // toDegrees
        Animation.RELATIVE_TO_SELF, 0.5f, // pivotX
        Animation.RELATIVE_TO_SELF, 0.5f // pivotY
    ).apply {
      duration = 4000L
      repeatCount = Animation.INFINITE
      // REVERSE combined with INFINITE makes the 4-second cycles alternate direction, turning 0 to
      // 360 degrees and then back to 0 about the view's centre.
      repeatMode = Animation.REVERSE
    })
    binding.okButton.apply {
      visibility = View.GONE
      setOnClickListener {
        close()
      }
    }

    // Observation is bound to viewLifecycleOwner, so updates stop once the view is destroyed.
    viewModel.getEncryptionProcessState().observe(viewLifecycleOwner, ObserverFunctionAdapter(EncryptionStateObserver(this)))

    binding.skipButton.setOnClickListener {
      close()
    }

  }

  internal fun onSuccessful(isEncrypted: Boolean) {
    analyticsProxy.sendPeriodCoreAnalyticsEvent(
        "encryption_status",
        this.javaClass.simpleName,
        Bundle().apply { putString("status", if (isEncrypted) "encrypted" else "decrypted") })
    // lifecycleScope follows the fragment, not its view, so this coroutine is cancelled only when
    // the fragment itself is destroyed.
    lifecycleScope.launch {
      ShowEncryptionResultCoroutine(isEncrypted)
    }
  }

  internal fun onFailure() {
    lifecycleScope.launch {
      ContactSupportDialogCoroutine()
    }
  }
}
