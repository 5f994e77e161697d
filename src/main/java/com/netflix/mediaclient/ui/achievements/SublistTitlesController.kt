/*
 * Keeps the title above the horizontal achievements list in step with its contents. attach
 * installs a horizontal layout manager when none is set. It then calls update on every scroll and
 * whenever the controller's adapter reports a change or an insertion. update names the sublist of
 * the first card at or after the first visible position.
 */
package com.netflix.mediaclient.ui.achievements

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R

/**
 * The landscape "trophy case" shows unlocked and locked achievements in one horizontal list; this
 * keeps the title above it naming the sublist of the first card in view.
 */
class SublistTitlesController(
    private val container: ViewGroup,
    private val controller: AchievementsEpoxyController
) {
    enum class SublistType(val titleRes: Int) {
        UNLOCKED(R.string.achievement_list_title_unlocked),
        LOCKED(R.string.achievement_list_title_locked)
    }

    fun attach(list: RecyclerView) {
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update(recyclerView)
        })
        controller.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update(list)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update(list)
        })
    }

    private fun update(list: RecyclerView) {
        val manager = list.layoutManager as? LinearLayoutManager ?: return
        // Before layout there is no visible item, so the scan starts at position 0.
        val first = manager.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION } ?: 0
        val adapter = controller.adapter
        // The scan skips models that are not cards, such as the offline row. With that row at
        // position 0, the card at position 1 decides the title; if there is no card at all, the
        // title is cleared.
        val type = (first until adapter.itemCount).asSequence()
            .mapNotNull { (adapter.getModelAtPosition(it) as? AchievementCardModel_)?.sublistType() }
            .firstOrNull()
        // The title view is looked up on each update; without it, nothing changes.
        val title = container.findViewById<TextView>(R.id.sublist_title) ?: return
        if (type == null) {
            title.text = ""
        } else {
            title.setText(type.titleRes)
        }
    }
}
