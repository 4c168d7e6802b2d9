/*
 * Forwards a StartStopToken to a WorkLauncher: startWork calls a with a null second argument,
 * stopWork calls c with a fixed -512, and stopWithReason passes the caller's reason to c.
 */
package app.work.launch

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

object WorkLauncherHelper {
    @JvmStatic
    fun startWork(launcher: WorkLauncher, workSpecId: StartStopToken) {
        launcher.a(workSpecId, null)
    }

    @JvmStatic
    fun stopWork(launcher: WorkLauncher, workSpecId: StartStopToken) {
        launcher.c(workSpecId, -512)
    }

    @JvmStatic
    fun stopWithReason(launcher: WorkLauncher, workSpecId: StartStopToken, reason: Int) {
        launcher.c(workSpecId, reason)
    }
}
