/*
 * Turns an AchievementsState into Epoxy models: an optional offline row, then one card per
 * achievement in list order. Each card's sublist comes from its status, and its position is
 * counted within that sublist. Its status text, highlight and opacity come from the state and the
 * recent ids given at construction. SublistTitlesController later reads the sublist back from the
 * built cards.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.nfgsdk.R
import java.text.DateFormat
import java.util.Date

/**
 * Cards of one achievements list: unlocked ones first as the repository sorts them, the recently
 * unlocked ones highlighted, each marked with its sublist (for the landscape titles), dimmed with
 * an offline row on top while offline.
 */
class AchievementsEpoxyController(
    private val context: Context,
    private val recentAchievementIds: Set<String>? = null,
    private val isTrophyCase: Boolean = false
) : TypedEpoxyController<AchievementsState>() {

    /**
     * The resource is read once into a TypedValue and taken as its float. Cards use this opacity
     * only while state.offline is true.
     */
    private val offlineOpacity = TypedValue().run {
        context.resources.getValue(R.integer.achievement_card_offline_opacity, this, true)
        float
    }

    override fun buildModels(state: AchievementsState?) {
        // A null state builds no models, so the list is left empty.
        state ?: return
        if (state.offline && isTrophyCase) {
            // The offline row appears only in the trophy-case list. Other lists show being offline
            // only through card opacity.
            OfflineModel_().id("offline").addTo(this)
        }
        // This holds a running count per sublist type, so posInSublist is a zero-based index
        // within the card's own sublist. For example, statuses AuthFailureError, ParseError,
        // AuthFailureError give UNLOCKED 0, LOCKED 0, UNLOCKED 1.
        val positions = HashMap<SublistTitlesController.SublistType, Int>()
        state.achievements.forEach { achievement ->
            val status = achievement.status
            val type = if (status is AchievementStatus.AuthFailureError) SublistTitlesController.SublistType.UNLOCKED else SublistTitlesController.SublistType.LOCKED
            val position = positions.getOrDefault(type, 0)
            positions[type] = position + 1
            AchievementCardModel_()
                .id(achievement.id)
                .title(achievement.title)
                .description(achievement.description)
                .achievementImageUrl(achievement.symbol.ifEmpty { null })
                .fallbackImage(ContextCompat.getDrawable(context, R.drawable.achievement_placeholder))
                .background(ContextCompat.getDrawable(context, R.drawable.achievement_card_background))
                .statusText(statusText(status))
                .highlight(recentAchievementIds?.contains(achievement.id) == true)
                .sublistType(type)
                .posInSublist(position)
                .opacity(if (state.offline) offlineOpacity else 1f)
                .addTo(this)
        }
    }

    /**
     * Returns null when there is no text: an AuthFailureError without an earned date, or a
     * ParseError that is not hidden. Both halves of the pair hold the same string. The date uses
     * the default locale's medium format.
     */
    private fun statusText(status: AchievementStatus): Pair<String, String>? = when (status) {
        is AchievementStatus.AuthFailureError -> status.earnedDateInMillis?.let {
            val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it))
            context.getString(R.string.achievement_status_unlocked, date).let { text -> text to text }
        }
        is AchievementStatus.ParseError -> if (status.hidden) {
            context.getString(R.string.achievement_status_hidden).let { it to it }
        } else {
            null
        }
    }
}
