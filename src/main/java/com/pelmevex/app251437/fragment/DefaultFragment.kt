/*
 * Provides the default column type, with the refresh, scroll, module, release and lazy-load hooks
 * left empty and no title view, title or float entrance. newInstance stores two strings in the
 * arguments bundle, and init reads them back into fields that nothing else here uses.
 */
package com.pelmevex.app251437.fragment

import android.os.Bundle
import android.view.View
import com.pelmevex.app251437.R
import com.qianfanyun.base.base.fragment.BaseColumnFragment
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance
import com.qianfanyun.skinlibrary.bean.config.Module
import constant.ColumnConstants

class DefaultFragment : BaseColumnFragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null

    override fun getColumnType(): Int {
        return ColumnConstants.TYPE_DEFAULT
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_default
    }

    override fun scrollToTop() {
    }

    /**
     * Without arguments, both fields stay null.
     */
    override fun init() {
        arguments?.let {
            firstParam = it.getString("param1")
            secondParam = it.getString("param2")
        }
    }

    override fun refreshColumn() {
    }

    override fun setModule(module: Module?) {
    }

    override fun release() {
    }

    override fun lazyLoad() {
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) = DefaultFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }

    override fun getFloatEntrance(): FloatEntrance? {
        return null
    }

    override fun getTitleView(): View? {
        return null
    }

    override fun getColumnTitle(): String {
        return ""
    }
}
