/*
 * Shows a list of filter groups, where each row is either a location picker or a grid of
 * selectable options. A "habitation" row shows the current province and city, opens a shared
 * `AddressDialog` and can ask the host to relocate. Every other row gets its own
 * `MeetFilterItemAdapter` and can collapse or expand. User choices go back to the host through
 * `FilterCallback`. `setData` replaces the list and rebinds every row.
 */
package com.pelmevex.app251437.wedgit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app251437.R
import com.pelmevex.app251437.wedgit.dialog.address.AddressDialog
import com.pelmevex.app251437.entity.my.MakeFriendsData

class MeetFilterAdapter(context: Context, defultpro: String,defultcity:String,click: FilterCallback) :
    RecyclerView.Adapter<MeetFilterAdapter.ItemHold>() {
    private var options: List<MakeFriendsData.ListOptionsEntity>? = null
    private var context:Context
    private var listener:FilterCallback
    /**
     * Created on the first tap of a location row and reused after that.
     */
    private var addressDialog: AddressDialog? = null
    private var defaultProvince = ""
    private var defaultCity = ""
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView){
        var nameView:TextView
        var menuView:TextView
        var lineView:View
        var locationRoot:LinearLayout
        var locationLayout:LinearLayout
        var locationText:TextView
        var againLocationLayout:LinearLayout
        var recyclerView:RecyclerView
        init {
            nameView = itemView.findViewById(R.id.tv_name_item_meet_filter)
            menuView = itemView.findViewById(R.id.tv_menu_item_meet_filter)
            lineView = itemView.findViewById(R.id.line_item_meet_filter)
            locationRoot = itemView.findViewById(R.id.root_location_item_meet_filter)
            locationLayout = itemView.findViewById(R.id.ll_location_item_meet_filter)
            locationText = itemView.findViewById(R.id.tv_location_item_meet_filter)
            againLocationLayout = itemView.findViewById(R.id.ll_again_location_item_meet_filter)
            recyclerView = itemView.findViewById(R.id.rv_item_meet_filter)
        }
    }
    init {
        this.context = context
        this.defaultProvince = defultpro
        this.defaultCity = defultcity
        this.listener = click
    }
    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        var option = options?.get(position)
        var itemAdapter: MeetFilterItemAdapter?=null
        // Groups whose name contains "height" or "income" use a 3-column grid and a lower collapse
        // threshold; all others use 4 columns.
        val three = option?.name?.contains("height")==true || option?.name?.contains("income")==true
        if(option?.name == "habitation"){
            holder.locationRoot.visibility = View.VISIBLE
            holder.recyclerView.visibility = View.GONE
            // When province and city are equal, the name is shown once instead of twice.
            if(defaultCity == defaultProvince){
                holder.locationText.text = defaultProvince
            }else{
                holder.locationText.text = "${defaultProvince}${defaultCity}"
            }
            holder.locationLayout.setOnClickListener {
                // The dialog and its selection listener are built only on the first tap. Later
                // taps show the same instance, whose listener still writes to the holder from that
                // first tap.
                if(addressDialog == null){
                    addressDialog = AddressDialog(context, defaultProvince, defaultCity)
                    addressDialog?.let {dlog->
                        dlog.setOnAddressSelected {
                            holder.locationText.text = it
                            listener.onAddressChosen(it)
                        }
                    }
                }
                addressDialog?.show()
            }
            holder.againLocationLayout.setOnClickListener {
                listener.onLocationRequest(holder.locationText)
            }
        }else{
            holder.locationRoot.visibility = View.GONE
            holder.recyclerView.visibility = View.VISIBLE
            if(three){
                holder.recyclerView.layoutManager = GridLayoutManager(context,3)
            }else{
                holder.recyclerView.layoutManager = GridLayoutManager(context,4)
            }
            // A new item adapter is made on every bind. Selection state lives in the option
            // entities, not in the adapter.
            itemAdapter = MeetFilterItemAdapter(context,option?.name,option?.desc) {
                listener.onOptionSelected(it)
            }
            holder.recyclerView.adapter = itemAdapter
            itemAdapter.setData(option?.options)
        }
        // The collapse control appears for 3-column groups with more than 6 options, or for any
        // group except "want_height" with more than 8. For example, "income" with 7 options shows
        // it, while "want_height" with 7 does too because it contains "height". A habitation row
        // has no item adapter, so its count is 0.
        val showMenu = (three && (itemAdapter?.itemCount?:0) > 6) || (option?.name != "want_height" && (itemAdapter?.itemCount?:0) > 8)
        if(option?.name == "habitation" || !showMenu){
            holder.menuView.visibility = View.GONE
            holder.lineView.visibility = View.GONE
        }else{
            holder.menuView.visibility = View.VISIBLE
            // Rows start expanded, so the control offers to collapse and the divider stays hidden.
            holder.lineView.visibility = View.GONE
            holder.menuView.text = context.getString(R.string.plate_collapse)
            holder.menuView.setOnClickListener {
                // Toggles on the grid's current visibility. The divider is visible only while the
                // grid is collapsed.
                if(holder.recyclerView.visibility == View.VISIBLE){
                    holder.recyclerView.visibility = View.GONE
                    holder.lineView.visibility = View.VISIBLE
                    holder.menuView.text = context.getString(R.string.plate_expand)
                }else{
                    holder.recyclerView.visibility = View.VISIBLE
                    holder.lineView.visibility = View.GONE
                    holder.menuView.text = context.getString(R.string.plate_collapse)
                }
            }
        }
        holder.nameView.text = option?.desc
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return options?.size?:0
    }
    fun setData(list: List<MakeFriendsData.ListOptionsEntity>?){
        options = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(LayoutInflater.from(context).inflate(R.layout.item_meetfilters,parent,false))
    }
    /**
     * The host is notified when an option is tapped, an address is picked from the dialog, or the
     * relocate control is pressed. For a relocate request it gets the TextView so it can write the
     * new location there.
     */
    interface FilterCallback{
        fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?)
        fun onAddressChosen(addr: String)
        fun onLocationRequest(tv: TextView)
    }
}
