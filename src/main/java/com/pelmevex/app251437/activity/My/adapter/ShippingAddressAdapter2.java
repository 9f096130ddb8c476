/*
 * Lists shipping addresses in a RecyclerView and turns a tap on a row into a choice returned by
 * the hosting activity. The adapter owns its list, which setAddresses, clearAddresses and
 * removeAddress fill, empty and shrink, each followed by a full redraw. setPickParams decides,
 * before any tap, which of two paths a tap takes: posting a LabeledCounter on the application bus,
 * or setting an activity result. Both paths end by finishing the activity.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.pelmevex.app251437.model.paging.LabeledCounter;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final static private String TAG = ShippingAddressAdapter2.class.getSimpleName();
    Activity activity;
    List<MyShippingAddressEntity.MyShippingAddressData> addressList;
    /**
     * One span instance is shared by the text of every default row. It covers the six characters
     * of the bracketed prefix.
     */
    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#ff8e33"));
    /**
     * Stays false until setPickParams is called, so by default a tap returns the address as an
     * activity result.
     */
    private boolean selectMode = false;
    private String sourceId;
    private String sourceName;
    private LayoutInflater inflater;

    public ShippingAddressAdapter2(Activity activity) {
        this.activity = activity;
        // The list is created here and setAddresses only copies elements into it, so a caller's
        // list is never held.
        addressList = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_my_shipping_address, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. viewType is passed on but onCreateContentView ignores
        // it.
        return new AddressViewHolder(onCreateContentView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            final MyShippingAddressEntity.MyShippingAddressData address = addressList.get(position);
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            addressViewHolder.nameText.setText(address.getName());
            addressViewHolder.phoneText.setText(address.getMobile());
            SpannableString addr;
            // Only an is_default of 1 marks the default. The prefix "[默认地址]" is six characters
            // long, so the span from 0 to 6 colours exactly the prefix. The address parts follow
            // with no separator. String.concat throws a NullPointerException on a null argument,
            // so city, area and detail must all be set.
            if (address.getIs_default() == 1) {
                addr = new SpannableString("[默认地址]"
                        .concat(address.getProvince())
                        .concat(address.getCity())
                        .concat(address.getArea())
                        .concat(address.getDetail()));
                addr.setSpan(highlightSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                addr = new SpannableString(
                        address.getProvince()
                                .concat(address.getCity())
                                .concat(address.getArea())
                                .concat(address.getDetail())
                );

            }
            addressViewHolder.addressText.setText(addr);

            // address is captured on each bind, so a tapped row always reports the address it
            // currently shows.
            addressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMode) {
                        // In pick mode the address id becomes the counter's count, tagged with the
                        // sourceId and sourceName given to setPickParams.
                        LabeledCounter result = new LabeledCounter(sourceId, sourceName);
                        result.setCount(address.getAid());
                        MyApplication.getBus().post(result);
                        activity.finish();
                    } else {
                        // The activity's own starting intent is reused as the result data, so its
                        // existing extras travel back along with the address.
                        Intent data = activity.getIntent();
                        data.putExtra("address_detail", address);
                        //固定编码107
                        activity.setResult(107, data);
                        activity.finish();
                    }
                }
            });
        }

    }

    /**
     * Replaces the contents with a copy of the elements in datas. A null datas throws from addAll.
     */
    public void setAddresses(List<MyShippingAddressEntity.MyShippingAddressData> datas) {
        addressList.clear();
        addressList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAddresses() {
        addressList.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be a current index. The whole list is redrawn, not just the removed row.
     */
    public void removeAddress(int position) {
        addressList.remove(position);
        notifyDataSetChanged();
    }

    public MyShippingAddressEntity.MyShippingAddressData getAddress(int position) {
        return addressList.get(position);
    }

    public void setPickParams(boolean pickMode, String sourceId, String sourceName) {
        selectMode = pickMode;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameText;
        TextView phoneText;
        TextView addressText;

        AddressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            addressText = (TextView) itemView.findViewById(R.id.tv_address_detail);
        }
    }
}
