/*
 * Shows a bottom sheet with two seek bars and sends a bar's view id, progress and max to one
 * callback when the user releases its thumb. The M bar is read back as volume and the P bar as
 * pitch. The owner can set, reset or query both bars directly without triggering the callback. A
 * lazily inflated layout sets the content, which triggers onContentChanged to widen the window;
 * the sheet container's behavior is then kept so onStart can set the peek height and open the
 * sheet fully.
 */
package com.pelmevex.app251437.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.pelmevex.app251437.R
import com.pelmevex.app251437.databinding.DialogLiveBottomMusicBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelmevex.app251437.util.ScreenUtil

/**
 * 直播间背景音乐底部弹窗
 *
 */
class BottomMusicDialog(context: Context) : BottomSheetDialog(context) {

    val activity: Activity
    private val binding by lazy {
        DialogLiveBottomMusicBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Must be set through setProgressChange before the user releases either bar, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var proChange: (viewId: Int, progress: Int, max: Int) -> Unit
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    val peekHeight: Int

    init {
        // Assigned before initViews because setting the content through the lazy binding calls
        // onContentChanged, which reads activity; a non-Activity context fails the cast.
        activity = context as Activity
        peekHeight = ScreenUtil.dp2px(context, 210f)
        initViews()
    }

    fun initViews() {

        //SEEKBAR进度改变事件
        binding.seekBarMDialogLiveBottomMusic.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Reports only on release, so one drag from 20 to 70 yields a single call with 70, not
            // one call per step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                proChange.invoke(
                    R.id.seekBarM_dialog_live_bottom_music,
                    seekBar.progress,
                    seekBar.max
                )
            }
        })

        // Looked up only after the binding access above has set the content, since
        // BottomSheetDialog creates this container around it.
        val bottomSheet: FrameLayout =
            delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(true)

        //SEEKBAR进度改变事件
        binding.seekBarPDialogLiveBottomMusic.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                proChange.invoke(
                    R.id.seekBarP_dialog_live_bottom_music,
                    seekBar.progress,
                    seekBar.max
                )
            }
        })
    }

    fun setProgressChange(progressChange: (viewId: Int, progress: Int, max: Int) -> Unit) {
        this.proChange = progressChange
    }

    /**
     * Max is set first because SeekBar clamps progress to its current max: with an old max of 50,
     * setting progress 80 first would store 50.
     */
    fun setVolumeProgress(pro: Int, max: Int) {
        binding.seekBarMDialogLiveBottomMusic.max = max
        binding.seekBarMDialogLiveBottomMusic.progress = pro
    }

    /**
     * Sets volume to 0 and pitch to 50 without calling proChange, since only a released thumb
     * reports.
     */
    fun resetProgress() {
        binding.seekBarMDialogLiveBottomMusic.progress = 0
        binding.seekBarPDialogLiveBottomMusic.progress = 50
    }

    fun getVolumeProgress(): Int {
        return binding.seekBarMDialogLiveBottomMusic.progress
    }

    fun getPitchProgress(): Int {
        return binding.seekBarPDialogLiveBottomMusic.progress
    }

    /**
     * Widens the window to the default display's width each time the content is set.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val display = activity.windowManager.defaultDisplay
        val attributes = window?.attributes
        attributes?.width = display.width
        window?.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.setPeekHeight(peekHeight)
        // Besides the peek height, the sheet is opened fully on every start.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
