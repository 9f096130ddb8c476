/*
 * Shows a bottom-sheet menu of live-stream controls and reports which row was tapped through one
 * callback that receives the row's view id. During construction the layout is inflated lazily,
 * which sets the content and triggers onContentChanged to widen the window. The sheet container is
 * then looked up so its background can be cleared and its behavior kept, letting onStart apply a
 * fixed peek height. Toggle rows read LiveConfig to restyle their text and icon before notifying
 * the callback, and some rows are refused with a toast based on LiveConfig or SettingsManager
 * state. The owner must set the callback with setOnMenuClickListener before any row is tapped, and
 * can push state back in through the update methods.
 */
package com.pelmevex.app251437.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.pelmevex.app251437.R
import com.pelmevex.app251437.databinding.DialogLiveBottomMenuBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelmevex.app251437.util.ScreenUtil
import com.pelmevex.app251437.util.SettingsManager
import live.LiveConfig

class BottomMenuDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {

    /**
     * Obtained by casting the constructor's context, so the dialog must be created with an
     * Activity or construction fails with ClassCastException; it is used for toasts and the
     * display width.
     */
    val activity: Activity
    /**
     * First access inflates the layout and sets it as the dialog content; this happens inside
     * initViews, and the sheet container lookup there relies on that content having been set.
     */
    private val binding by lazy {
        DialogLiveBottomMenuBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Must be assigned through setOnMenuClickListener before the first tap, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onMenuListener: (viewId: Int) -> Unit
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    val peekHeight: Int

    init {
        // Assigned before initViews because setting the content during the lazy binding calls
        // onContentChanged, which reads activity.
        activity = context as Activity
        peekHeight = ScreenUtil.dp2px(context, 210f)
        initViews()
    }

    fun initViews() {
        binding.llSwitchCameraBottomMenu.setOnClickListener(this)
        // design_bottom_sheet is the container BottomSheetDialog builds around the content, so it
        // exists only after the binding access above.
        val bottomSheet: FrameLayout =
            delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(true)

        binding.llScreenBottomMenu.setOnClickListener(this)
        binding.llSplashBottomMenu.setOnClickListener(this)
        binding.llFengmianBottomMenu.setOnClickListener(this)
        binding.llVoiceCameraBottomMenu.setOnClickListener(this)
        binding.llFilterCameraBottomMenu.setOnClickListener(this)
        binding.llMirrorLiveCameraBottomMenu.setOnClickListener(this)
        binding.llScreenLiveCameraBottomMenu.setOnClickListener(this)

        // The filter row starts with styling that matches LiveConfig: on uses #F93952 with
        // ic_filter_on, off uses #222222 with ic_filter_off.
        if (LiveConfig.isFilterOn()) {
            binding.tvFilterCameraBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivFilterCameraBottomMenu.setImageResource(R.mipmap.ic_filter_on)
        } else {
            binding.tvFilterCameraBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivFilterCameraBottomMenu.setImageResource(R.mipmap.ic_filter_off)
        }

    }

    fun setOnMenuClickListener(onMenuClickListener: (viewId: Int) -> Unit) {
        this.onMenuListener = onMenuClickListener
    }

    /**
     * Dispatches by view id; a null view or an unlisted id does nothing, and each handled branch
     * passes its own id to the callback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_screen_live_camera_bottom_menu -> onMenuListener.invoke(R.id.ll_screen_live_camera_bottom_menu)
            R.id.ll_mirror_live_camera_bottom_menu -> {
                // Mirroring is allowed only when the stored liveCamera setting is 1 (default 0);
                // otherwise a toast says the rear camera has no mirroring yet, and the callback is
                // not called.
                if (SettingsManager.getInstance().getInt("liveCamera", 0) == 1) {
                    // Passes the current mirror state, so the row is styled for the opposite
                    // state: mirror on gives #222222 with ic_screen_live.
                    updateMirrorState(LiveConfig.isMirrorOn())
                    onMenuListener.invoke(R.id.ll_mirror_live_camera_bottom_menu)
                } else {
                    Toast.makeText(activity, "后置摄像头暂未开放镜像功能", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            R.id.ll_filter_camera_bottom_menu -> {
                // Styles the row for the opposite of LiveConfig's current filter state before
                // calling back; for example, filter on shows #222222 and ic_filter_off. The voice
                // and splash rows below follow the same pattern.
                if (LiveConfig.isFilterOn()) {
                    binding.tvFilterCameraBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivFilterCameraBottomMenu.setImageResource(R.mipmap.ic_filter_off)
                } else {
                    binding.tvFilterCameraBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivFilterCameraBottomMenu.setImageResource(R.mipmap.ic_filter_on)
                }
                onMenuListener.invoke(R.id.ll_filter_camera_bottom_menu)
            }
            R.id.ll_voice_camera_bottom_menu -> {
                if (LiveConfig.isVoiceOn()) {
                    binding.tvVoiceCameraBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivVoiceCameraBottomMenu.setImageResource(R.mipmap.ic_no_speed)
                } else {
                    binding.tvVoiceCameraBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivVoiceCameraBottomMenu.setImageResource(R.mipmap.ic_has_speed)
                }
                onMenuListener.invoke(R.id.ll_voice_camera_bottom_menu)
            }
            R.id.ll_fengmian_bottom_menu -> onMenuListener.invoke(R.id.ll_fengmian_bottom_menu)
            R.id.ll_splash_bottom_menu -> {
                if (LiveConfig.isSplashOn()) {
                    binding.tvSplashBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivSplashBottomMenu.setImageResource(R.mipmap.ic_splash_off)
                } else {
                    binding.tvSplashBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivSplashBottomMenu.setImageResource(R.mipmap.ic_splash_on)
                }
                onMenuListener.invoke(R.id.ll_splash_bottom_menu)
            }
            // Both the orientation row and the camera-switch row are refused with a toast while a
            // screen live is running, and the callback is not called.
            R.id.ll_screen_bottom_menu -> if (!LiveConfig.isScreenLive()) {
                    onMenuListener.invoke(R.id.ll_screen_bottom_menu)
                } else {
                    Toast.makeText(activity, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT)
                        .show()
                }
            R.id.ll_switch_camera_bottom_menu -> if (!LiveConfig.isScreenLive()) {
                onMenuListener.invoke(R.id.ll_switch_camera_bottom_menu)
            } else {
                Toast.makeText(activity, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * 更新镜像状态
     *
     * @param isOpen
     */
    fun updateMirrorState(isOpen: Boolean) {
        // isOpen true gives the #222222 style and false gives the #F93952 style; onClick passes
        // the state it read before its callback runs.
        if (isOpen) {
            binding.tvMirrorLiveCameraBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivMirrorLiveCameraBottomMenu.setImageResource(R.mipmap.ic_screen_live)
        } else {
            binding.tvMirrorLiveCameraBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivMirrorLiveCameraBottomMenu.setImageResource(R.mipmap.ic_screen_live_on)
        }
    }

    /**
     * 更新屏幕直播状态
     *
     */
    fun updateScreenLiveState() {
        // Unlike the toggles in onClick, this reflects LiveConfig directly: screen live on shows
        // #F93952 with ic_screen_live_on.
        if (LiveConfig.isScreenLive()) {
            binding.tvScreenLiveCameraBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivScreenLiveCameraBottomMenu.setImageResource(R.mipmap.ic_screen_live_on)
        } else {
            binding.tvScreenLiveCameraBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivScreenLiveCameraBottomMenu.setImageResource(R.mipmap.ic_screen_live)
        }
    }

    /**
     * 更新屏幕横竖屏直播状态
     * 0-竖屏；1-横屏；
     * @param screen
     */
    fun updateScreenOrientationText(screen: Int) {
        // Only 1 gives 横屏; 0 or any other value, such as 2, gives 竖屏.
        if (screen == 1) {
            binding.tvScreenBottomMenu.text = "横屏"
        } else {
            binding.tvScreenBottomMenu.text = "竖屏"
        }
    }

    /**
     * Runs whenever content is set, including during construction, and stretches the window to the
     * default display's width in pixels.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val display = activity.windowManager.defaultDisplay
        val attributes = window?.attributes
        attributes?.width = display.width
        window?.attributes = attributes
    }

    /**
     * Reapplies the 210 dp peek height, converted once in init, every time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.setPeekHeight(peekHeight)
    }
}
