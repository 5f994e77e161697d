/*
 * Hosts a WebView for the URL in the "url" extra. Its WebViewClient switches the flipper to the
 * loading child when a page starts and to the page child when it finishes. Back walks the
 * WebView's history before leaving the activity.
 */
package com.netflix.mediaclient.ui.web_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.nfgsdk.databinding.ExternalWebBinding

/**
 * Shows a Netflix web page (help, community guidelines) inside the SDK: the logo while it loads,
 * then the page; the toolbar's navigation closes it.
 */
open class ExternalLinkActivity : NetflixActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity
    /**
     * Set in onCreate, so the WebView callbacks and onBackPressed rely on onCreate having run.
     */
    internal lateinit var binding: ExternalWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.externalWebView.settings.javaScriptEnabled = true
        binding.externalWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // LOADING and PAGE are child indexes, so the flipper's layout must keep the
                // loading view first and the page second.
                binding.flipper.displayedChild = LOADING
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.flipper.displayedChild = PAGE
            }
        }
        // With no url extra, nothing is loaded.
        intent.getStringExtra(EXTRA_URL)?.let { binding.externalWebView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // Back steps through pages visited inside the WebView and closes the activity only when no
        // history is left.
        if (binding.externalWebView.canGoBack()) binding.externalWebView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_UCID = "ucid"
        private const val LOADING = 0
        private const val PAGE = 1

        fun startActivity(activity: Activity, url: String, ucid: String?) {
            activity.startActivity(
                Intent(activity, ExternalLinkActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_UCID, ucid)
            )
        }
    }
}
