/*
 * Runs a screen that either shows a settings menu for a four-digit PIN lock or shows a PIN entry
 * pad, depending on the Mode passed in the launching intent. onCreate reads that mode and calls
 * one setup method, which sets pinMode and the prompt text. Each edit of pinEditText that reaches
 * four characters sends pinMode and the input to onNextStep, which either moves to the next step
 * or calls onSuccess. onSuccess removes the PIN through the view model and rebuilds the menu, or
 * sets RESULT_OK and finishes. A wrong entry plays a shake animation whose end clears the field,
 * and in ENTRY mode a biometric prompt can also reach onSuccess.
 */
package com.fenrolor.pdcore.features.lock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.ActivityLockBinding
import com.fenrolor.pdcore.utils.applyWithDisabledTextWatcher
import com.fenrolor.pdcore.utils.hideKeyboard
import com.fenrolor.pdcore.utils.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LockActivity : AppCompatActivity() {

    /**
     * Launch mode stored under MODE_KEY; onCreate picks the setup method from it, and
     * onBackPressed uses it to decide whether back leaves the screen.
     */
    enum class Mode {
        ENTRY,
        DEFAULT,
        PIN_CREATION,
    }

    /**
     * Current step of the entry pad. onNextStep acts on REMOVE, CHANGE, CREATE, CREATE_CONFIRM and
     * VALIDATE, while BIOMETRIC and CREATED are only passed to onSuccess as outcomes.
     */
    enum class PinMode {
        REMOVE,
        CHANGE,
        CREATE,
        CREATE_CONFIRM,
        BIOMETRIC,
        VALIDATE,
        CREATED,
    }

    companion object {
        private const val MODE_KEY = "MODE_KEY"

        /** The passcode row's tap: removes the PIN when it is on, else creates one. */
        fun onPasscodeSwitchClick(isPinEnabled: Boolean, activity: LockActivity, view: View) {
            if (isPinEnabled) activity.setupForRemovePin() else activity.setupCreatePin()
        }

        fun startDefault(context: Context) {
            startFor(context, Mode.DEFAULT)
        }

        fun startForEntry(context: Context) {
            startFor(context, Mode.ENTRY)
        }

        fun startForPinCreation(context: Context) {
            startFor(context, Mode.PIN_CREATION)
        }

        /**
         * Mode is an enum and therefore Serializable, so putExtra stores it as a Serializable that
         * onCreate and onBackPressed read back with getSerializableExtra.
         */
        fun startFor(context: Context, mode: Mode) {
            context.startActivity(
                Intent(context, LockActivity::class.java)
                    .putExtra(MODE_KEY, mode),
            )
        }
    }

    private lateinit var binding: ActivityLockBinding
    /**
     * Assigned in onCreate only when the extra casts to Mode; any other value makes onCreate throw
     * before the field is read.
     */
    private lateinit var mode: Mode
    /**
     * Set by each setup method that shows the entry pad, and read by textWatcher on every
     * four-character entry.
     */
    private lateinit var pinMode: PinMode
    /**
     * Holds the first entry between CREATE and CREATE_CONFIRM and is emptied once the confirmed
     * PIN is stored.
     */
    private lateinit var passcode: String
    private val lockViewModel by viewModel<LockViewModel>()
    /**
     * Moves the field from 0 to 10 px horizontally, and CycleInterpolator(5f) turns this into five
     * back-and-forth swings within 500 ms. When the animation ends, the field is cleared so the
     * user can retry.
     */
    private val shakeErrorAnimation = TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f).apply {
        duration = 500
        interpolator = CycleInterpolator(5f)
        setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    resetEntryField()
                }
            },
        )
    }

    private val textWatcher = object : TextWatcher {

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        // Runs after every edit, but acts only at exactly four characters. For example, typing 1,
        // 2, 3 does nothing, and the fourth digit calls onNextStep(pinMode, "1234").
        override fun afterTextChanged(s: Editable?) {
            val input = s.toString()
            if (input.length == 4) {
                onNextStep(pinMode, input)
            }
        }
    }

    /**
     * Advances the PIN state machine for one complete four-digit entry. A failed check only shakes
     * the field and leaves pinMode unchanged, so the next entry is checked the same way.
     */
    private fun onNextStep(mode: PinMode, input: String) {
        when (mode) {
            // Keeps the first entry and asks for it again, without storing anything yet.
            PinMode.CREATE -> {
                binding.pinEditText.requestFocus()
                pinMode = PinMode.CREATE_CONFIRM
                passcode = input
                binding.enterPinDescription.text =
                    getString(R.string.pd_core_confirm_pin)
                resetEntryField()
            }

            PinMode.CREATE_CONFIRM -> {
                // On a mismatch, passcode is kept, so the retry is compared with the same first
                // entry.
                if (passcode == input) {
                    lockViewModel.setPasscode(input)
                    passcode = ""
                    onSuccess(PinMode.CREATED)
                } else {
                    binding.pinEditText.startAnimation(shakeErrorAnimation)
                }
            }

            PinMode.VALIDATE -> {
                if (lockViewModel.checkIfPasscodeIsValid(input)) {
                    onSuccess(PinMode.VALIDATE)
                } else {
                    binding.pinEditText.startAnimation(shakeErrorAnimation)
                }
            }

            // Once the current PIN is verified, the step switches to CREATE, so the new PIN goes
            // through the same create-and-confirm path.
            PinMode.CHANGE -> {
                if (lockViewModel.checkIfPasscodeIsValid(input)) {
                    pinMode = PinMode.CREATE
                    binding.enterPinDescription.text =
                        getString(R.string.pd_core_enter_new_pin)
                    resetEntryField()
                } else {
                    binding.pinEditText.startAnimation(shakeErrorAnimation)
                }
            }

            PinMode.REMOVE -> {
                if (lockViewModel.checkIfPasscodeIsValid(input)) {
                    onSuccess(PinMode.REMOVE)
                } else {
                    binding.pinEditText.startAnimation(shakeErrorAnimation)
                }
            }

            else -> {}
        }
    }

    /**
     * Clears the text through applyWithDisabledTextWatcher with textWatcher, stops any running
     * shake, and returns focus so the next digits go into the field.
     */
    private fun resetEntryField() =
        with(binding.pinEditText) {
            applyWithDisabledTextWatcher(textWatcher, "")
            clearAnimation()
            requestFocus()
        }

    /**
     * Rebuilds the menu from the view model's current lock state. onSuccess calls it again after a
     * PIN is created or removed, so rows and listeners match the new state.
     */
    private fun setupDefault() {
        showEntryUI(false)
        with(binding.passwordProtectionSwitch) {
            isChecked = lockViewModel.checkIfPassCodeLockIsEnabled()
            // The switch only shows state; taps are handled by setPasscodeContainer below.
            isClickable = false
        }
        val isPinEnabled = lockViewModel.checkIfPassCodeLockIsEnabled()

        binding.passwordProtectionContainerSeparator.visibility = when (isPinEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The listener captures isPinEnabled as it was when this method ran, which is why each
        // state change re-runs setupDefault.
        binding.setPasscodeContainer.setOnClickListener {
            when (isPinEnabled) {
                true -> {
                    setupForRemovePin()
                }

                false -> {
                    setupCreatePin()
                }
            }
        }

        // The change-PIN title and icon are both shown, and both open the change flow, only while
        // a PIN is set.
        listOf(binding.changePasscodeTitle, binding.changePasscodeIcon).forEach {
            with(it) {
                visibility = when (isPinEnabled) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                if (isPinEnabled) {
                    setOnClickListener { setupForPinChange() }
                }
            }
        }

        with(binding.passwordProtectionSubtitle) {
            visibility = when (isPinEnabled) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }
    }

    private fun setupCreatePin() {
        resetEntryField()
        showEntryUI(true)
        pinMode = PinMode.CREATE
        binding.pinEditText.showKeyboard()

        binding.enterPinDescription.text = (getString(R.string.pd_core_create_pin))
    }

    /**
     * The prompt's callbacks arrive on the main executor after this method returns, so pinMode is
     * already VALIDATE before any typed input or biometric result is handled.
     */
    private fun setupForEntry() {
        showEntryUI(true)
        showBiometricPrompt()
        pinMode = PinMode.VALIDATE
        binding.enterPinDescription.text = (getString(R.string.pd_core_enter_pin))
    }

    /**
     * Builds the menu first and then switches to the entry pad. After a confirmed PIN, onSuccess
     * sees Mode.PIN_CREATION and finishes instead of returning to the menu.
     */
    private fun setupForPinCreation() {
        setupDefault()
        setupCreatePin()
    }

    private fun setupForPinChange() {
        resetEntryField()
        showEntryUI(true)
        pinMode = PinMode.CHANGE
        binding.enterPinDescription.text = (getString(R.string.pd_core_enter_pin))

        binding.pinEditText.showKeyboard()
    }

    private fun setupForRemovePin() {
        resetEntryField()
        showEntryUI(true)
        pinMode = PinMode.REMOVE
        binding.enterPinDescription.text = (getString(R.string.pd_core_enter_pin))
        binding.pinEditText.showKeyboard()
    }

    /**
     * Only DEFAULT lets back close the screen; ENTRY, PIN_CREATION and a missing mode ignore it.
     * The back icon wired in onCreate still calls finish in every mode.
     */
    override fun onBackPressed() {
        when (intent.getSerializableExtra(MODE_KEY) as? Mode) {
            Mode.DEFAULT -> super.onBackPressed()
            Mode.ENTRY -> {
                // nothing
            }

            Mode.PIN_CREATION -> {
                // nothing
            }

            null -> {
                // nothing
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backIcon.setOnClickListener { finish() }
        binding.pinEditText.addTextChangedListener(textWatcher)

        // The local mode shadows the field and is null when the extra is absent or not a Mode,
        // which reaches the throwing else branch.
        val mode = (intent.getSerializableExtra(MODE_KEY) as? Mode)?.also {
            this.mode = it
        }

        when (mode) {
            Mode.ENTRY -> {
                setupForEntry()
            }

            Mode.DEFAULT -> {
                setupDefault()
            }

            Mode.PIN_CREATION -> {
                setupForPinCreation()
            }

            else -> throw UnsupportedOperationException("Mode not supported!")
        }
    }

    /**
     * Offers weak biometrics before PIN entry. An error, which includes pressing the negative
     * button, a failed match, or unavailable biometrics all fall back to showing the keyboard for
     * the PIN.
     */
    private fun showBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(applicationContext)

        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                binding.pinEditText.showKeyboard()
            }

            override fun onAuthenticationFailed() {
                binding.pinEditText.showKeyboard()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess(PinMode.BIOMETRIC)
            }
        }

        // Initialize BiometricPrompt.
        val biometric = BiometricPrompt(this, executor, authenticationCallback)

        val title = getString(R.string.pd_core_biometric_dialog_title)
        val subtitle = getString(R.string.pd_core_biometric_dialog_subtitle)
        val negativeButtonText = getString(R.string.pd_core_cancel)

        // Construct BiometricPrompt.PromptInfo.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negativeButtonText)
            .setConfirmationRequired(true)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()

        if (isBiometryAvailable()) {
            // Authenticate the user.
            biometric.authenticate(info)
        } else {
            binding.pinEditText.showKeyboard()
        }
    }

    /**
     * Compares the BiometricManager.canAuthenticate() result with BIOMETRIC_SUCCESS, so any other
     * status counts as unavailable.
     */
    private fun isBiometryAvailable(): Boolean {
        val biometricManager = BiometricManager.from(this)
        return (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)
    }

    /**
     * Keeps exactly one of the two containers visible: true shows the entry pad, and false shows
     * the menu.
     */
    private fun showEntryUI(show: Boolean = true) {
        binding.menuContainer.visibility = if (show) View.GONE else View.VISIBLE
        binding.pinCodeEntryContainer.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * Has two separate when blocks. The first handles REMOVE and is skipped by the second block's
     * else. In the second, CREATED finishes only in PIN_CREATION mode and otherwise returns to the
     * menu, while BIOMETRIC and VALIDATE always finish with RESULT_OK.
     */
    fun onSuccess(pinMode: PinMode) {
        when (pinMode) {
            PinMode.REMOVE -> {
                lockViewModel.removePasscode()
                setupDefault()
                binding.pinEditText.hideKeyboard()
            }
            else -> {}
        }

        when (pinMode) {
            PinMode.CREATED -> {
                if (this.mode == Mode.PIN_CREATION) {
                    setResult(RESULT_OK, null)
                    finish()
                } else {
                    setupDefault()
                }
                binding.pinEditText.hideKeyboard()
            }

            PinMode.BIOMETRIC, PinMode.VALIDATE -> {
                setResult(RESULT_OK, null)
                finish()
            }

            PinMode.CREATE_CONFIRM -> {
                setupDefault()
                binding.pinEditText.hideKeyboard()
            }

            else -> {}
        }
    }
}
