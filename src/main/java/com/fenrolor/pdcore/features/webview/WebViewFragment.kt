/*
 * Shows one web page, whose address comes from the navigation arguments, with an optional internal
 * toolbar and a progress bar that is visible while a page loads. The view binding is held in ui
 * only from onCreateView to onDestroyView, so every view access goes through a null-safe call.
 * onViewCreated first sets up the toolbar, then configures the WebView and its client, and loads
 * the URL last. This order makes the client's callbacks toggle the progress bar for the first
 * page.
 */
package com.fenrolor.pdcore.features.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentWebViewBinding
import androidx.navigation.fragment.NavHostFragment

class WebViewFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var ui: FragmentWebViewBinding? = null

    private fun isToolbarVisible(): Boolean {
        // fromBundle throws IllegalArgumentException if the url argument is absent, even though
        // only the toolbar flag is used here.
        val args = WebViewFragmentArgs.fromBundle(requireArguments())
        return args.isInternalToolbarVisible
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Pinch zoom stays on without the on-screen buttons, and the wide viewport with overview
        // mode fits the page to the screen width.
        ui?.webView?.settings?.apply {
            builtInZoomControls = true
            setDisplayZoomControls(false)
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            setSupportZoom(true)
            domStorageEnabled = true
        }

        ui?.webView?.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    // If a callback arrives after onDestroyView, ui is null and the call does
                    // nothing.
                    ui?.progressBar?.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    ui?.progressBar?.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        ui = FragmentWebViewBinding.inflate(inflater, container, false)

        // Cannot fail here, because the binding was assigned on the line above.
        return requireNotNull(ui?.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar's back icon navigates up. When the flag is false, the toolbar is hidden
        // instead.
        ui?.toolbarContainer?.let {
            val toolbarVisible = isToolbarVisible()
            if (toolbarVisible) {
                it.backIcon.setOnClickListener { _ ->
                    NavHostFragment.findNavController(this).navigateUp()
                }
                it.headline.text = ""
                it.root.visibility = View.VISIBLE
            } else if (!toolbarVisible) {
                it.root.visibility = View.GONE
            }
        }

        setupWebView()

        // The arguments are parsed again from the same bundle. An absent url would already have
        // thrown in isToolbarVisible.
        val args = WebViewFragmentArgs.fromBundle(requireArguments())
        val url = args.url
        ui?.webView?.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ui = null
    }
}
