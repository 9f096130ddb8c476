package com.pelmevex.app251437.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.FragmentJiaoyouBinding
import com.pelmevex.app251437.base.BaseFragment

/**
 * Supplies the FragmentJiaoyouBinding for a fragment, bound to that fragment's root view.
 */
class TopJiaoYouFragmentSpecialInlinedBindingClosure(
    private val fragment: BaseFragment
) : () -> ViewBinding {

    // Binds the root view through the generated binding's static bind method, looked up by name
    override fun invoke(): ViewBinding {
        // The static method takes a null receiver; the fragment's root view must already exist
        // when this runs.
        return FragmentJiaoyouBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, fragment.viewRoot) as FragmentJiaoyouBinding
    }
}
