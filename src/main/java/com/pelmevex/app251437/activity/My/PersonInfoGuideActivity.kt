/*
 * Shows a static guide layout whose close button finishes the activity.
 */
package com.pelmevex.app251437.activity.My

import android.os.Bundle
import android.view.LayoutInflater
import com.pelmevex.app251437.databinding.ActivityPersonInfoGuideBinding
import com.pelmevex.app251437.base.BaseActivity

class PersonInfoGuideActivity : BaseActivity() {

    // The binding's static inflater is looked up by name
    private val binding by lazy {
        (ActivityPersonInfoGuideBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPersonInfoGuideBinding).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    override fun initAfterCreate(savedInstanceState: Bundle?) {
        // Reading binding here runs its lazy initializer, which inflates the layout, calls
        // initExtraViews and sets the content view before the listener is attached.
        binding.closeButton.setOnClickListener { finish() }
    }

    /**
     * Left empty, so no window setup runs for this screen.
     */
    override fun initWindow() {
    }
}
