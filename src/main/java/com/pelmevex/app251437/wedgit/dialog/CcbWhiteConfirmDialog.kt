/*
 * Shows a bottom-sheet confirmation with the current user's avatar, name and account, a
 * caller-supplied name and description, and an agreement toggle. Construction inflates the layout
 * and wires the views. setContent only stores text, which onStart copies into the views, so call
 * it before show. Callers attach their own handlers to the buttons from getOkButton and
 * getCancelButton, and read isAgreed for the toggle, which starts false.
 */
package com.pelmevex.app251437.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelmevex.app251437.R
import com.pelmevex.app251437.databinding.DialogCcbWhiteConfirmBinding
import com.pelmevex.app251437.webviewlibrary.SystemWebviewActivity
import com.pelmevex.app251437.wedgit.Button.VariableStateButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import imageloader.ImageLoader
import com.pelmevex.app251437.util.ScreenUtil
import com.wangjing.utilslibrary.TextFormatUtil
import com.pelmevex.app251437.util.UserManager

class CcbWhiteConfirmDialog(context: Context) : BottomSheetDialog(context) {
    private var h5Name: String = ""
    private var description: String = ""
    private var agreed: Boolean = false

    // inflates the binding through its static inflate method and uses its root as content view
    private val binding by lazy {
        DialogCcbWhiteConfirmBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).apply {
                setContentView((this as DialogCcbWhiteConfirmBinding).root)
            } as DialogCcbWhiteConfirmBinding
    }

    /**
     * This is 375dp converted to pixels. onStart uses it as the sheet's peek height, not as a
     * width.
     */
    private val dialogWidth = ScreenUtil.dp2px(context, 375f)

    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * The cast throws ClassCastException unless the dialog is built with an Activity context.
     * onContentChanged reads this activity's display size.
     */
    private val activity = context as Activity

    /**
     * This block runs after every property initializer above it. As a result, activity is already
     * set, and behavior's null default cannot overwrite the value initView assigns.
     */
    init {
        initView()
    }

    fun getCancelButton(): VariableStateButton {
        return binding.btnCancel
    }

    fun getOkButton(): VariableStateButton {
        return binding.btnOk
    }

    fun isAgreed(): Boolean {
        return agreed
    }

    fun setAgreed(isAgree: Boolean) {
        this.agreed = isAgree
    }

    fun initView() {
        // This first binding access inflates the layout and calls setContentView. That must happen
        // before the bottom-sheet container is looked up below.
        ImageLoader.loadImage(binding.imvAvatar, UserManager.getInstance().faceUrl)
        binding.tvUserName.text = UserManager.getInstance().username2
        binding.tvAccount.text = TextFormatUtil.format(UserManager.getInstance().account)
        binding.tvTitle.text = "${ScreenUtil.getString(R.string.app_name)}用户信息"

        // The cast throws if the container is missing. Clearing its background lets the layout's
        // own background show.
        val view = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        view.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior = BottomSheetBehavior.from(view)
        setCanceledOnTouchOutside(false)

        binding.imvAgree.setOnClickListener {
            // The icon is chosen from the old value before it flips: when agreed was true, it
            // shows the unselected image and agreed becomes false.
            if (agreed) {
                binding.imvAgree.setImageResource(R.mipmap.ic_privacy_noselected)
            } else {
                binding.imvAgree.setImageResource(R.mipmap.ic_privacy_selected)
            }
            agreed = !agreed
        }

        binding.tvAgreement.setOnClickListener {
            SystemWebviewActivity.jump(
                context,
                "file:///android_asset/ccbagreement.html",
                "",
                false,
                false,
                true,
                0,
                false,
                ""
            )
        }
    }

    fun setContent(h5Name: String, description: String) {
        this.h5Name = h5Name
        this.description = description
    }

    /**
     * Stretches the window to the full display width in pixels each time the content is set.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val outMetrics = activity.windowManager.defaultDisplay
        val layoutParams = window?.attributes

        layoutParams?.width = outMetrics.width
        window?.attributes = layoutParams
    }

    /**
     * Text is applied here, so a setContent call made while the dialog is already showing takes
     * effect only on the next start.
     */
    override fun onStart() {
        super.onStart()
        behavior?.peekHeight = dialogWidth
        binding.tvH5Name.text = h5Name
        binding.tvDes.text = description
    }
}
