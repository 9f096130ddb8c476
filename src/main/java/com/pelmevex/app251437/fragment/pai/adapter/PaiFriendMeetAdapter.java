/*
 * Fills one card per entry of a caller-supplied list of meet entries, reusing inflated card views
 * through a holder kept in each view's tag. Each getView call binds avatar, distance, name, age,
 * height, constellation and like count. It also toggles the play icon and the two separator lines
 * from the entry's values. The list is stored as given, so changes to it show only after the owner
 * notifies the adapter.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.pai.PaiFriendMeetEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PaiFriendMeetAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> items;
    private Context context;

    /**
     * The list must be non-null, since getCount and getView use it directly; the inflater is
     * created once here and shared by all rows.
     */
    public PaiFriendMeetAdapter(Context context, List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CardViewHolder holder = null;
        // A null view means there is no row to recycle: inflate the card, look up each child once,
        // and store the holder as the tag so later calls with recycled views skip findViewById.
        if (view == null) {
            holder = new CardViewHolder();
            view = inflater.inflate(R.layout.item_pai_card, viewGroup, false);
            holder.image = (SimpleDraweeView) view.findViewById(R.id.smv_image);
            holder.distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.age = (TextView) view.findViewById(R.id.tv_age);
            holder.height = (TextView) view.findViewById(R.id.tv_height);
            holder.constellation = (TextView) view.findViewById(R.id.tv_constellation);
            holder.likeCount = (TextView) view.findViewById(R.id.tv_heart_num);
            holder.line1 = view.findViewById(R.id.line1);
            holder.line2 = view.findViewById(R.id.line2);
            holder.playIcon = (ImageView) view.findViewById(R.id.imv_play);
            view.setTag(holder);
        } else {
            holder = (CardViewHolder) view.getTag();
        }

        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList data = items.get(i);
        // Concatenating with an empty string turns each value into a String, so a null value is
        // shown as the text null instead of failing.
        holder.image.setImageURI("" + ImageUtils2.escapeHash(data.getUser_avatar()));
        holder.distance.setText("" + data.getDistance());
        holder.name.setText("" + data.getUser_name());
        holder.age.setText("" + data.getAge());

        // An age equal to "0岁" hides both the age and its separator line1. Both branches set
        // visibility because a recycled card still carries the previous entry's state.
        if ("0岁".equals(data.getAge())) {
            holder.age.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
        } else {
            holder.age.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.VISIBLE);
            holder.age.setText(data.getAge());
        }

        if (data.getUser_avatar_type() == 2)// 头像类型为2时显示播放按钮
        {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty counts null as empty, so a missing height hides the height text and
        // line2 together.
        if (!TextUtils.isEmpty(data.getHeight())) {
            holder.height.setText("" + data.getHeight());
            holder.height.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.height.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        }

        holder.constellation.setText("" + data.getConstellation());
        holder.likeCount.setText(data.getLike_times_total());

        return view;
    }

    private class CardViewHolder {
        SimpleDraweeView image;
        TextView distance;
        TextView name;
        TextView age;
        TextView height;
        TextView constellation;
        TextView likeCount;
        View line1, line2;
        ImageView playIcon;
    }


}
