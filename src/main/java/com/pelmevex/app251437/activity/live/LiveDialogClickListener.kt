/*
 * Confirm-click handler for dialogs on the live screen. It dismisses the dialog first, then acts
 * on its type string: "living" and "closelive" mark the activity as closing and call closeLive
 * with true or false, and "location" opens system settings.
 */
package com.pelmevex.app251437.activity.live

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.pelmevex.app251437.wedgit.ConfirmDialog2

internal class LiveDialogClickListener(
    private val dialog: ConfirmDialog2,
    private val type: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (type) {
            "living" -> {
                activity.isClosing = true
                activity.closeLive(true)
            }
            "closelive" -> {
                activity.isClosing = true
                activity.closeLive(false)
            }
            "location" -> activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
