package com.netflix.mediaclient.ui.game

/**
 * The in-game menu popup. Only its reset on logout (UserAgentImpl.doLogout) is called in this tree,
 * and the tree holds no popup (no layout, no caller that shows one), so there is no state to reset.
 */
class GamesMenuPopupWindow {
    companion object {
        @JvmStatic
        fun reset() {
        }
    }
}
