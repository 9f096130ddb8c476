/*
 * Shows a list of footprint records in a RecyclerView, with one footer row after the records for
 * the paging state. setData replaces the list and addData appends to it; the footer is redrawn
 * whenever setFooterState changes its state. Each record row shows a user's avatar, name, VIP
 * mark, gender-colored age badge, height and education, plus a colored visit summary when mode is
 * 1. Tapping a row opens DatingHomeActivity. The say-hi button fetches greetings and opens a
 * ConfirmDialog. Footer taps only post a message code to the caller's Handler, which is expected
 * to load data and report back through the setters.
 */
package com.pelmevex.app251437.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.DatingHomeActivity
import com.pelmevex.app251437.entity.MeetRecordListEntity
import com.pelmevex.app251437.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app251437.entity.pai.PaiHiEntity
import com.pelmevex.app251437.util.DatingHiUtil
import com.pelmevex.app251437.util.LoginHelper
import com.pelmevex.app251437.wedgit.dialog.ConfirmDialog
import com.pelmevex.app251437.util.ScreenUtil
import com.wangjing.utilslibrary.ViewShapeUtil
import imageloader.ImageLoader
import imageloader.ImageOptions
import com.pelmevex.app251437.util.UserManager
import java.util.regex.Pattern

/**
 * @describe 脚印Adapter
 */
class DatingFootprintAdapter(
    context: Context,
    private var mode: Int,
    private val handler: Handler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and reassignable, but inflater and cornerRadius are computed from it once at
     * construction, so changing it later does not change them.
     */
    var mContext: Context = context
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Stays null until setData is called; while it is null or empty the adapter reports no rows at
     * all, footer included.
     */
    private var items: MutableList<MeetRecordListEntity>? = null
    private val itemType = 0
    private val footerType = 1
    // Footer 状态：1103 加载中，1104 加载更多，1105 没有更多，1106 加载失败
    private var footerState = 1104
    /**
     * Fifteen dp converted to pixels once, and shared by every rounded background the holders
     * draw.
     */
    private val cornerRadius: Int = ScreenUtil.dp2px(mContext, 15f)

    /**
     * Inner so it can read cornerRadius from the adapter.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var closeButton: ImageView = itemView.findViewById(R.id.iv_close_dating_footprint)
        var optionText: TextView = itemView.findViewById(R.id.tv_option_dating_footprint)

        var avatarView: ImageView = itemView.findViewById(R.id.avatar_item_dating_footprint)
        var nameText: TextView = itemView.findViewById(R.id.name_item_dating_footprint)
        var vipIcon: ImageView = itemView.findViewById(R.id.vip_item_dating_footprint)
        var ageLayout: LinearLayout = itemView.findViewById(R.id.ll_age_dating_footprint)
        var sexIcon: ImageView = itemView.findViewById(R.id.iv_sex_dating_footprint)
        var ageText: TextView = itemView.findViewById(R.id.age_item_dating_footprint)
        var heightText: TextView = itemView.findViewById(R.id.height_item_dating_footprint)
        var educationText: TextView = itemView.findViewById(R.id.education_item_dating_footprint)

        var numText: TextView = itemView.findViewById(R.id.num_item_dating_footprint)


        // The height and education backgrounds do not depend on the data, so they are set once per
        // holder here rather than on every bind.
        init {
            ViewShapeUtil.setRoundBackground(heightText, Color.parseColor("#7C92FC"), cornerRadius)
            ViewShapeUtil.setRoundBackground(educationText, Color.parseColor("#469BFC"), cornerRadius)
        }
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreText: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var retryText: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreText: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }


    /**
     * A non-empty list of n records gives n + 1 rows, and the last row is the footer; an empty
     * list gives 0, so no footer is shown over an empty list.
     */
    override fun getItemCount(): Int {
        var size = items?.size ?: 0
        if (size == 0) return 0
        size += 1 // 加载更多 footer
        return size
    }

    /**
     * The footer is always the last position, so with 10 records position 10 is the footer and
     * positions 0 to 9 are records.
     */
    override fun getItemViewType(position: Int): Int {
        // 处理 footer position
        return if (position + 1 == itemCount) footerType else itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DatingFootprintAdapter.ItemHolder) {
            // Only non-footer positions reach here, so position is below the record count.
            val entity = items?.get(position)
            // Mode 1 shows the visit summary line; any other mode hides it. setType does not
            // rebind, so a mode change appears only as rows are bound again.
            if (mode == 1) {
                holder.numText.visibility = View.VISIBLE
            } else {
                holder.numText.visibility = View.GONE
            }
            // Any exception during binding is caught and printed, which can leave this holder
            // showing views from an earlier bind.
            try {
                val userEntity = entity?.user
                val dataEntity = userEntity?.data
                if (dataEntity != null) {
                    ImageLoader.loadImage(
                        holder.avatarView, dataEntity.avatar ?: "", ImageOptions.builder()
                            .placeholder(R.mipmap.icon_default_avatar)
                            .errorImage(R.mipmap.icon_default_avatar).build()
                    )

                    holder?.nameText?.text = dataEntity.username
                    if (dataEntity.is_vip == 1) {
                        holder?.vipIcon?.visibility = View.VISIBLE
                    } else {
                        holder?.vipIcon?.visibility = View.GONE
                    }
                    // A gender of 1 gets the blue badge and boy icon; every other value, null
                    // included, gets the pink badge and girl icon.
                    if (dataEntity.gender == 1) {
                        ViewShapeUtil.setRoundBackground(
                            holder.ageLayout,
                            Color.parseColor("#3BC9FF"),
                            cornerRadius
                        )
                        holder.sexIcon.setImageResource(R.mipmap.icon_boy)
                    } else {
                        ViewShapeUtil.setRoundBackground(
                            holder.ageLayout,
                            Color.parseColor("#FF6596"),
                            cornerRadius
                        )
                        holder.sexIcon.setImageResource(R.mipmap.icon_gril)
                    }
                    holder?.ageText?.text = dataEntity.age

                    // Empty or null height and education values hide their badges. They are
                    // explicitly made visible again otherwise, because recycled holders keep their
                    // last visibility.
                    if (TextUtils.isEmpty(dataEntity.height)) {
                        holder?.heightText?.visibility = View.GONE
                    } else {
                        holder?.heightText?.visibility = View.VISIBLE
                        holder?.heightText?.text = dataEntity.height
                    }
                    if (TextUtils.isEmpty(dataEntity.education)) {
                        holder?.educationText?.visibility = View.GONE
                    } else {
                        holder?.educationText?.visibility = View.VISIBLE
                        holder?.educationText?.text = dataEntity.education
                    }

                    holder?.optionText?.text = mContext.getString(R.string.sayhi)
                    holder?.closeButton?.setOnClickListener {
                        // 无效应该
                    }

                    holder.optionText.setOnClickListener {
                        onSayHiClick(dataEntity)
                    }
                    holder.itemView.setOnClickListener {
                        onItemClick(dataEntity)
                    }
                }

                // Builds "times · last access" joined by a three-character separator. For
                // times_desc "12 visits" and last_access_desc "5 min ago" the text is "12 visits ·
                // 5 min ago".
                val hapText = "${entity?.times_desc} · ${entity?.last_access_desc}"
                val builder = SpannableStringBuilder(hapText)
                val numSpan = ForegroundColorSpan(Color.parseColor("#757BF7"));
                val pattern = Pattern.compile("[0-9]+")
                // Only the first run of digits in times_desc is colored. In the example that is
                // "12", span 0 to 2.
                val matcher = pattern.matcher(entity?.times_desc)
                if (matcher.find()) {
                    builder.setSpan(
                        numSpan,
                        matcher.start(),
                        matcher.start() + matcher.group().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                val timeSpan = ForegroundColorSpan(Color.parseColor("#999999"));
                // The gray span starts right after times_desc and the three-character separator.
                // In the example that is 9 + 3 = 12, running to the end of the text.
                builder.setSpan(
                    timeSpan,
                    (entity?.times_desc?.length ?: 0) + 3,
                    hapText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                holder.numText.text = builder

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            bindFooter(holder as FooterHolder)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType only returns itemType or footerType; any other value falls back to the
        // record layout.
        when (viewType) {
            itemType -> {
                val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
                return ItemHolder(view)
            }
            footerType -> {
                val view = inflater.inflate(R.layout.item_footer, parent, false)
                return FooterHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
                return ItemHolder(view)
            }
        }
    }

    /**
     * 绑定Footer
     */
    fun bindFooter(viewHolder: FooterHolder) {
        // Each state sets all four footer views explicitly, because a recycled footer keeps
        // whatever a previous state showed. An unknown state changes nothing.
        when (footerState) {
            1106 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.VISIBLE
                // Failed state: a retry tap posts 1106 to the handler through onRetryClick.
                viewHolder.retryText.setOnClickListener { onRetryClick(it) }
            }
            1105 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.VISIBLE
                viewHolder.retryText.visibility = View.GONE
            }
            1103 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.GONE
            }

            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.GONE
                // Load-more state: a tap posts 1104 to the handler through onLoadMoreClick.
                viewHolder.loadMoreText.setOnClickListener { onLoadMoreClick(it) }
            }
            else -> {
            }
        }
    }

    /**
     * 发送hi
     */

    fun sendSayHi(bean: DatingHomeHeaderEntity) {
        // DatingHiUtil calls back with an entity and a code; only code 0 is handled, and any other
        // code does nothing visible.
        DatingHiUtil.getHiData(bean.user_id?.toInt() ?: 0) { entity, code ->
            if (code == 0) {
                // A non-empty greeting list opens the hi dialog for this user. A null or empty
                // list shows the entity's text as a toast instead.
                if (entity?.data != null && entity.data?.size ?: 0 > 0) {
                    val datas = entity.data as MutableList<PaiHiEntity.PaiHiData>
                    val dialog = ConfirmDialog(mContext, "DatingFootprintActivity")
                    dialog.showHiDialog(
                        bean.user_id?.toInt() ?: 0,
                        datas,
                        bean.avatar,
                        bean.username,
                        bean.is_vip == 1
                    )

                } else {
                    Toast.makeText(mContext, "" + entity?.text, Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * 刷新更多
     */
    private fun onRetryClick(v: View) {
        // Sends the same code as the failed footer state, so the handler can tell a retry from a
        // load-more request.
        handler.sendEmptyMessage(1106)
    }

    /**
     * 加载更多
     */
    private fun onLoadMoreClick(v: View) {
        handler.sendEmptyMessage(1104)
    }

    /**
     * 点击打招呼
     */
    private fun onSayHiClick(bean: DatingHomeHeaderEntity) {
        // Returns early when ScreenUtil.isFastClick reports true, so repeated taps do not start
        // repeated requests.
        if (ScreenUtil.isFastClick()) {
            return
        }
        // Logged-out users are sent to login instead of fetching greetings.
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.toLogin();
        } else {
            sendSayHi(bean)
        }
    }

    /**
     * 点击条目
     */
    private fun onItemClick(bean: DatingHomeHeaderEntity) {
        if (ScreenUtil.isFastClick()) {
            return
        }
        var intent = Intent(mContext, DatingHomeActivity::class.java)
        // The user id is passed as a string extra under "user_id", whatever its original type.
        intent.putExtra("user_id", "${bean.user_id}")
        mContext.startActivity(intent)
    }


    /**
     * 追加数据到末尾
     */
    fun addData(data: MutableList<MeetRecordListEntity>) {
        // New rows are inserted starting at the old size, which is where the footer was. With 10
        // records, adding 5 inserts positions 10 to 14 and the footer moves to 15.
        val oldSize = items?.size ?: 0
        items?.addAll(data)
        notifyItemRangeInserted(oldSize, data.size)
    }

    /**
     * 设置新的数据
     */
    fun setData(data: MutableList<MeetRecordListEntity>?) {
        this.items = data
        // Replaces the list reference without copying it, so later changes the caller makes to the
        // same list show up here after the next notify.
        notifyDataSetChanged()
    }

    /**
     * 设置 Footer 状态
     * @param state 1103 加载中, 1104 加载更多, 1105 没有更多, 1106 加载失败
     */
    fun setFooterState(state: Int) {
        this.footerState = state
        // Only the last row, the footer, is rebound, so the records are not redrawn for a footer
        // change.
        notifyItemChanged(itemCount - 1)
    }

    fun getType(): Int = mode

    fun setType(mode: Int) {
        this.mode = mode
    }

}
