package com.renvirix.presentation.screen

import android.app.Activity
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renvirix.R
import com.renvirix.data.facades.MSClient_
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The device is online. */
internal fun online() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
}

/** Runs the main looper, its clock going on with the real time, until the value is there and [done] holds, or 10 s have passed. */
internal fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T? {
    observeForever {}
    val deadline = System.currentTimeMillis() + 10_000
    while ((value == null || !done(value!!)) && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    return value
}

/** A row put into a backend table, as another device would. */
internal fun insertRow(table: String, vararg fields: Pair<String, Any?>): JsonElement {
    val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
    val row = JsonObject()
    fields.forEach { (key, value) ->
        when (value) {
            is Number -> row.addProperty(key, value)
            is Boolean -> row.addProperty(key, value)
            else -> row.addProperty(key, value?.toString())
        }
    }
    return client.request("POST", client.tableUrl(table, null, emptyMap()), row)
}

/** A row of a backend table as it stands now. */
internal fun backendRow(table: String, id: String): JsonObject {
    val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
    return client.request("GET", client.tableUrl(table, id, emptyMap()), null).asJsonObject
}

/** The rows of a backend table as they stand now. */
internal fun backendRows(table: String): List<JsonObject> {
    val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
    return client.request("GET", client.tableUrl(table, null, emptyMap()), null).asJsonArray.map { it.asJsonObject }
}

/**
 * Runs the main looper until [done] holds, or 10 s have passed; its clock goes on with the real time,
 * so that frames (layout passes of views that a screen added) and delayed posts run.
 */
internal fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** The texts that a view and its children show. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The row of [list] that shows [text], once the list shows it; fails when it doesn't within 10 s. */
internal fun rowWith(list: ViewGroup, text: String): View {
    idleUntil { list.children.any { text in texts(it) } }
    return checkNotNull(list.children.firstOrNull { text in texts(it) }) { "no row with $text in ${texts(list)}" }
}

/** Whether a finger can reach [view]: it is shown, with a size, and part of it lies inside its window. */
internal fun inSight(view: View): Boolean =
    view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

/** Scrolls the screen, once it has laid [view] out, until [view] lies in the window, as a finger would; gives [view]. */
internal fun scrolledTo(view: View): View {
    idleUntil { view.width > 0 }
    return view.apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
}

/** Taps [view] as a finger would, once the window shows it; fails when it is not in sight within 10 s. */
internal fun tap(view: View) {
    idleUntil { inSight(view) }
    check(inSight(view)) { "${view.resources.getResourceEntryName(view.id)} is not in sight" }
    view.performClick()
}

/**
 * The row of [list] at the position that [position] gives (-1: not listed yet), as the window lays it
 * out, scrolled to as a user scrolls, once the list shows it; fails when it doesn't within 10 s (a list
 * with no height shows no row).
 */
internal fun laidOutRow(list: RecyclerView, position: () -> Int): View {
    var row: View? = null
    idleUntil {
        val at = position()
        if (at >= 0 && list.findViewHolderForAdapterPosition(at) == null) list.scrollToPosition(at)
        row = at.takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it)?.itemView }?.takeIf(::inSight)
        row != null
    }
    return checkNotNull(row) { "no row in sight at ${position()} in ${texts(list)}" }
}

/** The screen that [from] started last, built from that intent as the system would. */
internal fun <T : Activity> startedBy(from: Activity): T {
    idleUntil { shadowOf(from).peekNextStartedActivity() != null }
    val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "${from.javaClass.simpleName} started no screen" }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/** The user goes back from [screen] to [from], which started it: [screen] ends and [from] takes its result, as the system gives it. */
internal fun goBack(from: Activity, screen: Activity) {
    @Suppress("DEPRECATION")
    screen.onBackPressed()
    returnTo(from, screen)
}

/** Once [screen] ends, [from], which started it, takes its result, as the system gives it. */
internal fun returnTo(from: Activity, screen: Activity) {
    idleUntil { screen.isFinishing }
    shadowOf(from).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}

/** Taps the main screen's menu icon; once the drawer with the class list and the profile button is open. */
internal fun openDrawer(main: Activity) {
    val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
    tap(main.findViewById(R.id.iv_action))
    // Robolectric draws no frames, so the drawer's slide goes on here, as a drawn frame moves it.
    idleUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.END) }
}
