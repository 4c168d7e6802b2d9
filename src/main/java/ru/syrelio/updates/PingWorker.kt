/*
 * Background task that runs a single ping to the host given in its input data and succeeds only
 * when ping exits with zero; any exception ends in failure.
 */
package ru.syrelio.updates

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class PingWorker(context: Context,
                 parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {

        return try {

            val host = inputData.getString("host")
            val process = Runtime.getRuntime().exec("ping -c 1 $host")

            // Before API 26 the timed waitFor is unavailable, so the wait is unbounded; after a
            // timeout, exitValue throws on the running process and the catch returns failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                process.waitFor(5, TimeUnit.SECONDS)
            } else {
                process.waitFor()
            }

            if (process.exitValue() == 0)
                Result.success()
            else
                Result.failure()

        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object

}
