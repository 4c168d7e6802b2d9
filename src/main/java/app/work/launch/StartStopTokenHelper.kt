/*
 * Static wrappers over StartStopTokens: tokenFor maps the WorkSpec through WorkSpecKt.a and passes
 * that to tokens.b, while the other two return StartStopTokens.a() or StartStopTokens.b(value).
 */
package app.work.launch

import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecKt

object StartStopTokenHelper {
    @JvmStatic
    fun tokenFor(tokens: StartStopTokens, spec: WorkSpec): StartStopToken =
        tokens.b(WorkSpecKt.a(spec))

    @JvmStatic
    fun getDefaultTokens(): StartStopTokens = StartStopTokens.a()

    @JvmStatic
    fun getTokens(value: Boolean): StartStopTokens = StartStopTokens.b(value)
}
