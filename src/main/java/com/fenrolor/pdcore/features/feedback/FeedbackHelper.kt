/*
 * Offers two support actions from an activity: asking for an in-app review and composing a support
 * email. The review runs in two asynchronous steps: requestReview obtains a ReviewInfo, then
 * handleReviewRequestResult launches the flow with it, or opens the store listing if the request
 * failed. The email path builds a mailto intent and shows a dialog instead when no app can handle
 * it.
 */
package com.fenrolor.pdcore.features.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.fenrolor.pdcore.R
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.AlertDialog
import timber.log.Timber

public class FeedbackHelper {

    public companion object {

        public fun requestReview(activity: Activity) {
            // Uses the activity itself if the application context is null. The manager only needs
            // a context, while the activity is kept for launching the flow.
            val context: Context = activity.applicationContext ?: activity
            val manager = ReviewManagerFactory.create(context)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            request.addOnCompleteListener { handleReviewRequestResult(manager, activity, it) }
        }

        private fun handleReviewRequestResult(manager: ReviewManager, activity: Activity, request: Task<ReviewInfo>) {
            if (request.isSuccessful) {
                // The result is read only after isSuccessful, because reading it from a failed
                // task throws.
                val reviewInfo: ReviewInfo = request.result
                val task: Task<Void?> = manager.launchReviewFlow(activity, reviewInfo)
                task.addOnCompleteListener(::logRequestSuccess)
            } else {
                openAppStore(activity)
            }
        }

        private fun logRequestSuccess(task: Task<Void?>) {
            Timber.tag(TAG).d("Request successful")
        }

        private fun openAppStore(activity: Activity) {
            // Tries the store app's market scheme first; if no activity handles it, the catch
            // retries with the web listing for the same package name.
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                    )
                )
            }
        }

        public fun sendMailToSupport(activity: Activity, userId: String?, appVersionAndName: String) {
            val intent = Intent()
            // SENDTO with a bare mailto URI resolves only to email apps. The recipient goes in
            // EXTRA_EMAIL as an array, as that extra requires.
            intent.action = Intent.ACTION_SENDTO
            intent.data = Uri.parse("mailto:")
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(activity.getString(R.string.contact_support_email))
            )
            // The body template is filled with the app version and name, the OS release and the
            // user id, which may be null.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.contact_support_email_body_template,
                    appVersionAndName,
                    Build.VERSION.RELEASE,
                    userId
                )
            )
            // The check comes before startActivity, which would throw ActivityNotFoundException if
            // no email app is installed.
            if (intent.resolveActivity(activity.packageManager) == null) {
                showNoEmailClientInstalled(activity)
            } else {
                activity.startActivity(intent)
            }
        }

        private fun showNoEmailClientInstalled(activity: Activity) {
            val builder = AlertDialog.Builder(activity)
            // Sets the dialog message
            builder.setMessage(R.string.pd_core_contact_support_no_email_client)
            builder.setPositiveButton(R.string.pd_core_ok, ::onNoEmailDialogClick)
                .create()
                .show()
        }

        /**
         * The positive button needs no work, because clicking it dismisses the dialog by default.
         */
        private fun onNoEmailDialogClick(dialog: DialogInterface?, which: Int) {}

        private const val TAG = "RateAppHelper"
    }
}
