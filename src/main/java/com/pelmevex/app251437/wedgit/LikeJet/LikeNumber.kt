/*
 * Draws an integer's decimal digits as a row of bitmap images, one image per digit. The ten digit
 * bitmaps are decoded once at construction and indexed by digit value. `setNumber` stores the
 * value and asks for both a redraw and a new layout. `onMeasure` then sizes the view to fit the
 * digits, and `onDraw` places each image at the running width of the digits before it.
 */
package com.pelmevex.app251437.wedgit.LikeJet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelmevex.app251437.R
import kotlin.math.max

class LikeNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var number = 0
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var numberIcons:Array<Int>
    /**
     * Slot i holds the image for digit i, so a digit character's numeric value is used directly as
     * the index.
     */
    private var bitmaps:Array<Bitmap?> = arrayOfNulls(10)

    init {
        numberIcons = arrayOf(
        R.mipmap.icon_like_num_0,
        R.mipmap.icon_like_num_1,
        R.mipmap.icon_like_num_2,
        R.mipmap.icon_like_num_3,
        R.mipmap.icon_like_num_4,
        R.mipmap.icon_like_num_5,
        R.mipmap.icon_like_num_6,
        R.mipmap.icon_like_num_7,
        R.mipmap.icon_like_num_8,
        R.mipmap.icon_like_num_9)
        var idx = 0
        for (numberIcon in this.numberIcons) {
            bitmaps[idx++] = BitmapFactory.decodeResource(context.resources,numberIcon)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Counts the digits already drawn, which is how many leading widths to sum for the current
        // digit's offset.
        var contains = 0
        var numStr = this.number.toString()
        var xOffset = 0f
        numStr.forEach {
            // offset of this digit is the total width of the digits before it
            repeat(contains) {
                val next = numStr[it].toString().toInt()
                xOffset += bitmaps[next]!!.width
            }
            contains += 1
            val next = it.toString().toInt()
            val bitmap = bitmaps[next]
            if (bitmap != null && canvas != null) {
                canvas.drawBitmap(bitmap,xOffset,0f,paint)
            }
            // The offset is rebuilt from zero for every digit rather than carried forward.
            xOffset = 0f
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size computed by the superclass is replaced below, so the incoming measure specs do
        // not limit the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val str = number.toString()
        var width = 0
        var height = 0
        for (i in 0 until str.length){
            val digit = str[i].toString().toInt()
            val bitmap = bitmaps[digit]
            bitmap?.apply {
                width += this.width
                height = max(height,this.height)
            }
        }
        // For 105, width is width(1)+width(0)+width(5) and height is the tallest of those three
        // images.
        setMeasuredDimension(width,height)
    }
    fun setNumber(num: Int) {
        this.number = num
        invalidate()  // 触发重绘
        requestLayout()  // 修改视图的大小需要重新计算视图是否配得上原本分配的大小
    }

}
