/*
 * Builds the start-live screen's view binding. It calls the binding class's static inflate with
 * the activity's layout inflater, runs initExtraViews, sets the binding's root as content view and
 * returns the binding.
 */
package com.pelmevex.app251437.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.ActivityStartliveBinding
import com.pelmevex.app251437.base.BaseActivity

internal class StartLiveActivitySpecialInlinedBindingClosure(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The binding's static inflate method is looked up by name
        val binding = ActivityStartliveBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityStartliveBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
