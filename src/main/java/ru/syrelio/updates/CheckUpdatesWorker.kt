/*
 * Background WorkManager task that starts the update manager's check and reports success at once,
 * without waiting for the asynchronous result.
 */
package ru.syrelio.updates

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class CheckUpdatesWorker(context: Context,
                         parameters: WorkerParameters,
                         private val updatesManager: UpdatesManager)
    : Worker(context, parameters) {

    override fun doWork(): Result {
        updatesManager.checkUpdates()
        return Result.success()
    }
}
