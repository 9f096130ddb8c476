/*
 * Shows a list of PhotoInfoEntity taken from the intent as a three-column grid, in a mode set by
 * intent flags: picking one item, opening a tapped item in a viewer, or reordering items by drag.
 * Picks and order changes are only held in fields. They are published when back is pressed, as
 * AlbumEvent objects posted on the application bus: type 13 with the list after a drag, and type
 * 24 with the picked url and key when picking is on. The adapter and the drag callback work on the
 * same data list.
 */
package com.pelmevex.app251437.activity.My

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelmevex.app251437.MyApplication
import com.pelmevex.app251437.activity.DatingPhotoActivity
import com.pelmevex.app251437.activity.VideoFullScreenActivity
import com.pelmevex.app251437.activity.adapter.DatingalbumAdapter
import com.pelmevex.app251437.databinding.ActivityDatingalbumBinding
import com.pelmevex.app251437.base.BaseActivity
import com.pelmevex.app251437.entity.my.PhotoInfoEntity

import java.io.Serializable
import java.util.Collections

import event.AlbumEvent

class DatingalbumActivity : BaseActivity() {
    // Inflates the binding through its static factory and sets it as the content view.
    private val binding: ActivityDatingalbumBinding by lazy {
        val inflated = ActivityDatingalbumBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingalbumBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    private var canDrag: Boolean = false
    /**
     * Set by any drag move; it decides whether onBackPressed posts the reordered list.
     */
    private var modified: Boolean = false
    private var data: List<PhotoInfoEntity>? = null
    private var canSelect: Boolean = false
    /**
     * Hold the url and key of the item the adapter last reported as selected, or null after a
     * deselect; both are sent in the type 24 event.
     */
    private var selectedUrl: String? = null
    private var selectedKey: String? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    private lateinit var mAdapter: DatingalbumAdapter

    override fun initAfterCreate(savedInstanceState: Bundle?) {
        // The drag callback swaps elements of this list in place, and the same list is given to
        // the adapter and posted back on exit.
        data = intent.getSerializableExtra("data") as List<PhotoInfoEntity>
        canDrag = intent.getBooleanExtra("canDrag", false)
        canSelect = intent.getBooleanExtra("canSelect", false)
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        val key = intent.getStringExtra("key")
        // Becomes the index of the last entry whose key equals the "key" extra, or stays -1 when
        // the extra is empty or nothing matches; for example, matches at 2 and 5 give 5.
        var defaultKey = -1
        try {
            if (!TextUtils.isEmpty(key)) {
                val dataSize = data?.size ?: 0
                for (i in 0 until dataSize) {
                    if (key.equals(data?.get(i)?.key)) {
                        defaultKey = i
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        // The callback gets the tapped entity and whether it is now selected. In pick mode it only
        // records the choice. Otherwise it opens the video screen when video_url is set, and the
        // photo screen otherwise, with the whole list and with dragging and picking turned off.
        mAdapter = DatingalbumAdapter(isAllVisible, mContext, data ?: mutableListOf(), canSelect, defaultKey) { entity, selected ->
            if (canSelect) {
                if (selected) {
                    selectedUrl = entity.url
                    selectedKey = entity.key
                } else {
                    selectedUrl = null
                    selectedKey = null
                }
            } else {
                // Read from this activity's intent and passed on to the photo screen; when it is
                // true, this screen closes after the viewer is launched.
                val showMenu = intent.getBooleanExtra("showMenu", false)
                if (!TextUtils.isEmpty(entity.video_url)) {
                    val intent = Intent(mContext, VideoFullScreenActivity::class.java)
                    intent.putExtra("video_path", entity.video_url)
                    intent.putExtra("cover_url", entity.big_url)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent(mContext, DatingPhotoActivity::class.java)
                    intent.putExtra("url", entity.url)
                    intent.putExtra("data", data as Serializable?)
                    intent.putExtra("canDrag", false)
                    intent.putExtra("canSelect", false)
                    intent.putExtra("isAllVisible", isAllVisible)
                    intent.putExtra("showMenu", showMenu)
                    mContext.startActivity(intent)
                }
                if (showMenu) {
                    finish()
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        if (canDrag) {
            // Dragging is allowed in all four directions, and the zero swipe flags turn swiping
            // off, so onSwiped has nothing to handle.
            val callback = object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                ): Int {
                    val dragFlags =
                        ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
                    return makeMovementFlags(dragFlags, 0)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    val fromIndex = viewHolder.adapterPosition
                    val toIndex = target.adapterPosition
                    // Moves the item one step at a time by swapping neighbours, so the items in
                    // between shift by one. Dragging index 1 to 3 swaps (1,2) and then (2,3),
                    // which moves the old items 2 and 3 to 1 and 2.
                    if (fromIndex < toIndex) {
                        for (i in fromIndex until toIndex) {
                            Collections.swap(data, i, i + 1)
                        }
                    } else {
                        for (i in fromIndex downTo toIndex + 1) {
                            Collections.swap(data, i, i - 1)
                        }
                    }
                    // Tells the adapter about the move that was already made in data, so the grid
                    // and the list stay in the same order.
                    mAdapter.notifyItemMoved(fromIndex, toIndex)
                    modified = true
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }

            }
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
        }
    }

    override fun onBackPressed() {
        // One event object is used for both cases. When both conditions hold, it is posted as type
        // 13 with the list, then its type, url and key are set and it is posted again as type 24.
        val event = AlbumEvent()
        if (modified) {
            event.setType(13)
            event.setList(data)
            MyApplication.getBus().post(event)
        }
        if (canSelect) {
            event.setType(24)
            event.setUrl(selectedUrl)
            event.setKey(selectedKey)
            MyApplication.getBus().post(event)
        }
        finish()
    }

    override fun initWindow() {
    }
}
