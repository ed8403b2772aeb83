/*
 * Shows the help page in an embedded WebView under a custom toolbar title. After the view is
 * created, the toolbar title is set, then the WebView is set up and loads the help URL. A back
 * press first walks back through the WebView's own history. Only when there is nothing left to go
 * back to, or no binding exists, does it use the default back handling.
 */
package com.solnerix.quikandroidx.ui.main.more.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentHelpBinding
import com.solnerix.quikandroidx.ui.main.more.BrowserType
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString

class HelpFragment: BaseFragmentWithAppBar<HelpViewModel, FragmentHelpBinding>() {

    override val viewModel: HelpViewModel by viewModels()

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.text =
            R.string.more_menu_help.getResString()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) {
        binding = FragmentHelpBinding.inflate(inflater, container, false)
    }

    private fun initWebView() {
        binding?.let { binding ->
            binding.containerwebview.apply {
                // Keep navigation inside this WebView
                webViewClient = object: WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        return false
                    }
                }
                settings.javaScriptEnabled = true
                // The page is laid out to its viewport meta width and then zoomed out so the whole
                // width fits on screen.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.setSupportZoom(true)
                // Pinch zoom needs both setSupportZoom and builtInZoomControls to be enabled.
                settings.builtInZoomControls = true
                loadUrl(BrowserType.Help.url)
            }
        }
    }

    override fun onBackPressed() {
        binding?.apply {
            if (containerwebview.canGoBack()) {
                containerwebview.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initWebView()
    }
}
