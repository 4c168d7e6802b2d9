/*
 * Builds the location prompt as an RxDialog and reports the user's choice through three Rx
 * subjects. getBuilder returns a DialogBuilder whose lambda takes a Context and creates the
 * CustomAlertDialog through the companion helpers. Those helpers write to the subjects of the
 * instance captured in that lambda. The Settings and Skip buttons each emit true on their own
 * subject, and any dismissal emits false on the results stream. Because these are PublishSubjects,
 * they replay nothing, so subscribers must attach before the dialog is shown.
 */
package ru.tallario.plus.client.ui.client.splash

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import io.reactivex.subjects.PublishSubject
import org.taxi42.client.R
import ru.syrelio.ui.dialog.RxDialog
import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder
import ru.tallario.plus.client.ui.dialogs.CustomAlertDialog

class LocationDialog(private val locationEnabled: Boolean) : RxDialog {
    /**
     * Emits true each time the Settings button is pressed and never emits false.
     */
    val settingsClicks: PublishSubject<Boolean> = PublishSubject.create()
    private val results: PublishSubject<Boolean> = PublishSubject.create()
    val skipClicks: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Only carries false, sent on dismissal, because button presses go to the separate click
     * subjects.
     */
    override fun observeResults(): PublishSubject<Boolean> = results

    override fun getBuilder(): DialogBuilder {
            val dialog = this
            return DialogBuilder { context -> createDialog(dialog, context) }
        }

    /**
     * True picks the enable-location text and false picks the add-permission text.
     */
    private fun getMessageResId(locationEnabled: Boolean): Int {
        return if (locationEnabled) {
            R.string.msg_enable_location
        } else {
            R.string.msg_add_location_permission
        }
    }

    companion object {
        private fun createDialog(dialog: LocationDialog, context: Context): DialogFragment {
            return CustomAlertDialog.Builder(context)
                    .setMessage(dialog.getMessageResId(dialog.locationEnabled))
                    .setPositiveButton(R.string.btn_settings) { alertDialog, view -> onSettingsClicked(dialog, alertDialog, view) }
                    .setNegativeButton(R.string.btn_skip) { alertDialog, view -> onSkipClicked(dialog, alertDialog, view) }
                    .setOnDismissListener { dialogInterface -> onDismissed(dialog, dialogInterface) }
                    .build()
        }

        private fun onSettingsClicked(dialog: LocationDialog, alertDialog: CustomAlertDialog, view: View) {
            dialog.settingsClicks.onNext(true)
        }

        private fun onSkipClicked(dialog: LocationDialog, alertDialog: CustomAlertDialog, view: View) {
            dialog.skipClicks.onNext(true)
        }

        private fun onDismissed(dialog: LocationDialog, dialogInterface: DialogInterface) {
            dialog.observeResults().onNext(false)
        }
    }
}
