/*
 * Shows a pageable list of red packet entries in a RecyclerView, with one footer row always
 * appended after the data. setData replaces the list, addData appends a page, and updateStatus or
 * updateItem patch a single entry found by user envelope id and refresh only that row. Item rows
 * are bound by RedPacketViewHolder, while the footer is bound by BaseViewHolder.bindFooter with
 * the current footerStatus and the handler from the constructor.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.my.OpenRedPacketEntity;
import com.pelmevex.app251437.entity.my.RedPacketListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义RecyclerView的adapter。
 */
public class RedPacketAdapter extends RecyclerView.Adapter {
    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;

    /**
     * Initial footer state handed to bindFooter until setFooterStatus changes it.
     */
    private int footerStatus = 1104;

    List<RedPacketListEntity.RedPacketEntity> redPacketList = new ArrayList<>();

    public RedPacketAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private Context context;
    private Handler handler;

    /**
     * 根据不同的UI，加载不同的ViewHolder。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder adapterViewHolder = null;
        if (viewType == TYPE_ITEM) {  //正常的
            View viewItem = LayoutInflater.from(context).inflate(R.layout.item_red_packet, parent, false);
            adapterViewHolder = new RedPacketViewHolder(viewItem, context);
        } else { //脚布局
            View viewLoading = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            adapterViewHolder = new BaseViewHolder(viewLoading);
        }

        return adapterViewHolder;
    }

    /**
     * 判断UI类型：包含列表Item、脚布局。
     *
     * @param position 所在的行数。
     */
    @Override
    public int getItemViewType(int position) {
        // The footer always takes the last position, so with no entries position 0 is the footer.
        if (position == getItemCount() - 1) // 最后一行为脚布局
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    /**
     * 填充数据，Item或Footer。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item positions index redPacketList directly because the footer comes after all entries.
        if (getItemViewType(position) == TYPE_ITEM) { //正常的
            ((RedPacketViewHolder) holder).bind(context, redPacketList.get(position));
        } else {
            ((BaseViewHolder) holder).bindFooter(footerStatus, handler);
        }
    }

    /**
     * 列表长度：红包列表内容 + 脚布局。
     */
    @Override
    public int getItemCount() {
        return redPacketList.size() + 1;
    }

    /**
     * 设置脚布局状态。
     */
    public void setFooterStatus(int status) {
        footerStatus = status;
        // Only the footer row is redrawn; the bound entries stay as they are.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setData(List<RedPacketListEntity.RedPacketEntity> data) {
        redPacketList.clear();
        redPacketList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 加载更多。
     */
    public void addData(List<RedPacketListEntity.RedPacketEntity> newData) {
        // New entries go in before the footer, which shifts down. Example: with 10 entries the
        // footer is at 10; adding 5 inserts positions 10 to 14 and the footer moves to 15.
        int startIndex = redPacketList.size();
        redPacketList.addAll(newData);
        notifyItemRangeInserted(startIndex, newData.size());
    }

    /**
     * 修改项。
     */
    public void updateStatus(int envelopeId, int status) {
        // Stops at the first entry with a matching id; if none matches, nothing changes or
        // redraws.
        for (int i = 0; i < redPacketList.size(); i++) {
            RedPacketListEntity.RedPacketEntity entity = redPacketList.get(i);
            if (entity.getUser_envelope_id() == envelopeId) {
                entity.setStatus(status);
                notifyItemChanged(i);

                break;
            }
        }
    }

    public void updateItem(OpenRedPacketEntity.RedPacketContentEntity entity) {
        for (int i = 0; i < redPacketList.size(); i++) {
            RedPacketListEntity.RedPacketEntity data = redPacketList.get(i);
            if (data.getUser_envelope_id() == entity.getUser_envelope_id()) {
                data.setStatus(entity.getStatus());
                data.setOpen_time(entity.getOpen_time());
                // Prize details are copied only when the response has an item; otherwise the entry
                // keeps its old reward and contact fields.
                if (entity.getItem() != null) {
                    data.setReward(entity.getItem().getUnion_name());
                    data.setReal_linkman(entity.getItem().getReal_linkman());
                    data.setReal_tel(entity.getItem().getReal_tel());
                    data.setReal_address(entity.getItem().getReal_address());
                    // The flag becomes 1 or 0 because RedPacketViewHolder checks real_code == 0 to
                    // choose between a plain confirmation and the code dialog.
                    if (entity.getItem().isHas_real_code()) {
                        data.setReal_code(1);
                    } else {
                        data.setReal_code(0);
                    }
                    data.setActive_time(entity.getItem().getActive_time());
                }

                notifyItemChanged(i);

                break;
            }
        }
    }
}
