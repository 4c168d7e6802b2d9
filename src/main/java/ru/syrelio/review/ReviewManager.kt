/*
 * Decides whether to show the Google Play in-app review dialog after the user gives a rating, and
 * runs the Play review flow. An activity must first be attached through attachActivity. It is held
 * weakly, so this manager does not keep it alive. requestReview returns an Observable that emits
 * the rating back: at once when no review is shown, otherwise from the Play task callbacks. The
 * time of the last show is stored in the default shared preferences and limits showing to once a
 * month.
 */
package ru.syrelio.review

import android.app.Activity
import android.content.Context

import androidx.preference.PreferenceManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.Calendar

import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.Analytics
import ru.syrelio.logging.Logger
import ru.syrelio.updates.ActivityHost

class ReviewManager(private val logger: Logger,
                    private val analytics: Analytics,
                    private val context: Context) : ActivityHost {

    private var activityRef = WeakReference<Activity?>(null)
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val lastShowTime: Long
        get() = preferences.getLong("pref.review.last.show.time", -1L)

    // The review may be shown again once a month has passed since the last time.
    private fun isShowTimeExpired(lastShown: Long, now: Long): Boolean {
        // A stored -1 means the review was never shown. Otherwise, with now on 31 March the cutoff
        // is 28 or 29 February, because Calendar clamps the day. A show on 1 March is then too
        // recent, while one on 20 February has expired.
        if (lastShown < 0L) {
            return true
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        calendar.add(Calendar.MONTH, -1)
        return lastShown < calendar.timeInMillis
    }

    private fun saveShowTime(time: Long) {
        preferences.edit()
            .putLong("pref.review.last.show.time", time)
            .apply()
    }

    override fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun requestReview(rating: Byte): Observable<Byte> {
        // Ratings below 4, including negative bytes, never trigger a review and are passed
        // straight through.
        if (rating < 4) {
            return Observable.just(rating)
        }

        val now = System.currentTimeMillis()
        if (!isShowTimeExpired(lastShowTime, now)) {
            return Observable.just(rating)
        }

        val activity = activityRef.get()
                ?: return Observable.just(rating)

        analytics.track(AnalyticEvent("review_show"))
        // The show time is saved before the flow starts, so a failed or cancelled flow still
        // counts as a show for the next month.
        saveShowTime(now)

        // A PublishSubject keeps no value, so only subscribers present when a callback fires
        // receive the rating. If creating the Play manager throws, the error is logged and the
        // subject emits nothing.
        val output = PublishSubject.create<Byte>()
        try {
            val manager = com.google.android.play.core.review.ReviewManagerFactory.create(activity)

            manager.requestReviewFlow()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            analytics.track(AnalyticEvent("review_started"))
                            manager.launchReviewFlow(activity, task.result)
                                    .addOnCompleteListener {
                                        // The complete listener fires on success and on failure
                                        // alike, so the rating is emitted either way. The duration
                                        // is measured from the request time, not from the launch.
                                        val duration = System.currentTimeMillis() - now
                                        analytics.track(ReviewCompletedEvent(duration))
                                        output.onNext(rating)
                                    }
                                    .addOnCanceledListener { analytics.track(AnalyticEvent("review_canceled")) }
                                    .addOnFailureListener { e ->
                                        logger.log(e)
                                        analytics.track(AnalyticEvent("review_failed"))
                                    }
                                    .addOnSuccessListener { analytics.track(AnalyticEvent("review_succeeded")) }
                        } else {
                            analytics.track(AnalyticEvent("review_error"))
                            task.exception?.also(logger::log)
                            output.onNext(rating)
                        }
                    }
        } catch (e: Throwable) {
            logger.log(e)
        }

        return output
    }

    companion object {

        const val MAX_COUNT = 8

    }

}
