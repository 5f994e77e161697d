/*
 * Changes how screen readers announce SDK views by installing an AccessibilityDelegateCompat whose
 * node-info hook adds a role description or a click-action label. Each helper replaces any
 * delegate already on the view, so when both are used on one view, only the last one's change
 * stays.
 */
package com.netflix.mediaclient.ui

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Accessibility helpers of the SDK screens: role descriptions and the spoken click action. */
object AccessibilityUtils {
    enum class RoleDescription(val text: String) { BUTTON("Button") }

    fun setAccessibilityRoleDescription(view: View, role: RoleDescription) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The role text is fixed English: BUTTON gives "Button" in every locale.
                info.roleDescription = role.text
            }
        })
    }

    /** Replaces the phrase spoken for the click action (and the content description, when given). */
    fun View.modifyAccessibilityPhrases(clickActionPhrase: String? = null, contentDescription: String? = null) {
        contentDescription?.let { this.contentDescription = it }
        // With no phrase the view's current delegate stays in place, so only the content
        // description changes.
        if (clickActionPhrase == null) return
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // An action with the ACTION_CLICK id and a label makes screen readers speak the
                // given phrase for the click.
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, clickActionPhrase))
            }
        })
    }
}
