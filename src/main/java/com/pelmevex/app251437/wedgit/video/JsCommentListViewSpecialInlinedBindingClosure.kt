/*
 * Produces the comment list layout binding for a dialog fragment, binding its viewRoot anew on
 * each call.
 */
package com.pelmevex.app251437.wedgit.video

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.LayoutJsVideoCommentListBinding
import com.pelmevex.app251437.base.BaseDialogFragment

/**
 * 评论列表视图绑定
 */
class JsCommentListViewSpecialInlinedBindingClosure(private val fragment: BaseDialogFragment) : () -> ViewBinding {
    /**
     * The static bind is called with a null receiver, and the result is cast to the layout's
     * binding type.
     */
    override fun invoke(): ViewBinding {
        // 通过反射调用绑定类的静态方法创建绑定
        return LayoutJsVideoCommentListBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, fragment.viewRoot) as LayoutJsVideoCommentListBinding
    }
}
