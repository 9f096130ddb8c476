/*
 * Produces the all-replies layout binding for a dialog fragment, binding whatever viewRoot holds
 * at the time of each call.
 */
package com.pelmevex.app251437.wedgit.video

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.LayoutVideoAllReplyBinding
import com.pelmevex.app251437.base.BaseDialogFragment

/**
 * 回复列表视图绑定
 */
class VideoAllReplyViewSpecialInlinedBindingClosure(private val fragment: BaseDialogFragment) : () -> ViewBinding {
    /**
     * bind is static, so it is invoked with a null receiver, and the result is cast to the
     * layout's binding type.
     */
    override fun invoke(): ViewBinding {
        // 通过反射调用绑定类的静态方法创建绑定
        return LayoutVideoAllReplyBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, fragment.viewRoot) as LayoutVideoAllReplyBinding
    }
}
