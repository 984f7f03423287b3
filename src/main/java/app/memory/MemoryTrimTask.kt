/*
 * Runs a memory clean through MemoryCleaner with the app's ActivityManager, unless CrashGuard
 * reports that cleaner as crashing; ordinary exceptions are dropped silently.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import app.core.AppContextProvider
import app.guard.CrashGuard

object MemoryTrimTask : Runnable {
    override fun run() {
        // Skip while the guard reports MemoryCleaner as failing
        if (CrashGuard.isCrashing(MemoryCleaner::class.java)) {
            return
        }
        try {
            MemoryCleaner.clean(AppContextProvider.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach here, and they are reported to the
            // guard against MemoryCleaner.
            CrashGuard.handleThrowable(e, MemoryCleaner::class.java)
        }
    }
}
