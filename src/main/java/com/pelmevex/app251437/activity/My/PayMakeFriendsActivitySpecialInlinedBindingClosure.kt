/*
 * Supplies a ViewBinding for the pay-dating screen. Each invoke inflates a new
 * ActivityPayDatingBinding with the activity's inflater, runs initExtraViews and makes the new
 * root the activity's content view.
 */
package com.pelmevex.app251437.activity.My

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.ActivityPayDatingBinding
import com.pelmevex.app251437.base.BaseActivity

class PayMakeFriendsActivitySpecialInlinedBindingClosure(private val activity: BaseActivity) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        // The binding's static inflater is looked up by name
        return (ActivityPayDatingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityPayDatingBinding).apply {
            activity.initExtraViews()
            // Calling invoke again replaces the content view that was set before.
            activity.setContentView(root)
        }
    }
}
