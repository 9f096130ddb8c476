/*
 * Shows one filter group's options as a single-choice chip grid, where an entity's `enable` value
 * of 1 marks it selected. Binding stamps the group's name and description onto each option entity
 * and styles it by its selection. Tapping an unselected chip marks it, clears the others through
 * `selectItem`, rebinds the grid and passes the entity to the callback. Because state is kept in
 * the entities, selection outlives the adapter.
 */
package com.pelmevex.app251437.wedgit.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app251437.R
import com.pelmevex.app251437.entity.my.MakeFriendsData
import com.pelmevex.app251437.util.ScreenUtil
import com.wangjing.utilslibrary.ViewShapeUtil

class MeetFilterItemAdapter(context:Context,names:String?,des:String?,itemclick: (MakeFriendsData.OptionsEntity?) -> Unit)
    : RecyclerView.Adapter<MeetFilterItemAdapter.ItemHold>(){
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView){
        var textView:TextView
        init {
            textView = itemView.findViewById<TextView>(R.id.tv_item_meet_filter)!!
            // Gives a default grey shape at creation; `onBindViewHolder` restyles it for the
            // actual selection state.
            ViewShapeUtil.setSolid(textView, Color.parseColor("#F2F2F2"),ScreenUtil.dpToPx(context,20f))
        }
    }
    private var options: List<MakeFriendsData.OptionsEntity>? = null
    private var context:Context
    private var itemClick: (MakeFriendsData.OptionsEntity?) -> Unit
    private var padding = 0
    private var title:String? = null
    private var desc:String? = null
    init {
        this.context = context
        this.itemClick = itemclick
        // Holds 20dp converted to pixels, used as the shape argument when styling chips.
        padding = ScreenUtil.dpToPx(context,20f)
        title = names
        this.desc = des
    }
    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        var option = options?.get(position)
        // Overwrites the entity's own name and description with the group's, so the callback
        // receiver can tell which group the option belongs to.
        option?.name = title
        option?.desc = desc
        holder.textView.text = option?.text
        if(option?.enable ==1){
            holder.textView.setTextColor(Color.parseColor("#757BF7"))
            ViewShapeUtil.setSolidWithStroke(holder.textView,Color.parseColor("#1a757BF7"),padding,Color.parseColor("#757BF7"),
                ScreenUtil.dpToPx(context,0.5f))
        }else{
            holder.textView.setTextColor(Color.parseColor("#222222"))
            ViewShapeUtil.setSolid(holder.textView, Color.parseColor("#F2F2F2"),padding)
        }
        holder.textView.setOnClickListener {
            // A tap on the already selected chip is ignored, so a choice can be changed but not
            // cleared.
            if(option?.enable== 1){
                return@setOnClickListener
            }
            option?.enable = 1
            // Other options are cleared before the callback runs, so the host sees a single
            // selection.
            selectItem(position)
            itemClick.invoke(option)
        }
    }

    override fun getItemCount(): Int {
        return options?.size ?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(LayoutInflater.from(context).inflate(R.layout.item_meetfilter,parent,false))
    }
    fun setData(list: List<MakeFriendsData.OptionsEntity>?){
        options = list
        notifyDataSetChanged()
    }
    fun selectItem(pos:Int){
        // With 4 options and a tap at position 2, positions 0, 1 and 3 get `enable` 0, while
        // position 2 keeps the 1 set by the click handler.
        var size = options?.size?:0
        for(i in 0 until size){
            if(i != pos){
                options?.get(i)?.enable = 0
            }
        }
        notifyDataSetChanged()
    }
}
