/*
 * Shows a receipt in a WebView. A receipt id is read from the fragment arguments, or from the
 * activity intent if the arguments lack it. The id is pushed into the view model, which resolves
 * it to a URL that is loaded on the main thread. The view model must be assigned before
 * onCreateView, because the layout binding receives it there. Because receiptIds replays every id,
 * the subscription would still see an id selected before it was made. When a page finishes
 * loading, true is pushed to the view model's loadingState, and the toolbar's back button hands
 * navigation to the view model.
 */
package ru.tallario.plus.client.ui.client.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.UUID
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "receipt_screen")
class ReceiptFragment : Hilt_ReceiptFragment() {

    lateinit var logger: Logger

    private val disposables = CompositeDisposable()
    lateinit var viewModel: ReceiptVm
    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_receipt, container, false)
        binding.setVariable(BR.vm, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.title_receipt)
        val toolbar = ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
        toolbar.findViewById<View>(R.id.home).setOnClickListener { goBack() }

        webView = view.findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                viewModel.loadingState.onNext(true)
            }
        }

        // Each selected id is resolved to a URL through flatMap, so several selections can be
        // fetched at once. The results are switched to the main thread because the WebView is
        // touched there, and errors go to the logger.
        viewModel.receiptIds
            .flatMap { viewModel.getReceiptUrl(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::loadReceipt, logger::error)
            .addTo(disposables)

        // read the receipt id from the arguments, falling back to the activity intent
        val receiptId = arguments?.let { readReceiptId(it) }
            ?: requireActivity().intent.extras?.let { readReceiptId(it) }

        // With no id in either bundle, nothing is selected and an IllegalArgumentException is only
        // logged.
        receiptId?.let { viewModel.selectReceipt(it) }
            ?: logger.log(IllegalArgumentException("Can't view receipt. Key [receipt_id] not found."))
    }

    /**
     * Returns null only when the key is absent. The stored value is passed through toString, so
     * either a UUID or its string form parses, while a malformed string makes UUID.fromString
     * throw.
     */
    private fun readReceiptId(b: Bundle): UUID? {
        if (b.containsKey("receipt_id")) {
            val obj = b.getSerializable("receipt_id")
            return UUID.fromString(obj.toString())
        }

        return null
    }

    private fun loadReceipt(url: String) {
        webView.loadUrl(url)
    }

    private fun goBack() {
        viewModel.goBack()
    }

}
