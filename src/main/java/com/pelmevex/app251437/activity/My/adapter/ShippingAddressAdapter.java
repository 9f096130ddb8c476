/*
 * Manages the shipping address list. Each row shows name, phone, the joined address and a default
 * marker, and offers set-default, edit and delete actions. Set-default and delete go to the server
 * through ApiClient instances created on first use, with one shared ProgressDialog shown until the
 * reply arrives; on result code 0 the local list is updated, every row is redrawn and the
 * AddressActionListener is told. Edit starts AddShippingAddressActivity for a result through the
 * host activity, which receives that result. A payload-aware bind redraws only the fields named in
 * a Bundle.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.activity.My.wallet.AddShippingAddressActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter {
    private static final String TAG = ShippingAddressAdapter.class.getSimpleName();
    /**
     * An Activity rather than a plain Context, because startActivityForResult and the dialogs
     * below are called on it.
     */
    Activity activity;
    /**
     * setAddresses copies into this list, while setAddressList replaces the reference itself.
     */
    List<MyShippingAddressEntity.MyShippingAddressData> addresses;
    private LayoutInflater inflater;
    /**
     * Each action has its own client, created the first time that action runs and reused after
     * that.
     */
    private ApiClient<BaseResultEntity> defaultRequest;
    private ApiClient<BaseResultEntity> deleteRequest;
    /**
     * Shared by delete and set-default, created on first use with the same message for both.
     */
    private ProgressDialog progressDialog;
    private ConfirmDialog2 confirmDialog;
    /**
     * Optional; without it a successful delete or default change only updates the list.
     */
    private AddressActionListener listener;

    public ShippingAddressAdapter(Activity activity) {
        this.activity = activity;
        addresses = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_manage_address, parent, false);
        return new ShippingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShippingViewHolder) {
            final MyShippingAddressEntity.MyShippingAddressData data = addresses.get(position);
            ShippingViewHolder shippingViewHolder = (ShippingViewHolder) holder;
            shippingViewHolder.nameView.setText(data.getName());
            shippingViewHolder.phoneView.setText(data.getMobile());
            // The four parts are joined with no separator, for example "A", "B", "C" and "D" give
            // "ABCD"; String.concat throws on a null part, so each must be non-null.
            shippingViewHolder.addressView.setText(data.getProvince()
                    .concat(data.getCity())
                    .concat(data.getArea())
                    .concat(data.getDetail()));
            // Only 0 counts as not default; any other value shows the chosen icon.
            if (data.getIs_default() == 0) {
                shippingViewHolder.defaultIcon.setImageResource(R.mipmap.icon_address_unchoose);
            } else {
                shippingViewHolder.defaultIcon.setImageResource(R.mipmap.icon_address_choose);
            }
            // Listeners are reattached on every bind so they capture this bind's position and
            // entry.
            bindClickListeners(position, data, shippingViewHolder);
        }
    }

    /**
     * position is the adapter position at bind time and later indexes addresses when a server
     * reply arrives.
     */
    private void bindClickListeners(final int position, final MyShippingAddressEntity.MyShippingAddressData data, ShippingViewHolder shippingViewHolder) {
        shippingViewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marker of the current default sends no request.
                if (data.getIs_default() == 0) {
                    // 将该项设为默认
                    setDefaultAddress(data.getAid(), position);
                }

            }
        });
        shippingViewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改
                startEditActivity(data);
            }
        });
        shippingViewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改
                startEditActivity(data);
            }
        });
        shippingViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog serves every row; its confirm listener is replaced on each delete
                // tap, so it acts on the row tapped last.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog2(activity);
                }
                confirmDialog.showInfo(activity.getString(R.string.address_delete_notes), "确定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        deleteAddress(data.getAid(), position);
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read; its keys choose which fields to redraw, and the
            // values shown come from the list entry, not from the Bundle.
            Bundle bundle = (Bundle) payloads.get(0);
            if (holder instanceof ShippingViewHolder) {
                MyShippingAddressEntity.MyShippingAddressData data = addresses.get(position);
                ShippingViewHolder shippingViewHolder = (ShippingViewHolder) holder;
                for (String key : bundle.keySet()) {
                    switch (key) {
                        case "name":
                            shippingViewHolder.nameView.setText(data.getName());
                            break;
                        case "mobile":
                            shippingViewHolder.phoneView.setText(data.getMobile());
                            break;
                        case "province":
                        // Any of these four keys redraws the whole joined address, so a Bundle
                        // holding both city and area sets the same text twice.
                        case "city":
                        case "area":
                        case "detail":
                            shippingViewHolder.addressView.setText(data.getProvince()
                                    .concat(data.getCity())
                                    .concat(data.getArea())
                                    .concat(data.getDetail()));
                            break;
                        case "is_default":
                            if (data.getIs_default() == 0) {
                                shippingViewHolder.defaultIcon.setImageResource(R.mipmap.icon_address_unchoose);
                            } else {
                                shippingViewHolder.defaultIcon.setImageResource(R.mipmap.icon_address_choose);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Reattached because the row's position may have changed since its last full bind.
                bindClickListeners(position, data, shippingViewHolder);
            }
        }
    }

    private void startEditActivity(MyShippingAddressEntity.MyShippingAddressData data) {
        Intent intent = new Intent(activity, AddShippingAddressActivity.class);
        intent.putExtra("type_address_edit", true);
        intent.putExtra("data_address_edit", data);
        // The result for request code 100 goes to the host activity's onActivityResult, not to
        // this adapter.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int addressId, final int position) {
        // An id of 0 is never sent, and no dialog is shown for it.
        if (addressId == 0) {
            return;
        }
        if (deleteRequest == null) {
            deleteRequest = new ApiClient<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在加载中");
        }
        // Shown before the request and dismissed in onError or in handleDeleteResult.
        progressDialog.show();
        deleteRequest.deleteAddress(addressId, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity o) {
                handleDeleteResult((BaseResultEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            public void handleDeleteResult(BaseResultEntity o) {
                // The base success handling runs first, then the dialog closes; only result 0
                // changes the data, and any other code just closes the dialog without a message.
                super.onSuccess(o);
                progressDialog.dismiss();
                switch (o.getRet()) {
                    case 0:
                        // 删除成功，移除改项，通知更新
                        addresses.remove(position);
                        // A full refresh rather than an item removal, so every row rebinds and its
                        // listeners capture the positions shifted by the removal.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onAddressDeleted();
                        }
                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    void setDefaultAddress(int addressId, final int position) {
        if (defaultRequest == null) {
            defaultRequest = new ApiClient<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在加载中");
        }
        progressDialog.show();
        defaultRequest.requestDefaultAddress(addressId, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity o) {
                handleDefaultResult((BaseResultEntity) o);
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            public void handleDefaultResult(BaseResultEntity o) {
                super.onSuccess(o);
                progressDialog.dismiss();
                switch (o.getRet()) {
                    case 0:
                        //刷新数据集中的is_default状态，并刷新视图
                        for (MyShippingAddressEntity.MyShippingAddressData data : addresses) {
                            if (data.getIs_default() == 1) {
                                data.setIs_default(0);
                            }
                        }
                        addresses.get(position).setIs_default(1);
                        // Redraws every row because at least two rows change: the old default and
                        // the new one.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onDefaultChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public void setAddresses(List<MyShippingAddressEntity.MyShippingAddressData> list) {
        addresses.clear();
        addresses.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        addresses.clear();
        notifyDataSetChanged();
    }

    public List<MyShippingAddressEntity.MyShippingAddressData> getAddresses() {
        // addresses is only null after setAddressList(null); an empty list is then created and
        // kept.
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    public void setAddressList(List<MyShippingAddressEntity.MyShippingAddressData> addressList) {
        // Sends no change notification, so the caller has to refresh the view after this.
        this.addresses = addressList;
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * onAddressDeleted runs after a successful delete and onDefaultChanged after a successful
     * default change, in both cases after the list has been updated and redrawn.
     */
    public interface AddressActionListener {
        void onAddressDeleted();

        void onDefaultChanged();
    }

    class ShippingViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        LinearLayout defaultLayout;
        LinearLayout editLayout;
        LinearLayout deleteLayout;
        LinearLayout addressLayout;
        ImageView defaultIcon;

        ShippingViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
            addressView = (TextView) itemView.findViewById(R.id.tv_address_detail);
            defaultLayout = (LinearLayout) itemView.findViewById(R.id.ll_default);
            editLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_address);
            defaultIcon = (ImageView) itemView.findViewById(R.id.iv_default);
        }
    }
}
