/*
 * Holds the app-wide server list and connection config, and turns them into what the UI and ad
 * layer use. On first access, the init block loads the config from preferences, or from a bundled
 * asset when nothing is stored, and applies it. requestSer fetches the servers, pings them in
 * parallel to fill each delay, then sets confReady. buildServerList and pickBestServer rank
 * servers by those delays and return null until a list has arrived. applyConfig pushes the
 * config's package exclusions into ProfileManager and its ad placements into AdExtManager.
 */
package server

import androidx.lifecycle.MutableLiveData

import ads.AdExtManager

import util.SpUtils

import app.api.ApiClient

import app.viewmodel.ConnectState
import app.viewmodel.MainActModel

import com.example.data.bean.ConReturnInfo
import com.example.data.bean.SerALBean
import com.example.data.bean.Servers
import com.example.myapplication.MainApp

import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import kotlin.math.roundToInt

import profile.ProfileManager

object ServerRepository {

    /**
     * Null until requestSer collects a response. The pings later update delays on these same
     * objects in place.
     */
    var serverList: List<Servers>? = null
    var connInfo: ConReturnInfo? = null

    /**
     * The selection's isSmart flag decides whether Smart Location or a country group shows as
     * switched on.
     */
    val selectedServer = MutableLiveData<Servers?>(null)
    /**
     * Becomes true after init applies a config or after requestSer collects a server list; nothing
     * here sets it back to false.
     */
    val confReady = MutableStateFlow<Boolean?>(false)

    init {
        var config = SpUtils.getPreference("ConXX", "") as String
        if (config.isEmpty()) {
            val stream = MainApp.instance.assets.open("kaf.json")
            config = stream.readBytes().toString(Charsets.UTF_8)
            stream.close()
        }
        // connInfo is always null during init, so this only rules out an empty config; if Moshi
        // returns null, applyConfig is skipped but confReady is still set.
        if (config.isNotEmpty() && connInfo == null) {
            connInfo = Moshi.Builder().build().adapter(ConReturnInfo::class.java).fromJson(config)
            connInfo?.let { applyConfig(it) }
            confReady.value = true
        }
    }

    /** Fetches the config from the backend and applies it; a failed fetch keeps the config in use. */
    suspend fun fetchConfig() {
        // The empty catch also hides the error from the caller, so fetchConfig returns normally
        // whether or not the fetch worked.
        flow { ConRequestCoroutine().run(this) }.catch { }.collect { applyConfig(it.returnInfo) }
    }

    /**
     * Puts Smart Location first, then one entry per serverGroup, namely that group's lowest-delay
     * server; LinkedHashMap keeps that order. Example: A(X, 80 ms), B(X, 40 ms), C(Y, 60 ms) give
     * [Smart, B, C].
     */
    fun buildServerList(): List<Servers>? {
        val servers = serverList ?: return null
        val list = LinkedHashMap<String, Servers>()
        // The Smart entry copies the first server in list order rather than the fastest one, so
        // setting its flags leaves the shared object alone.
        list["Smart Location"] = servers[0].copy(serverGroup = "Smart Location").apply {
            isSmart = true
            switchOn = selectedServer.value?.isSmart == true
        }

        servers.sortedWith(PingComparator()).forEach {
            if (list[it.serverGroup] == null) list[it.serverGroup] = it
            // switchOn is written on every server, including those left out of the map; all
            // members of the selected group get true when the selection isn't Smart.
            it.switchOn = (selectedServer.value?.isSmart != true && it.serverGroup == selectedServer.value?.serverGroup)
        }
        return list.values.toList()
    }


    /**
     * Keeps servers whose countryS occurs in vpnPriorityCountry, or all of them when that is empty
     * or matches none. It then narrows to those within 20% of the lowest delay and takes the
     * cheapest. Example: delays 50, 58 and 70 give a cap of 60, so only the first two compete on
     * cost.
     */
    fun pickBestServer(): Servers? {
        val servers = serverList ?: return null
        val realCountry = connInfo?.vpnPriorityCountry ?: ""

        val sameCountryServers = mutableListOf<Servers>()
        servers.forEach {
            // contains is a substring test on the whole string, so a value such as "US,JP" matches
            // both US and JP.
            if (realCountry.isEmpty() || realCountry.contains(it.countryS)) {
                sameCountryServers.add(it)
            }
        }

        val candidates = if (sameCountryServers.isNotEmpty()) sameCountryServers else servers

        val sortedList = candidates.sortedWith(PingSortComparator())

        val maxDelay = sortedList[0].delay * 1.2

        val preList: List<Servers> = sortedList.filter { it.delay <= maxDelay }

        val costSorted = preList.sortedWith(CostComparator())

        // costSorted is ascending by vpCost, so this is the lowest cost among the fast servers.
        val cost = costSorted[0].vpCost

        val arr = costSorted.filter { it.vpCost <= cost }

        // Picks at random among servers that tie on that lowest cost, so load is spread across
        // them. The copy keeps the measured delay, which copy() leaves out.
        val best = arr[(Math.random() * arr.size).toInt()]
        // If this result becomes selectedServer, its isSmart flag makes buildServerList switch on
        // Smart Location.
        return best.copy().apply {
            isSmart = true
            delay = best.delay
        }
    }

    /**
     * Runs from init and after each successful fetch. The config is persisted before its side
     * effects are applied.
     */
    fun applyConfig(bean: ConReturnInfo) {
        SpUtils.storePreference("ConXX", bean)
        connInfo = bean

        // Blank entries are dropped, so "a, ,b" yields {a, b}. Packages are only ever added here,
        // so one dropped from a later config stays excluded.
        val pks: HashSet<String> = bean.noVpnPackage.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toHashSet()
        if (pks.isNotEmpty()) {
            ProfileManager.disallowedPackages.addAll(pks)
        }

        val outers = connInfo?.adOuter ?: return
        var otherCount = 0
        var splashCount = 0
        outers.forEach {
            var success = 0
            if (it.adSwitch) {
                try {
                    // The new source inherits the replaced placement's status; a missing placement
                    // or a status of 0 becomes 4.
                    var status = AdExtManager.placements[it.localAd]?.status ?: 0
                    if (status == 0) status = 4
                    AdExtManager.placements[it.localAd] = it.adSources[0]
                    AdExtManager.placements[it.localAd]?.status = status
                    success = 1
                } catch (e: Exception) {
                    // An empty adSources lands here, which stores a null entry instead of removing
                    // the key and leaves success at 0.
                    AdExtManager.placements[it.localAd] = null
                }
            } else {
                // Switched-off placements are removed outright, unlike failed ones, and the
                // containsKey checks below see that difference.
                AdExtManager.placements.remove(it.localAd)
            }

            // Each placement set successfully counts once, toward splash for splash places and
            // toward the other count otherwise.
            if (AdExtManager.splashPlaces.contains(it.localAd)) {
                splashCount += success
            } else {
                otherCount += success
            }
        }

        // Each count is zeroed when its anchor placement, start or home, is absent; a null entry
        // from a failed source still counts as present.
        if (!AdExtManager.placements.containsKey("start")) {
            splashCount = 0
        }
        if (!AdExtManager.placements.containsKey("home")) {
            otherCount = 0
        }

        AdExtManager.enabledCounts = Pair(splashCount, otherCount)
        if (otherCount == 0 && splashCount == 0) {
            AdExtManager.lastLoadTime.value = System.currentTimeMillis()
        }
    }

    /**
     * Runs only while not connected. On failure onResult gets false; on success it reports whether
     * status was 200, but only after every server has been pinged.
     */
    suspend fun requestSer(onResult: ((Boolean) -> Unit)?) {
        if (MainActModel.connectState.value != ConnectState.Success) {
            flow<SerALBean> {
                emit(ApiClient.createService(false).postSerAl(ApiClient.commonParams()))
            }.catch {
                onResult?.invoke(false)
            }.collect { it ->
                serverList = it.returnInfo.listServers
                // withContext waits for all pings, so the caller suspends for up to about the
                // two-second ping limit.
                withContext(Dispatchers.IO) { runUpServerTime(this, it) }
                onResult?.invoke(it.status == 200)
                confReady.value = true
            }
        }
    }

    /**
     * Pings every server of the list in parallel and waits for all of them.
     */
    private suspend fun runUpServerTime(scope: CoroutineScope, item: SerALBean): List<Unit> {
        // Each ping runs as a child of the given scope and blocks a thread of its dispatcher while
        // the process runs.
        val arr = arrayListOf<Deferred<Unit>>()
        item.returnInfo.listServers.forEach { ser ->
            val block: suspend CoroutineScope.() -> Unit = {
                pingSer(ser)
            }
            arr.add(scope.async(block = block))
        }

        return arr.awaitAll()
    }

    /**
     * Pings the server once and stores its average round-trip time in ms, or 1000 when it can't be read.
     */
    private fun pingSer(server: Servers) {
        // -c 1 sends one packet and -w 2 caps the whole run at two seconds.
        val command = "/system/bin/ping -c 1 -w 2 ${server.webIp}"
        var process: Process? = null
        var output: String? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val ins = process.inputStream
            val reader = BufferedReader(InputStreamReader(ins))
            val builder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line).append("\n")
            }
            reader.close()
            ins.close()
            output = builder.toString()
        } catch (ep: IOException) {
            ep.printStackTrace()
        } finally {
            process?.destroy()
        }

        var delay = 1_000
        if (!output.isNullOrEmpty()) {
            try {
                // From "min/avg/max/mdev = 10.1/12.3/14.5/0.0 ms", skipping the label and " = "
                // leaves the values, and split[1] is 12.3, which rounds to 12.
                val indexOf = output.indexOf("min/avg/max/mdev")
                val inxFrom = indexOf + "min/avg/max/mdev".length + 3
                output = output.substring(inxFrom)
                val split = output.split("/").toTypedArray()
                val average = split[1].toFloat()
                delay = average.roundToInt()

                // Capped so a slow reply ranks no worse than a server that could not be read.
                if (delay > 1_000) delay = 1_000
            } catch (ex: Exception) {
               ex.printStackTrace()
            }
        }
        server.delay = delay
    }

    class PingComparator : Comparator<Servers> {
        override fun compare(o1: Servers, o2: Servers): Int {
            return o1.delay.compareTo(o2.delay)
        }
    }

    class PingSortComparator : Comparator<Servers> {
        override fun compare(n1: Servers, n2: Servers): Int {
            return n1.delay.compareTo(n2.delay)
        }
    }

    /**
     * Ascending by vpCost, which pickBestServer relies on when it takes the first element.
     */
    class CostComparator : Comparator<Servers> {
        override fun compare(o1: Servers, o2: Servers): Int {
            return o1.vpCost.compareTo(o2.vpCost)
        }
    }
}
