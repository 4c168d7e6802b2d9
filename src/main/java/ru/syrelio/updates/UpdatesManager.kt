/*
 * Runs Play in-app flexible updates. A scheduled chain pings a host and then calls checkUpdates,
 * which fetches the update info and, when an update is available, allowed as flexible and due by
 * UpdatesLogic, starts the update dialog from the attached activity. An install-state listener,
 * registered when the dialog starts, completes the install once the update is downloaded and
 * unregisters after installation. Install states, dialog results and most decisions are tracked in
 * analytics. attachActivity must have been given a live activity, and that activity must forward
 * its results to onActivityResult, or the dialog is skipped or its outcome goes untracked.
 */
package ru.syrelio.updates

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.Analytics
import ru.syrelio.logging.Logger

class UpdatesManager(private val context: Context,
                     private val updatesLogic: UpdatesLogic,
                     private val analytics: Analytics,
                     private val logger: Logger
) : ActivityHost, ActivityResultHandler {

    companion object {

        /**
         * Both requests need a connected network; the ping host comes from a system property, with
         * a fixed default.
         */
        fun scheduleUpdateChecks(context: Context) {

            val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val hostData = Data.Builder()
                .putString("host", System.getProperty("taxi42.ping.host", "app.cabs.example"))
                .build()

            val pingWork = OneTimeWorkRequestBuilder<PingWorker>()
                .setConstraints(networkConstraints)
                .setInputData(hostData)
                .build()

            val checkUpdatesWork = OneTimeWorkRequestBuilder<CheckUpdatesWorker>()
                    .setConstraints(networkConstraints)
                    .build()

            val workManager = WorkManager.getInstance(context)

            // The update check runs only after the ping work has succeeded
            workManager.beginWith(pingWork).then(checkUpdatesWork).enqueue()
        }

    }

    /**
     * Held weakly so a finished activity can be collected; stays null until attachActivity runs.
     */
    private var activityRef: WeakReference<Activity>? = null

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    /**
     * Each early return or caught exception ends the check with only an analytics event or a log
     * entry, and nothing is retried.
     */
    private fun onSuccessListener(updateInfo: AppUpdateInfo) {

        try {

            if (updateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                return
            }

            analytics.track(AnalyticEvent("update_is_available"))

            if (!updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

                analytics.track(AnalyticEvent("update_is_not_allowed"))
                return
            }

            // The staleness in days goes in as versionCode, so the dialog shows only when the
            // update has been known at least 7 days and the last show was 7 or more days ago or
            // never.
            val shouldShowUpdate = updatesLogic.shouldShowUpdate(
                    updateInfo.clientVersionStalenessDays(),
                    updatesLogic.getLastShowTime(),
                    System.currentTimeMillis())

            if (shouldShowUpdate) {
                startUpdateFlow(updateInfo)
            } else {
                analytics.track(AnalyticEvent("update_is_not_showed"))
            }

        } catch (ex : Exception) {
            logger.error(ex)
            analytics.track(AnalyticEvent("update_catch_exception"))
        }
    }

    /**
     * Called by Play Core on each install state change; a downloaded update is installed right
     * away, and the listener removes itself once installation is done.
     */
    private val installStateListener = InstallStateUpdatedListener { installState ->

        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            completeUpdate()
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            unregisterInstallListener()
        }

        // Each status becomes an event name, so DOWNLOADING gives "update_is_downloading" and an
        // unlisted code gives "update_is_unknown_" followed by its number.
        val status = installState.installStatus()
        val statusDesc = when (status) {
            InstallStatus.PENDING -> "pending"
            InstallStatus.DOWNLOADING -> "downloading"
            InstallStatus.DOWNLOADED -> "downloaded"
            InstallStatus.INSTALLING -> "installing"
            InstallStatus.INSTALLED -> "installed"
            InstallStatus.FAILED -> "failed"
            InstallStatus.CANCELED -> "canceled"
            else -> "unknown_$status"
        }

        analytics.track(AnalyticEvent("update_is_$statusDesc"))
    }

    private fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    private fun startUpdateFlow(updateInfo: AppUpdateInfo) {

        // The time is saved before the activity is checked, so a missing activity still puts off
        // the next offer by 7 days.
        updatesLogic.setLastShowTime(System.currentTimeMillis())

        val activity = activityRef?.get()

        if (activity != null) {
            // The listener is registered only when the dialog really starts; 777 is the request
            // code that onActivityResult matches.
            appUpdateManager.registerListener(installStateListener)
            analytics.track(AnalyticEvent("update_show_dialog"))
            appUpdateManager.startUpdateFlowForResult(updateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    777)
        } else {
            analytics.track(AnalyticEvent("update_is_activity_null"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 777) {

            // -1 and 0 match Activity.RESULT_OK and RESULT_CANCELED, 1 is tracked as a failure,
            // and any other code is ignored.
            when (resultCode) {
                -1 -> analytics.track(AnalyticEvent("update_is_accepted"))
                0 -> analytics.track(AnalyticEvent("update_is_canceled"))
                1 -> analytics.track(AnalyticEvent("update_is_failed"))
            }
        }
    }

    /**
     * Should run with the current activity before an update is due, since startUpdateFlow needs it
     * to show the dialog.
     */
    override fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun checkUpdates() {
        // Returns at once; onSuccessListener runs after the update info task succeeds, and no
        // failure listener is added.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(this::onSuccessListener)
    }
}
