/*
 * Keeps the current user in a BehaviorSubject, so new subscribers to users get the latest one at
 * once. restoreUser falls back to the anonymous user on an exception or null, then calls
 * updateUser. updateUser publishes before persisting, because persistUser reads the subject, and
 * it runs the initializer last.
 */
package ru.syrelio.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.tallario.plus.client.data.manager.Initializer
import ru.tallario.plus.client.data.manager.UserStorage

class UserManager(
    private val userStorage: UserStorage,
    private val userInitializer: Initializer<User>,
) {

    private val subject: BehaviorSubject<User> = BehaviorSubject.create()

    val users: Observable<User> = subject

    val currentUser: User?
        get() = subject.value

    /**
     * This is also true before any user is published, since a null value is not Anonymous.
     */
    val isLoggedIn: Boolean
        get() = subject.value !is Anonymous

    fun restoreUser() {
        val storedUser = try {
            userStorage.getUser()
        } catch (e: Exception) {
            userStorage.getAnonymous()
        }
        updateUser((storedUser ?: userStorage.getAnonymous())!!)
    }

    fun updateUser(user: User) {
        subject.onNext(user)
        if (user !is Anonymous) {
            persistUser()
        }
        userInitializer.initialize(user)
    }

    private fun persistUser() {
        val user = if (isLoggedIn) subject.value else null
        userStorage.saveUser(user)
    }

}
