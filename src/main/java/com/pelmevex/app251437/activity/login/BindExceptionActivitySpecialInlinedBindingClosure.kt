/*
 * Builds the bind-exception screen's view binding. It calls the binding class's static inflate
 * with the activity's inflater, runs initExtraViews, sets the root as content view and returns the
 * binding.
 */
package com.pelmevex.app251437.activity.login

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.ActivityBindExceptionBinding
import com.pelmevex.app251437.base.BaseActivity

internal class BindExceptionActivitySpecialInlinedBindingClosure(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The binding's static inflate method is looked up by name
        val binding = ActivityBindExceptionBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityBindExceptionBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
