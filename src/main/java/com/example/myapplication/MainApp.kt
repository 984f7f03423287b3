/*
 * Prepares each app process at startup. In every process it imports a bundled OpenVPN profile into
 * ProfileStore. In the main process it also sets up preferences, the ads SDK, data and API
 * helpers, periodic server polling and foreground handling. attachBaseContext runs before
 * onCreate, resolves the process name and sets isMainProcess, which onCreate then reads to decide
 * how much to start. Activity callbacks track the latest non-ad activity and keep a single
 * AdActivity reference, and the process lifecycle observer uses the tracked activity to open
 * OpenActivity whenever the app returns to the foreground.
 */
package com.example.myapplication

import ads.AdsInitializer
import ads.AdsSettings
import ads.BgThreadInitTask
import ads.InitListener
import ads.SecondaryInitTask

import util.SpUtils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.os.RemoteException

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.example.data.DataTool
import com.example.myapplication.ui.activitys.OpenActivity
import com.google.android.gms.ads.AdActivity

import app.api.ApiClient

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileStoreHolder

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import profile.ProfileStore

import app.util.AdapterCreator
import app.util.AdsExecutors
import app.util.AdsFlags
import app.util.AdsLog
import app.util.InitThreadSwitches

import server.ServerRepository

import kotlinx.coroutines.Dispatchers

import vpn.BaseApplication
import vpn.OvpnParser

class MainApp : BaseApplication(),
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    /**
     * instance is assigned only in the main process during onCreate, so reading it in another
     * process or before then throws UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: MainApp
    }

    /**
     * Cached process name, resolved once in attachBaseContext and reused on any later call.
     */
    @JvmField
    var processName: String? = null
    var currentProcessName: String? = null
    /**
     * True only when the resolved process name equals the package name; onCreate gates most of its
     * setup on it.
     */
    var isMainProcess: Boolean = false
    /**
     * Set when a new AdActivity forces an older one to finish, and cleared when any AdActivity is
     * destroyed.
     */
    var adPending = false
    var adActivity: Activity? = null

    /**
     * Last started activity that is not an AdActivity; it launches OpenActivity on return to the
     * foreground.
     */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()

        OpenVPNService.notificationActivity = OpenActivity::class.java
        ProfileStore.context = this

        // load the bundled OpenVPN config and store it
        val parser = OvpnParser()
        // Declared outside the try so the finally block can close the stream on success, I/O
        // failure and parse failure alike.
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(ProfileStore.context.assets.open("111.ovpn"))
            parser.parse(reader)
            val profile = parser.buildProfile()
            ProfileStore.save(profile, ProfileStore.context)
        } catch (e: IOException) {
        } catch (e: OvpnParser.ParseError) {
        } finally {
            reader?.close()
        }

        if (isMainProcess) {
            instance = this

            SpUtils.sharedPreferences =
                getSharedPreferences("simple_sp", Context.MODE_PRIVATE)
            // A single editor is created here and shared through SpUtils for all later writes.
            SpUtils.editor = SpUtils.sharedPreferences.edit()

            val initializer = AdsInitializer.getInstance()
            // skip when initialization already started or finished
            val alreadyStarted = synchronized(initializer.stateLock) {
                if (initializer.initializing || initializer.initialized) {
                    true
                } else {
                    initializer.initializing = true
                    false
                }
            }
            // Only the caller that flipped initializing from false to true goes on, so a repeated
            // call does not set up the ads manager twice.
            if (!alreadyStarted) {
                synchronized(initializer.managerLock) {
                    try {
                        initializer.ensureManager(this)
                        initializer.manager.setInitListener(InitListener(initializer))
                        initializer.manager.setAdapterCreator(AdapterCreator())
                        Objects.requireNonNull(initializer.requestConfiguration)
                        Objects.requireNonNull(initializer.requestConfiguration)
                    } catch (e: RemoteException) {
                        // initialization goes on without the listener
                    }
                    AdsFlags.initialize(this)
                    // Background executor wins when both switches are on. Either executor needs
                    // the initOnBgThread flag as well, and otherwise initializeNow runs
                    // synchronously while managerLock is still held.
                    if ((InitThreadSwitches.background.value() as Boolean) &&
                        (AdsSettings.instance.flags.get(AdsFlags.initOnBgThread) as Boolean)
                    ) {
                        AdsLog.info("Initializing on bg thread")
                        AdsExecutors.background.execute(BgThreadInitTask(initializer, this))
                    } else if ((InitThreadSwitches.secondary.value() as Boolean) &&
                        (AdsSettings.instance.flags.get(AdsFlags.initOnBgThread) as Boolean)
                    ) {
                        AdsExecutors.secondary.execute(SecondaryInitTask(initializer, this))
                    } else {
                        AdsLog.info("Initializing on calling thread")
                        initializer.initializeNow(this)
                    }
                }
            }

            registerActivityLifecycleCallbacks(this);
            ApiClient.context = this
            DataTool.initTool(this)
            // Both loops run on the IO dispatcher for the life of the process, and no handle to
            // cancel them is kept.
            CoroutineScope(Dispatchers.IO).launch {
                async {
                    // the interval from the server config is given in minutes
                    while (true) {
                        ServerRepository.fetchConfig()
                        val refreshMinutes = ServerRepository.connInfo?.getInterval ?: 60
                        // With no config or no interval the delay is 60 minutes, so 60 * 60_000 =
                        // 3,600,000 ms between fetches.
                        delay(refreshMinutes * 60_000L)
                    }
                }.start()

                async {
                    while (true) {
                        ServerRepository.requestSer(null)
                        // Fixed 31 minute period, that is 1,860,000 ms between requests.
                        delay(31 * 60_000L)
                    }
                }.start()
            }
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

            ProfileStoreHolder.set(ProfileStore)
        }
    }

    /**
     * Runs before onCreate, so isMainProcess is final by the time onCreate checks it. It falls
     * back from /proc to ActivityManager's running process list when the file yields nothing.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        if (base != null) {
            if (processName.isNullOrEmpty()) {
                processName = readProcessName(Process.myPid())
                if (processName.isNullOrEmpty()) {
                    try {
                        val pid = Process.myPid()
                        processName = readProcessName(pid)
                        if (processName.isNullOrEmpty()) {
                            val am: ActivityManager =
                                base.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                            val processes: List<ActivityManager.RunningAppProcessInfo> =
                                am.runningAppProcesses
                            // Matches this process by pid; if no entry matches, processName stays
                            // empty and isMainProcess stays false.
                            val process =
                                processes.firstOrNull { p: ActivityManager.RunningAppProcessInfo -> p.pid == pid }
                            if (process != null) {
                                processName = process.processName
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            currentProcessName = processName
        } else {
            currentProcessName = null
        }

        // Secondary processes carry a suffixed name such as "pkg:remote", which does not equal
        // packageName.
        if (packageName.isNullOrEmpty().not() && packageName == currentProcessName) {
            isMainProcess = true
        }
    }

    /**
     * Reads the first line of this pid's cmdline and trims characters up to space on both ends.
     * Any exception is printed and yields null.
     */
    fun readProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (processName.isNotEmpty()) {
                var left = 0
                var right = processName.length - 1
                // remove leading and trailing characters up to ' ', NUL included
                var leadingRemoved = false
                while (left <= right) {
                    val ch = processName[if (leadingRemoved) right else left]
                    if (ch > ' ') {
                        if (leadingRemoved) {
                            break
                        } else leadingRemoved = true
                    } else {
                        if (leadingRemoved) right-- else left++
                    }
                }
                processName = processName.subSequence(left, right + 1).toString()
            }
            processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } finally {
            reader?.let {
                try {
                    it.close()
                } catch (ignored: IOException) {
                    ignored.printStackTrace()
                }
            }
        }
    }

    /**
     * When a second AdActivity appears, the older one is finished and marked pending before the
     * new one replaces it as adActivity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if ((activity is AdActivity)) {
            if (adActivity != null) {
                adPending = true
                adActivity!!.finish()
            }
            adActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if ((activity is AdActivity)) {
            adPending = false
            // A late destroy of an already replaced AdActivity must not clear the reference to the
            // newer one.
            if (activity == adActivity) {
                adActivity = null
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Ad screens are excluded so the foreground relaunch never starts from an AdActivity.
        if (!(activity is AdActivity)) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }


    /**
     * ProcessLifecycleOwner emits ON_START when the app as a whole moves to the foreground. Each
     * such return opens OpenActivity as a new task from the last tracked activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (currentActivity != null) {
            val activity = currentActivity!!
            val intent = Intent(activity, OpenActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
}
