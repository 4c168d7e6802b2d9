/*
 * Shows a layout and, once the view exists, passes ThreeDsHandler whatever value is stored under
 * the "3ds" argument key. On attach, the host context is kept as a Resolution. The other members
 * are injected through the Hilt base class.
 */
package ru.tallario.plus.client.ui.client.acquiring

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import org.taxi42.client.R
import ru.syrelio.api.SSLStore
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk
import ru.tallario.plus.client.utils.resolution.Resolution

class ThreeDsFragment : Hilt_ThreeDsFragment() {
    @Inject
    lateinit var paySdk: PaySdk

    @Inject
    lateinit var cardAsDefaultPaymentMethodUseCase: CardAsDefaultPaymentMethodUseCase

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sslStore: SSLStore
    private var resolution: Resolution? = null

    /**
     * Yields null when the fragment has no arguments or the key is missing.
     */
    private fun getThreeDsData(arguments: Bundle?): Any? =
        arguments?.getSerializable("3ds")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Resolution, or this cast throws ClassCastException when the
        // fragment attaches.
        this.resolution = context as Resolution
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_3ds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThreeDsHandler.handle(getThreeDsData(arguments))
    }
}
