/*
 * Runs one of many single-argument callbacks, chosen by `$id`, against an untyped `$receiver`. The
 * Function1 entry point casts the argument to the type each id expects and either handles it
 * directly or passes it to a typed overload for Int, Throwable, LocalDate or Boolean. Those
 * overloads switch on `$id` again. Their default branches therefore cover whichever ids reach
 * them, for example 9 for Int and 4 for LocalDate. Every path returns Unit, and a wrong argument
 * or receiver type throws ClassCastException.
 */
package app.content.callbacks

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import await.AwaitContinuation
import cache.DiskCache
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.ContentVideo
import com.fenrolor.content.data.models.Weblink
import com.fenrolor.content.ui.section.SectionFragment
import com.fenrolor.content.ui.video.VideoFragment
import com.fenrolor.content.ui.weblink.WeblinkFragment
import com.fenrolor.customvaluepicker.ExpandableDatePicker
import com.fenrolor.customvaluepicker.ExpandableMonthYearPicker
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.cyclephase.CyclePhaseListView
import com.fenrolor.onboarding.databinding.FragmentProgramContentCreationBinding
import com.fenrolor.onboarding.features.intro.fragments.BirthdayFragment
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import com.fenrolor.onboarding.utils.view_bindings.`FragmentViewBindingDelegate$1$onCreate$1$1`
import com.google.android.gms.tasks.CancellationTokenSource
import contentlist.ContentClickAction
import handles.CompletionHandle
import com.squareup.picasso.Picasso
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import logging.Logger
import org.joda.time.LocalDate
import toggles.ToggleRow
import videoactions.VideoClickAction

/**
 * Single-argument callback shared by several screens; [`$id`] selects which callback runs
 * and [`$receiver`] is the object it acts on.
 */
class ContentLambda(@JvmField val `$receiver`: Any?, @JvmField val `$id`: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The typed overloads rely on the ids routed here. Calling one directly with another id ends
     * up in its default branch.
     */
    override fun invoke(o: Any?): Any? {
        when (`$id`) {
            0 -> {
                // The section title comes from the first section and is empty when the list is
                // empty. The adapter is then given the category's items.
                val data = o as ContentCategoryData
                val fragment = `$receiver` as SectionFragment
                fragment.startPostponedEnterTransition()
                (fragment.binding!!.sectionTitle as TextView).text = data.sections.firstOrNull()?.title ?: ""
                fragment.containerAdapter.setItems(data.items)
            }

            // A null video throws here, since it is asserted non-null before anything is bound.
            1 -> {
                val video = o as ContentVideo?
                val fragment = `$receiver` as VideoFragment
                fragment.video = video!!
                val locked = fragment.locked
                // A thumbnail is loaded only when its URL is not blank, fitted and centre-cropped,
                // with one drawable used for both error and placeholder.
                if (video.url_thumb.isNotBlank()) {
                    val request = Picasso.get().load(video.url_thumb)
                    request.fit()
                    request.centerCrop()
                    request.error(2131231609)
                    request.placeholder(2131231609)
                    request.into(fragment.binding.thumbnail as ImageView)
                }
                (fragment.binding.playButton as AppCompatButton).setOnClickListener(ContentClickAction(2, fragment, video))
                fragment.binding.title.text = video.title
                val likesFormat = fragment.getString(2132017347)
                fragment.binding.likes.text = String.format(likesFormat, video.likes)
                // Duration is shown as digits only
                (fragment.binding.duration as AppCompatTextView).text = Regex("[^0-9]").replace(video.duration, "")
                fragment.binding.shortText.text = video.short
                fragment.binding.description.text = video.description
                (fragment.binding.likeButton as AppCompatImageView).setOnClickListener(VideoClickAction(fragment, 1))
                (fragment.binding.likeButton as AppCompatImageView).isSelected = video.liked_by_user
                // The description is hidden rather than shown empty when its text is blank.
                fragment.binding.description.visibility =
                    if (video.description.isNotBlank()) View.VISIBLE else View.GONE
                (fragment.binding.playButton as AppCompatButton).text = fragment.getString(
                    when (locked) {
                        // The play button's label is picked from two strings according to whether
                        // the fragment was opened as locked.
                        true -> 2132017448
                        false -> 2132017441
                    }
                )
                // The postponed enter transition starts only after all fields are bound.
                fragment.startPostponedEnterTransition()
            }

            2 -> {
                val weblink = o as Weblink?
                val url = weblink?.url
                if (url != null) {
                    ((`$receiver` as WeblinkFragment).binding.webView as WebView).loadUrl(url)
                } else {
                    val fragment = `$receiver` as WeblinkFragment
                    Logger.tree.report(Throwable("Content ${fragment.contentId} not available"))
                    Toast.makeText(fragment.context, "Web page not available", Toast.LENGTH_LONG).show()
                    (fragment.binding.progressBar as ProgressBar).visibility = View.GONE
                }
            }

            // Ids 3 and 4 both go to the LocalDate overload, which separates them.
            3 -> invoke(o as LocalDate)

            4 -> invoke(o as LocalDate)

            // The argument is cast to Number rather than Int, so any boxed numeric value is
            // accepted and truncated by toInt.
            5 -> invoke((o as Number).toInt())

            6 -> invoke(o as Boolean)

            7 -> invoke(o as Boolean)

            8 -> invoke((o as Number).toInt())

            9 -> invoke((o as Number).toInt())

            // Id 10 attaches an observer that wraps the binding delegate to the given owner's
            // lifecycle.
            10 -> {
                (o as LifecycleOwner).lifecycle
                    .addObserver(`FragmentViewBindingDelegate$1$onCreate$1$1`(`$receiver` as FragmentViewBindingDelegate<*>))
            }

            // Ids 11 to 13 go to the Throwable overload, which ignores the throwable itself.
            11 -> invoke(o as Throwable?)

            12 -> invoke(o as Throwable?)

            13 -> invoke(o as Throwable?)

            else -> {
                // The cast only checks the type. Any IOException marks the disk cache as failed,
                // and a non-IOException throws.
                o as IOException
                (`$receiver` as DiskCache).ioFailed = true
            }
        }

        return Unit
    }

    /**
     * Id 5 shows the number and notifies the picker's listener, id 8 stores a birth year, and any
     * other id is treated as a finished-step index.
     */
    fun invoke(i: Int) {
        when (`$id`) {
            5 -> {
                val picker = `$receiver` as ExpandableNumberPicker
                picker.binding.text.text = i.toString()
                picker.onValueChangeListener?.invoke(i)
            }

            8 -> (`$receiver` as BirthdayFragment).sharedViewModel.setBirthYear(i)

            else -> {
                // Marks the finished step as checked and struck through
                when (i) {
                    // Only indexes 0 to 2 map to a step checkbox; other values change nothing. For
                    // example, 1 checks and marks step 2.
                    0 -> {
                        val binding = `$receiver` as FragmentProgramContentCreationBinding
                        binding.cbStep1.isChecked = true
                        val cbStep1 = binding.cbStep1
                        cbStep1.paintFlags = cbStep1.paintFlags or 0x10
                    }

                    1 -> {
                        val binding = `$receiver` as FragmentProgramContentCreationBinding
                        binding.cbStep2.isChecked = true
                        val cbStep2 = binding.cbStep2
                        cbStep2.paintFlags = cbStep2.paintFlags or 0x10
                    }

                    2 -> {
                        val binding = `$receiver` as FragmentProgramContentCreationBinding
                        binding.cbStep3.isChecked = true
                        val cbStep3 = binding.cbStep3
                        cbStep3.paintFlags = cbStep3.paintFlags or 0x10
                    }
                }
            }
        }
    }

    /**
     * Id 11 resumes the awaiting continuation with Unit, id 12 disposes the handle, and any other
     * id cancels the token source.
     */
    fun invoke(e: Throwable?) {
        when (`$id`) {
            11 -> (`$receiver` as AwaitContinuation<Unit>).resume(Unit)

            12 -> (`$receiver` as CompletionHandle).dispose()

            else -> (`$receiver` as CancellationTokenSource).cancel()
        }
    }

    /**
     * Both pickers format the date with their own format, but only the date picker with id 3
     * notifies a listener.
     */
    fun invoke(date: LocalDate) {
        when (`$id`) {
            3 -> {
                val picker = `$receiver` as ExpandableDatePicker
                picker.binding.text.text = date.toString(picker.valueFormat)
                picker.onValueChangeListener?.invoke(date)
            }

            else -> {
                val picker = `$receiver` as ExpandableMonthYearPicker
                picker.binding.text.text = date.toString(picker.valueFormat)
            }
        }
    }

    /**
     * Id 6 forwards to the toggle row's callback, and any other id to the cycle phase list's
     * callback. Either is skipped when unset.
     */
    fun invoke(z: Boolean) {
        when (`$id`) {
            6 -> (`$receiver` as ToggleRow).onToggle?.invoke(z)

            else -> (`$receiver` as CyclePhaseListView).onImprovePredictions?.invoke(z)
        }
    }
}
