/*
 * Screen for editing one image taken from the "path" extra. It decodes the image into an editing
 * view and switches that view between doodle, mosaic and clip modes, and tapping the active mode's
 * button turns that mode off. updateModeButtons keeps the mode buttons and option panels in step
 * with the view's mode, and the clip panel replaces the bottom bar while clipping. On finish, the
 * edited bitmap is saved as a JPEG and its path is handed to the callback held by PicEditManager,
 * which is cleared when the screen is destroyed.
 */
package com.pelmevex.app251437.activity.photo.editpic

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.photo.editpic.core.DoodleMask
import com.pelmevex.app251437.activity.photo.editpic.core.IMGMode
import com.pelmevex.app251437.activity.photo.editpic.core.MskStyleMode
import com.pelmevex.app251437.databinding.ActivityEditPicBinding
import com.pelmevex.app251437.base.BaseActivity
import com.qianfanyun.base.util.ImageResultUtils
import com.wangjing.utilslibrary.LogUtils
import com.pelmevex.app251437.api2.AppConfig
import imagedecode.BitmapDecodeUtils
import imagesave.BitmapSaveUtils
import picedit.PicEditManager
import java.io.File

class EditPicActivity : BaseActivity(), View.OnClickListener {
    // Inflates the layout through the binding's static method looked up by name and sets it as content view
    val binding: ActivityEditPicBinding by lazy {
        val viewBinding = ActivityEditPicBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityEditPicBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    
    // 编辑的原图路径
    var originPath: String? = null

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.tuya.setOnClickListener(this)
        binding.tvClub.setOnClickListener(this)
        binding.tvMask.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.tvMskStyleOne.setSelected(true)
        // Each undo icon switches to its enabled image when that history can be undone, and back
        // to the plain image when it cannot.
        binding.imgView.setDoodleMaskListener(object : DoodleMask.DoodleMaskListener {
            override fun onMosaicUndoChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onDoodleUndoChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }

        })
        // Decoded within the 1024 by 1024 limits set in the companion constants; the pen stays
        // white until a color is checked.
        val bitmap: Bitmap = BitmapDecodeUtils.decodeSampledBitmap(originPath, MAX_WIDTH, MAX_HEIGHT)
        binding.imgView.setImageBitmap(bitmap)
        binding.imgView.setPenColor(Color.WHITE)

        // Both listener arguments are ignored, and the color is read back from the group itself.
        binding.colorGroup.setOnCheckedChangeListener { _, _ ->
            binding.imgView.setPenColor(binding.colorGroup.getCheckColor())
            LogUtils.d(binding.colorGroup.getCheckColor().toString() + "颜色")
        }
    }

    /**
     * Both buttons and both panels are cleared first, so only the current mode's pair is shown
     * again; CLIP and NONE leave all of them hidden.
     */
    fun updateModeButtons() {
        binding.tvMask.setSelected(false)
        binding.tuya.setSelected(false)
        binding.doodleLayout.visibility = View.GONE
        binding.mosaicLayout.visibility = View.GONE
        when (binding.imgView.mode) {
            IMGMode.DOODLE -> {
                binding.tuya.setSelected(true)
                binding.doodleLayout.visibility = View.VISIBLE
            }
            IMGMode.MOSAIC -> {
                binding.tvMask.setSelected(true)
                binding.mosaicLayout.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)
        }
        // Passing through NONE first means the clip button never toggles clipping off. From CLIP,
        // the first call sets NONE and the second sets CLIP again; from NONE, the first call stays
        // NONE.
        if (id == R.id.tv_club) {
            onModeClick(IMGMode.NONE)
            onModeClick(IMGMode.CLIP)
        }
        if (id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)
        }
        if (id == R.id.btn_undo) {
            // Undo acts only in doodle or mosaic mode and does nothing in other modes, while
            // tv_msk_back below undoes mosaic in any mode.
            val mode = binding.imgView.getMode()
            if (mode == IMGMode.DOODLE) {
                binding.imgView.undoDoodle()
            } else if (mode == IMGMode.MOSAIC) {
                binding.imgView.undoMosaic()
            }
        }
        // Cancel and finish both restore the bottom bar and end in NONE, since onModeClick(NONE)
        // gives NONE whatever the current mode.
        if (id == R.id.iv_club_cancel) {
            binding.imgView.cancelClip()
            binding.clipLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.iv_club_finish) {
            binding.imgView.finishClip()
            binding.clipLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.tv_original) {
            binding.imgView.resetToOriginal()
        }
        if (id == R.id.iv_rotate) binding.imgView.rotate()
        //取消涂抹
        if (id == R.id.tv_msk_back) {
            binding.imgView.undoMosaic()
        }
        //马塞克
        if (id == R.id.tv_msk_style_one) {
            binding.tvMskStyleOne.setSelected(true)
            binding.tvMskStyleTwo.setSelected(false)
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
        }
        //高斯模糊
        if (id == R.id.tv_msk_style_two) {
            binding.tvMskStyleOne.setSelected(false)
            binding.tvMskStyleTwo.setSelected(true)
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)
        }
        if (id == R.id.iv_finish_activty) {
            onBackPressed()
        }
        if (id == R.id.tv_last_finish) {
            // The file is named with the current time in milliseconds plus .jpg, under
            // AppConfig.IMAGE_SAVE_DIR.
            ImageResultUtils.handleImageResult(
                BitmapSaveUtils.saveBitmap(binding.imgView.getEditedBitmap(), File(AppConfig.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".jpg"),
                    100,
                    true),
                object : ImageResultUtils.ResultCallback {
                    override fun onError(errorMessage: String) {
                        Toast.makeText(mContext, "保存编辑图片失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(path: String) {
                        // The screen is left before the saved path reaches the registered
                        // callback.
                        onBackPressed()
                        PicEditManager.CallbackHolder.getCallback()!!.getData(path)
                    }

                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the holder keeps the held callback from outliving this screen.
        PicEditManager.CallbackHolder.setCallback(null)
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    /**
     * Asking for the mode that is already set selects NONE instead. For example, in DOODLE,
     * tapping tuya again sets NONE and hides both option panels.
     */
    fun onModeClick(newMode: IMGMode) {
        var newMode = newMode
        if (binding.imgView.getMode() == newMode) {
            newMode = IMGMode.NONE
        }
        binding.imgView.setMode(newMode)
        updateModeButtons()

        // Only the clip cancel and finish handlers bring the bottom bar back.
        if (newMode == IMGMode.CLIP) {
            binding.clipLayout.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
        }
    }

    companion object {
        const val MAX_WIDTH = 1024
        const val MAX_HEIGHT = 1024
    }
}
