package com.pelmevex.app251437.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app251437.databinding.ActivityDatinghomeBinding
import com.pelmevex.app251437.base.BaseActivity

/**
 * 通过反射调用绑定类的静态方法 "inflate" 创建 ActivityDatinghomeBinding，并设置为 BaseActivity 的内容视图
 */
class DatingHomeActivitySpecialInlinedBindingClosure(val thisBinding: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The binding is built reflectively through its static "inflate" method taking a LayoutInflater.
        val invoke = ActivityDatinghomeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, thisBinding.layoutInflater) as ActivityDatinghomeBinding
        // Extra views are set up before the binding root becomes the content view.
        thisBinding.initExtraViews()
        thisBinding.setContentView(invoke.root)
        return invoke
    }
}
