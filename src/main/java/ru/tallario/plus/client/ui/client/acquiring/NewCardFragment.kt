/*
 * Hosts a card-registration page in a WebView, with a toolbar whose home button pops back. The
 * fragment and AddCardViewModel talk in a loop: redirect() starts the flow, and the view model
 * replies with events that load a URL, hide the page or leave the screen. Each finished page load
 * is reported back to the view model with its URL. Page loads go through AcsWebClient, built on
 * the trust manager from SSLStore.
 */
package ru.tallario.plus.client.ui.client.acquiring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.api.SSLStore
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper
import org.taxi42.client.R

@AnalyticName(name = "Добавить карту")
class NewCardFragment : Hilt_NewCardFragment() {
    @Inject
    lateinit var sslStore: SSLStore

    @Inject
    lateinit var navigator: Navigator

    /**
     * Null until onViewCreated finds the view, and stays null if the layout has no web_view;
     * loadPage and hideWebView then do nothing.
     */
    private var webView: WebView? = null

    private val viewModel: AddCardViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.fragment_add_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.activity_acquiring_register_card)

        val toolbar = ToolbarHelper.attachToolbar(
            view,
            R.layout.toolbar_navigable_back,
            requireActivity(),
            title,
        )

        toolbar.findViewById<View>(R.id.home).setOnClickListener { navigateBack() }

        webView = view.findViewById<WebView?>(R.id.web_view)?.apply {
            setupWebView(this)
        }

        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // restarts for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { handleEvent(it) }
            }
        }

        viewModel.redirect()
    }

    private fun setupWebView(webView: WebView) {
        val client = AcsWebClient(sslStore.createTrustManager())

        // The URL is asserted non-null, so a null value here throws NullPointerException.
        client.setOnPageFinishedListener { url -> viewModel.onPageFinished(url!!) }

        webView.webViewClient = client

        webView.settings.javaScriptEnabled = true
    }

    private fun loadPage(url: String) {
        webView?.loadUrl(url)
    }

    private fun navigateBack() {
        navigator.popBack()
    }

    /**
     * The when is used as an expression, so adding an Event subtype needs a branch here before the
     * code compiles.
     */
    private fun handleEvent(event: AddCardViewModel.Event) = when (event) {
        is AddCardViewModel.Event.LoadPage -> loadPage(event.url)

        is AddCardViewModel.Event.NavigateBack -> navigateBack()

        is AddCardViewModel.Event.Loading -> hideWebView()
    }

    private fun hideWebView() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        webView?.visibility = View.INVISIBLE
    }
}
