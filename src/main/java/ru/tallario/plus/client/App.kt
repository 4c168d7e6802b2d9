/*
 * onCreate reads the injected fields only after super.onCreate(), where Hilt's generated base
 * class fills them. Its five steps then run in order on the main thread during process start. Of
 * the injected fields, onCreate uses userManager, createChannel, remoteConfig and resetOrder.
 * workerFactory feeds workManagerConfiguration, which WorkManager reads when it builds its
 * workers.
 */
package ru.tallario.plus.client

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import ru.syrelio.analytics.Analytics
import ru.syrelio.api.ResetOrderUseCase
import ru.syrelio.core.UserManager
import ru.syrelio.logging.Logger
import ru.syrelio.push.PushManager
import ru.syrelio.updates.UpdatesManager
import ru.tallario.plus.client.push.NotificationTray

/**
 * The application: Hilt_App injects it before onCreate runs. It restores the user, creates the
 * order notification channel, fetches the remote config, starts a fresh order draft and schedules
 * the update checks; WorkManager builds its workers through the HiltWorkerFactory.
 */
@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var notificationTray: NotificationTray

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var createChannel: CreateChannelUseCase

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var resetOrder: ResetOrderUseCase

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * A getter, so every read builds a new Configuration. A read before injection would throw
     * UninitializedPropertyAccessException on workerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // This call must stay first, because it fills the @Inject fields used on the following
        // lines.
        super.onCreate()
        userManager.restoreUser()
        createChannel.createChannel(this)
        remoteConfig.fetch(REMOTE_CONFIG_CACHE_SECONDS)
        resetOrder.reset()
        UpdatesManager.scheduleUpdateChecks(this)
    }

    companion object {
        /**
         * 3600 seconds, one hour, passed to remoteConfig.fetch.
         */
        private const val REMOTE_CONFIG_CACHE_SECONDS = 3600L
    }
}
