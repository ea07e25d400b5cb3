/*
 * Shows the weblink for one content id in a JavaScript-enabled WebView and reports how long the
 * screen was open. onCreate resolves the id, onViewCreated observes the repository's weblink for
 * that id and loads its URL, and onDestroyView blanks the WebView and sends the analytics event.
 */
package com.fenrolor.content.ui.weblink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.navArgs
import app.coach.CoachViewModel
import com.fenrolor.content.databinding.FragmentWeblinkBinding
import com.fenrolor.content.ui.base.BaseContentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeblinkFragment : BaseContentFragment() {
    private lateinit var binding: FragmentWeblinkBinding

    private val argsViewModel: WeblinkFragmentArgs by navArgs()

    private val weblinkViewModel: CoachViewModel by viewModel()

    /**
     * Empty until onCreate; the bundle's content_id wins over the navigation args value.
     */
    private var contentId: String = ""

    /**
     * Set when the fragment object is created, so the reported duration runs from construction to
     * view destruction.
     */
    private val openedAt = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentId = arguments?.getString("content_id") ?: argsViewModel.contentId
        arguments?.getBoolean("locked") ?: argsViewModel.locked

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWeblinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.apply {
            stopLoading()
            // Loading about:blank after stopLoading replaces the current page.
            loadUrl("about:blank")
        }

        analytics().trackEventWithData(
            Bundle().apply {
                putString("content_id", contentId)
                // Whole seconds by integer division: 2999 ms elapsed reports 2.
                putLong("duration", ((System.currentTimeMillis() - openedAt) / 1000))
            },
            "content_web_opened",
            javaClass.simpleName,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            webViewClient = WebViewClient()
        }

        binding.closeIcon.setOnClickListener {
            // Finishes the whole hosting activity rather than popping this fragment.
            requireActivity().finish()
        }

        // distinctUntilChanged drops emissions equal to the previous weblink, so identical data
        // does not reload the page; the observer is bound to the view lifecycle.
        weblinkViewModel.repository.getWeblink(contentId).distinctUntilChanged().observe(
            viewLifecycleOwner,
            Observer { weblink ->
                binding.webView.loadUrl(weblink.url)
            },
        )
    }
}
