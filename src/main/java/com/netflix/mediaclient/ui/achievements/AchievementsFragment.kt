/*
 * Builds the achievements screen. onCreateView reads optional recent-achievement IDs from the
 * arguments, binds an activity-scoped AchievementsViewModel and wires its LiveData to whichever
 * lists, headers, count text and offline banner the inflated layout contains. One layout variant
 * has a single trophy-case list with sublist titles, and the other has separate unlocked and
 * locked horizontal lists. A loading flag from the view model toggles showLoadingScreen and
 * hideLoadingScreen. updateListVisibility hides empty lists and dims headers when the state is
 * offline.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.e.AchievementsRepoFactory
import com.netflix.mediaclient.NoConnectionError
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding

class AchievementsFragment : NetflixFragment() {
    internal lateinit var binding: AchievementsFragmentBinding
    /**
     * Held as a set for lookups by the controllers. It is null when the fragment was created
     * without IDs.
     */
    private var recentAchievementIds: Set<String>? = null
    /**
     * Assigned in onCreateView, so onNetworkChange and every observer rely on onCreateView having
     * run first. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AchievementsViewModel
    /**
     * Handed to the view-model factory, which ViewModelProvider calls only when no
     * AchievementsViewModel exists yet for the activity.
     */
    private val repo: AchievementsRepo = AchievementsRepoFactory.NetworkError.NoConnectionError()
    /**
     * Null when the inflated layout has no loading_view, in which case the loading methods only
     * dim the lists.
     */
    internal var loadingView: ProgressBar? = null

    companion object : NoConnectionError("AchievementsFragment") {
        const val TAG: String = "AchievementsFragment"
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS =
            "AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        /**
         * Passing null stores a null list, so getRecentAchievementIds returns null and no card is
         * treated as recent.
         */
        fun newInstance(recentAchievementIds: ArrayList<String>? = null): AchievementsFragment {
            return AchievementsFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS, recentAchievementIds)
                }
            }
        }

        private fun getRecentAchievementIds(bundle: Bundle): ArrayList<String>? {
            return bundle.getStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast requires arguments to be set, which newInstance guarantees. A fragment built
        // without them throws here.
        recentAchievementIds = getRecentAchievementIds(arguments as Bundle)?.toHashSet()
        binding = AchievementsFragmentBinding.inflate(inflater, container, false)

        loadingView = binding.root.findViewById(R.id.loading_view)

        val viewModelContext = activity
        if (viewModelContext != null) {
            // Scoping to the activity keeps the view model, and its loaded data, across view
            // recreation.
            viewModel = ViewModelProvider(
                viewModelContext,
                AchievementsViewModelFactory(repo)
            ).get(AchievementsViewModel::class.java)
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Dim the lists and show the progress bar while loading
        viewModel.navigateTo.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoadingScreen() else hideLoadingScreen()
        }
        viewModel.achievementCount.observe(viewLifecycleOwner) { achievementCount ->
            binding.countText.apply {
                if (achievementCount.total > 0) {
                    visibility = View.VISIBLE
                    // The map keys must match the named placeholders in the ICU pattern. For
                    // example, unlocked 3 and total 10 fill the placeholders unlocked and total.
                    text = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total),
                        mapOf(
                            "unlocked" to achievementCount.unlocked,
                            "total" to achievementCount.total
                        )
                    )
                    contentDescription = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total_a11y),
                        mapOf(
                            "unlocked" to achievementCount.unlocked,
                            "total" to achievementCount.total
                        )
                    )
                } else {
                    // A total of zero hides the count entirely instead of showing a zero-over-zero
                    // count.
                    visibility = View.GONE
                }
            }
        }

        // Set up landscape mode list
        binding.landscapeList?.let { landscapeList ->
            val controller =
                AchievementsEpoxyController(
                    requireContext(),
                    recentAchievementIds,
                    isTrophyCase = true
                )
            // Binding fields such as landscapeList are null when the current layout lacks that
            // view, so each setup block runs only for the views present.
            landscapeList.adapter = controller.adapter
            landscapeList.addItemDecoration(GlowShadowItemDecoration(requireContext()))
            // Without a sublist container the list still works, just without section titles
            // attached to it.
            binding.sublistContainer?.let { sublistContainer ->
                SublistTitlesController(
                    sublistContainer,
                    controller
                ).attach(landscapeList)
            }

            viewModel.allAchievements.observe(viewLifecycleOwner) {
                controller.setData(it)
                updateListVisibility(it, landscapeList, binding.sublistContainer)
            }
        }

        // Set up shared observers in portrait mode
        binding.offlineLayout?.let { offline ->
            viewModel.allAchievements.observe(viewLifecycleOwner) {
                offline.visibility = if (it.offline) View.VISIBLE else View.GONE
            }
        }

        // Set up portrait mode list
        binding.unlockedHeader?.run {
            title?.let {
                it.text = getString(R.string.achievement_list_title_unlocked)
                it.contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
            }
        }
        binding.lockedHeader?.run {
            title?.let {
                it.text = getString(R.string.achievement_list_title_locked)
                it.contentDescription = getString(R.string.achievement_list_title_locked_a11y)
            }
        }
        binding.unlockedList?.run {
            layoutManager =
                LinearLayoutManager(this@AchievementsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            // Only the unlocked and landscape controllers get recentAchievementIds. The locked
            // list is built without them.
            val controller = AchievementsEpoxyController(requireContext(), recentAchievementIds)
            adapter = controller.adapter
            addItemDecoration(GlowShadowItemDecoration(requireContext()))
            viewModel.unlockedAchievements.observe(viewLifecycleOwner) {
                controller.setData(it)
                updateListVisibility(it, this, binding.unlockedHeader?.title)
            }
        }
        // Set up portrait locked list
        binding.lockedList?.run {
            layoutManager =
                LinearLayoutManager(this@AchievementsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(requireContext())
            adapter = controller.adapter
            viewModel.lockedAchievements.observe(viewLifecycleOwner) {
                controller.setData(it)
                updateListVisibility(it, this, binding.lockedHeader?.title)
            }
        }
        // On recreation the activity-scoped view model already holds data, so fetching again is
        // skipped.
        if (savedInstanceState == null) {
            viewModel.fetchAchievements()
        }

        // Runs once at creation so the view model learns the current connectivity before any later
        // change arrives.
        onNetworkChange()
        return binding.root
    }

    /**
     * Either view may be null and is then skipped. An empty achievement list hides both the header
     * and the list. An offline state dims only the header, to offlineAlpha, while a non-empty list
     * stays fully opaque.
     */
    private fun updateListVisibility(state: AchievementsState, target: RecyclerView?, header: View?) {
        header?.let {
            it.visibility = if (state.achievements.isNotEmpty()) View.VISIBLE else View.GONE
            it.alpha = if (state.offline) offlineAlpha else 1f
        }
        target?.let {
            it.visibility = if (state.achievements.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Lazy, so resources are first read on use, which happens inside observers after the fragment
     * is attached.
     */
    internal val offlineAlpha by lazy {
        TypedValue().run {
            // The value is read as a float through TypedValue.getFloat after resolving references.
            resources.getValue(R.integer.achievement_card_offline_opacity, this, true)
            float
        }
    }

    /**
     * Dims each present list to 0.4 and disables it, then shows the progress bar.
     * hideLoadingScreen undoes exactly these changes.
     */
    internal fun showLoadingScreen() {
        binding.landscapeList?.let {
            it.alpha = 0.4F
            it.isEnabled = false
        }
        binding.unlockedList?.let {
            it.alpha = 0.4F
            it.isEnabled = false
        }
        binding.lockedList?.let {
            it.alpha = 0.4F
            it.isEnabled = false
        }
        binding.sublistContainer?.let {
            it.alpha = 0.4F
            it.isEnabled = false
        }
        loadingView?.visibility = View.VISIBLE
    }

    /**
     * Restores full opacity and enabled state. This also overrides any alpha set on these lists
     * elsewhere.
     */
    internal fun hideLoadingScreen() {
        binding.landscapeList?.let {
            it.alpha = 1.0F
            it.isEnabled = true
        }
        binding.unlockedList?.let {
            it.alpha = 1.0F
            it.isEnabled = true
        }
        binding.lockedList?.let {
            it.alpha = 1.0F
            it.isEnabled = true
        }
        binding.sublistContainer?.let {
            it.alpha = 1.0F
            it.isEnabled = true
        }
        loadingView?.visibility = View.GONE
    }

    fun onNetworkChange() {
        // Passes the negation of ConnectivityUtils.AuthFailureError for the current activity. The
        // activity may be null when this is called.
        viewModel.handleNetworkChange(!ConnectivityUtils.AuthFailureError(activity))
    }
}
