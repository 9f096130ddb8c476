/*
 * Builds a checkout screen as a single RecyclerView list from one PayInfoData object: an optional
 * address header, one row per goods item, an order summary, an optional payment-method chooser and
 * a pay button. getItemCount and getItemViewType work out the row layout from send_type, has_pay
 * and the goods count, and each onBindViewHolder branch reads the same object. The object comes
 * from setPayInfo, and the hosting activity updates it later through setShippingAddress,
 * setSendTypeToSelf and onPayPasswordSet, each of which refreshes only the affected row. The
 * chosen payment method and the typed message are kept in adapter fields. The pay button sends the
 * chosen method as a message to the Handler supplied by the host.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.My.wallet.MyShippingAddressActivity;
import com.pelmevex.app251437.activity.Setting.SetPayPasswordActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.pelmevex.app251437.entity.wallet.PayInfoEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type codes are 1 for a missing address, 2 for an address, 12 for a pickup address, 6
 * and 8 for goods without and with an image, 11 for the summary, 3 for the payment chooser and 4
 * for the pay button. onCreateViewHolder and onBindViewHolder both depend on this mapping.
 */
public class PayAdapter extends RecyclerView.Adapter {

    private static final String TAG = PayAdapter.class.getSimpleName();

    private Activity activity;
    private Handler handler;
    /**
     * The order data shared by every row. It is replaced wholesale by setPayInfo and edited in
     * place by the other setters.
     */
    private PayInfoEntity.PayInfoData payInfo;
    private LayoutInflater inflater;
    /**
     * One confirm dialog is created lazily and reused for both the bind-phone prompt and the
     * missing-address prompt. Its button listeners are reassigned each time it is shown.
     */
    private ConfirmDialog4 dialog;
    /**
     * Index of the chosen payment method. 0, 1 and 2 match payIcons and the ali, wx and balance
     * rows, and 3 means none is chosen. It is also the value posted to the handler.
     */
    private int selectedPayIndex = 0;
    private InputMethodManager inputMethodManager;
    /**
     * The leave-a-message text. setPayInfo seeds it from msg_string, messageWatcher keeps it
     * current, and it survives the EditText being recycled.
     */
    private String message;

    public PayAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // An empty data object lets the adapter count and bind rows before setPayInfo is called.
        payInfo = new PayInfoEntity.PayInfoData();
        inflater = LayoutInflater.from(this.activity);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Tail rows are resolved first and counted from the end, so they take priority over the header
     * check at position 0. Example: send_type 2, has_pay 1 and two goods give six rows, laid out
     * as 0 address, 1–2 goods, 3 summary, 4 chooser, 5 button.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is always the pay button.
        if (position == getItemCount() - 1) {
            return 4;
        } else if (position == getItemCount() - 2) {
            // With a chooser present it sits second to last and the summary moves to third to
            // last. Without one, the summary is second to last.
            if (payInfo.getHas_pay() > 0) {
                return 3;
            } else {
                return 11;
            }
        } else if (position == getItemCount() - 3) {
            if (payInfo.getHas_pay() > 0) {
                return 11;
            }
        }

        // A header row exists only for send_type 1 to 4. Other values leave position 0 to the
        // first goods item.
        if (position == 0) {
            if (payInfo.getSend_type() == 1) {
                return 12;
            } else if (payInfo.getSend_type() == 2 || payInfo.getSend_type() == 4) {
                return 2;
            } else if (payInfo.getSend_type() == 3) {
                return 1;
            }
        }

        String image;

        // The header takes position 0, so the goods index is shifted down by one. This range test
        // must match getItemCount and both goods bind branches.
        if (payInfo.getSend_type() > 0 && payInfo.getSend_type() <= 4) {
            image = payInfo.getGoods().get(position - 1).getCover();
        } else {
            image = payInfo.getGoods().get(position).getCover();
        }

        // Goods rows with no cover URL use the text-only layout. The others use the layout that
        // includes an image.
        if (TextUtils.isEmpty(image)) {
            return 6;
        } else {
            return 8;
        }
    }

    @Override
    public int getItemCount() {
        // The base count of 2 covers the summary and the pay button. Example: send_type 3, has_pay
        // 0 and one goods item give 3 + 0 + 1 = 5... correction: this gives 3 + 1 = 4 rows.
        int itemCount = 2;
        if (payInfo.getSend_type() > 0 && payInfo.getSend_type() <= 4) {
            itemCount = 3;
        }
        if (payInfo.getHas_pay() > 0) {
            itemCount++;
        }
        // The result must stay in step with the position arithmetic in getItemViewType.
        // onPayPasswordSet relies on the chooser being at getItemCount() - 2.
        return itemCount + payInfo.getGoods().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        // Each case pairs a layout with the holder class that onBindViewHolder tests with
        // instanceof.
        switch (viewType) {
            case 2:
                itemView = inflater.inflate(R.layout.item_pay_address, parent, false);
                viewHolder = new AddressViewHolder(itemView);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.item_pay_address_none, parent, false);
                viewHolder = new NoAddressViewHolder(itemView);
                break;
            case 12:
                itemView = inflater.inflate(R.layout.item_pay_address_receive, parent, false);
                viewHolder = new ReceiveAddressViewHolder(itemView);
                break;
            case 6:
                itemView = inflater.inflate(R.layout.item_pay_three, parent, false);
                viewHolder = new GoodsViewHolder(itemView);
                break;
            case 8:
                itemView = inflater.inflate(R.layout.item_pay_three_and_image, parent, false);
                viewHolder = new GoodsImageViewHolder(itemView);
                break;
            case 11:
                itemView = inflater.inflate(R.layout.item_pay_balance, parent, false);
                viewHolder = new SummaryViewHolder(itemView);
                break;
            case 4:
                itemView = inflater.inflate(R.layout.item_pay_sure, parent, false);
                viewHolder = new PayButtonViewHolder(itemView);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.item_pay_choose, parent, false);
                viewHolder = new PayChoiceViewHolder(itemView);
                break;
            default:
                // An unknown type logs a warning and gets no holder.
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class, not the view type, so each branch must cast to
        // the holder that onCreateViewHolder made for that type.
        if (holder instanceof NoAddressViewHolder) {
            NoAddressViewHolder v = (NoAddressViewHolder) holder;
            v.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no address, a tap on the row opens the address picker for a result with
                    // request code 100.
                    startShippingAddressActivity();
                }
            });
        } else if (holder instanceof AddressViewHolder) {
            AddressViewHolder v = (AddressViewHolder) holder;
            // The address list is read at index 0 without a size check. Any exception is printed
            // and leaves the row with its previous content.
            try {
                PayInfoEntity.PayInfoData.PayInfoAddress address = payInfo.getAddress().get(0);
                v.nameText.setText(address.getRealname());
                v.phoneText.setText(address.getMobile());
                v.addressText.setText("收货地址:".concat(address.getContent()));
                // With send_type 4 the address is shown without an arrow, and the click handler
                // below opens the picker only for send_type 2. A type-4 address therefore cannot
                // be changed from this row.
                if (payInfo.getSend_type() == 4) {
                    v.arrowIcon.setVisibility(View.GONE);
                } else {
                    v.arrowIcon.setVisibility(View.VISIBLE);
                }
                v.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (payInfo.getSend_type() == 2) {
                            startShippingAddressActivity();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof ReceiveAddressViewHolder) {
            ReceiveAddressViewHolder v = (ReceiveAddressViewHolder) holder;
            try {
                PayInfoEntity.PayInfoData.PayInfoAddress address = payInfo.getAddress().get(0);
                // The pickup row shows only the address content after its prefix. Name and phone
                // are not shown here.
                v.addressText.setText("领取地址:".concat(address.getContent()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof PayChoiceViewHolder) {
            final PayChoiceViewHolder v = (PayChoiceViewHolder) holder;
            try {
                // Only the first entry of pay_types and pay_account is used. If either list is
                // missing or empty, the catch below skips the rest of the chooser setup.
                PayInfoEntity.PayInfoData.PayInfoType payType = payInfo.getPay_types().get(0);
                PayInfoEntity.PayInfoData.PayInfoAccount account = payInfo.getPay_account().get(0);

                // Only the selected icon is set to the chosen image here. Index 3 matches no case,
                // so no icon is marked.
                switch (selectedPayIndex) {
                    case 0: {
                        v.payIcons[0].setImageDrawable(activity.getResources().
                                getDrawable(R.mipmap.icon_round_choose));
                        break;
                    }
                    case 1: {
                        v.payIcons[1].setImageDrawable(activity.getResources().
                                getDrawable(R.mipmap.icon_round_choose));
                        break;
                    }
                    case 2: {
                        v.payIcons[2].setImageDrawable(activity.getResources().
                                getDrawable(R.mipmap.icon_round_choose));
                        break;
                    }
                }

                // A flag of 0 hides a method's row. Otherwise a tap clears the previously chosen
                // icon, marks this one and updates selectedPayIndex. The wx and balance rows
                // repeat this pattern with indices 1 and 2.
                if (payType.getAli() == 0) {
                    v.aliLayout.setVisibility(View.GONE);
                } else {
                    v.aliLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedPayIndex != 0) {
                                // index 3 means no icon is selected
                                if (selectedPayIndex < v.payIcons.length) {
                                    v.payIcons[selectedPayIndex].setImageDrawable(activity.getResources().
                                            getDrawable(R.mipmap.icon_round_unchoose));
                                }
                                v.payIcons[0].setImageDrawable(activity.getResources().
                                        getDrawable(R.mipmap.icon_round_choose));
                                selectedPayIndex = 0;
                            }
                        }
                    });
                }
                if (payType.getWx() == 0) {
                    v.wxLayout.setVisibility(View.GONE);
                } else {
                    v.wxLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedPayIndex != 1) {
                                if (selectedPayIndex < v.payIcons.length) {
                                    v.payIcons[selectedPayIndex].setImageDrawable(activity.getResources().
                                            getDrawable(R.mipmap.icon_round_unchoose));
                                }
                                v.payIcons[1].setImageDrawable(activity.getResources().
                                        getDrawable(R.mipmap.icon_round_choose));
                                selectedPayIndex = 1;
                            }
                        }
                    });
                }
                if (payType.getBalance() == 0) {
                    v.balanceLayout.setVisibility(View.GONE);
                } else {
                    //第一次设置密码时，不显示
                    if (payInfo.getHas_pay_password() == 0) {
                        v.balanceLayout.setVisibility(View.GONE);
                        v.balanceNoLayout.setVisibility(View.VISIBLE);
                        v.balanceNoLayout.setEnabled(true);
                        v.balanceNoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //用户未绑定手机，弹窗"尚未绑定手机号"
                                UserDataEntity userInfo = UserManager.getInstance().getUserData();
                                // The bind-phone prompt appears only when user data exists and its
                                // phone is empty. Null user data falls through to the password
                                // screen.
                                if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
                                    if (dialog == null) {
                                        dialog = new ConfirmDialog4(activity);
                                    }
                                    dialog.showInfo("提示", "尚未绑定手机号", "去设置", "取消");
                                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            activity.startActivity(new Intent(activity, BindPhoneActivity.class));
                                        }
                                    });
                                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // Request code 100 is the same one used for the address
                                    // picker, so the host tells the two results apart by other
                                    // means. After a password is set, the host can call
                                    // onPayPasswordSet to rebind this row.
                                    activity.startActivityForResult(
                                            new Intent(activity, SetPayPasswordActivity.class),
                                            100);
                                }
                            }
                        });
                    } else {
                        //判断余额是否足够
                        if (account.getBalance_enough() == 1) {
                            v.balanceLayout.setVisibility(View.VISIBLE);
                            v.balanceNoLayout.setVisibility(View.GONE);
                            v.balanceDetailText.setText("余额支付（"
                                    .concat(account.getBalance_account()).concat("元）"));
                            v.balanceLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (selectedPayIndex != 2) {
                                        if (selectedPayIndex < v.payIcons.length) {
                                            v.payIcons[selectedPayIndex].setImageDrawable(activity.getResources().
                                                    getDrawable(R.mipmap.icon_round_unchoose));
                                        }
                                        v.payIcons[2].setImageDrawable(activity.getResources().
                                                getDrawable(R.mipmap.icon_round_choose));
                                        selectedPayIndex = 2;
                                    }
                                }
                            });
                        } else {
                            // When the balance is too low, the row is disabled, its arrow is
                            // hidden and the text says the balance is insufficient. The method
                            // cannot be chosen, but a default_type of 2 can still leave
                            // selectedPayIndex at 2.
                            v.balanceLayout.setVisibility(View.GONE);
                            v.balanceNoLayout.setVisibility(View.VISIBLE);
                            v.balanceNoLayout.setEnabled(false);
                            v.blueArrowText.setVisibility(View.GONE);
                            v.balanceNoDetailText.setText("余额支付（"
                                    .concat(account.getBalance_account()).concat("元）余额不足，请选择其他支付方式"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof PayButtonViewHolder) {
            PayButtonViewHolder v = (PayButtonViewHolder) holder;
            v.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are acted on only when ScreenUtil.isFastClick returns false, which
                    // filters out repeated taps.
                    if (!ScreenUtil.isFastClick()) {
                        //商品是邮寄，未填地址不能进入支付流程
                        if (payInfo.getSend_type() == 3) {
                            if (dialog == null) {
                                dialog = new ConfirmDialog4(activity);
                            }
                            dialog.showInfo("提示", "尚未填写收货地址", "去填写", "取消");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startShippingAddressActivity();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            //从payInfo里获取购买账户类型后，进入处理购买流程
                            handler.sendEmptyMessage(selectedPayIndex);
                        }
                    }
                }
            });
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder v = (GoodsViewHolder) holder;
            PayInfoEntity.PayInfoData.PayInfoGoods goods;
            // This offset rule matches getItemViewType and must stay identical in the image branch
            // below.
            if (payInfo.getSend_type() > 0 && payInfo.getSend_type() <= 4) {
                goods = payInfo.getGoods().get(position - 1);
            } else {
                goods = payInfo.getGoods().get(position);
            }

            v.nameText.setText(goods.getTitle());
            v.priceText.setText(goods.getPrice());
            // The quantity shows as "x" plus the count, such as "x3" for 3. A count of 0 or less
            // shows nothing.
            if (goods.getNum() > 0) {
                v.numberText.setText("x" + goods.getNum());
            } else {
                v.numberText.setText("");
            }

            // The subtitle and expiry rows are hidden when empty. Both branches set visibility so
            // that a recycled holder does not keep an old state.
            if (!TextUtils.isEmpty(goods.getSubtitle())) {
                v.subtitleText.setVisibility(View.VISIBLE);
                v.subtitleText.setText(goods.getSubtitle());
            } else {
                v.subtitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(goods.getGet_expire())) {
                v.timeText.setVisibility(View.VISIBLE);
                v.timeText.setText(goods.getGet_expire());
            } else {
                v.timeText.setVisibility(View.GONE);
            }
        } else if (holder instanceof GoodsImageViewHolder) {
            GoodsImageViewHolder v = (GoodsImageViewHolder) holder;
            PayInfoEntity.PayInfoData.PayInfoGoods goods;
            if (payInfo.getSend_type() > 0 && payInfo.getSend_type() <= 4) {
                goods = payInfo.getGoods().get(position - 1);
            } else {
                goods = payInfo.getGoods().get(position);
            }

            // The cover string is parsed as a URI and handed to SimpleDraweeView to load. Rows
            // reach this branch only when the cover is non-empty.
            v.image.setImageURI(Uri.parse(goods.getCover()));
            v.nameText.setText(goods.getTitle());
            v.priceText.setText(goods.getPrice());
            if (goods.getNum() > 0) {
                v.numberText.setText("x" + goods.getNum());
            } else {
                v.numberText.setText("");
            }

            if (!TextUtils.isEmpty(goods.getSubtitle())) {
                v.subtitleText.setVisibility(View.VISIBLE);
                v.subtitleText.setText(goods.getSubtitle());
            } else {
                v.subtitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(goods.getGet_expire())) {
                v.timeText.setVisibility(View.VISIBLE);
                v.timeText.setText(goods.getGet_expire());
            } else {
                v.timeText.setVisibility(View.GONE);
            }
        } else if (holder instanceof SummaryViewHolder) {
            final SummaryViewHolder v = (SummaryViewHolder) holder;
            // The delivery row appears only when send_type_str has text.
            if (!TextUtils.isEmpty(payInfo.getSend_type_str())) {
                v.distributionLayout.setVisibility(View.VISIBLE);
                v.distributionText.setText(payInfo.getSend_type_str());
            } else {
                v.distributionLayout.setVisibility(View.GONE);
            }

            // The summary's balance text shows total_price, not the account balance.
            v.balanceText.setText(payInfo.getTotal_price());

            if (payInfo.getHas_msg() > 0) {
                v.msgLayout.setVisibility(View.VISIBLE);
                // The watcher is stored in the tag so it can be removed before setText. This keeps
                // rebinds from stacking duplicate watchers on the shared EditText, and stops
                // setText from firing an old listener.
                if(v.msgEdit.getTag() instanceof TextWatcher){
                    v.msgEdit.removeTextChangedListener((TextWatcher)v.msgEdit.getTag());
                }
                v.msgEdit.setText(message);
                // The field is re-attached after setText, so later edits flow into message, which
                // getMessage returns.
                v.msgEdit.addTextChangedListener(messageWatcher);
                v.msgEdit.setTag(messageWatcher);
                v.msgEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        //点击软件盘关闭
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(v.msgEdit.getWindowToken(), 0);
                        }
                        // Returning false lets the default editor action still run after the
                        // keyboard is hidden.
                        return false;
                    }
                });
            } else {
                v.msgLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the no-address row, the editable address row and the missing-address dialog. The
     * result arrives in the host activity with request code 100.
     */
    private void startShippingAddressActivity() {
        Intent intent = new Intent(activity, MyShippingAddressActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * payInfo is assigned before pay_types is read. If reading pay_types throws, the new data is
     * kept, but selectedPayIndex and message stay as before and no refresh happens.
     */
    public void setPayInfo(PayInfoEntity.PayInfoData payInfo) {
        try {
            this.payInfo = payInfo;
            PayInfoEntity.PayInfoData.PayInfoType payType = this.payInfo.getPay_types().get(0);
            // default_type 8 maps to index 0, 4 to 1 and 2 to 2. Value 1 and any other value map
            // to 3, so no method is preselected.
            switch (payType.getDefault_type()) {
                case 8:
                    selectedPayIndex = 0;
                    break;
                case 4:
                    selectedPayIndex = 1;
                    break;
                case 2:
                    selectedPayIndex = 2;
                    break;
                case 1:
                default:
                    selectedPayIndex = 3;
                    break;
            }
            this.message = payInfo.getMsg_string();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the password as set and rebinds the row at getItemCount() - 2. That row is the chooser
     * only when has_pay > 0, and rebinding shows the selectable balance row if the balance is
     * enough.
     */
    public void onPayPasswordSet() {
        payInfo.setHas_pay_password(1);
        notifyItemChanged(getItemCount() - 2);
    }

    /**
     * Switches to send_type 3, which makes row 0 the no-address row and makes the pay button
     * require an address.
     */
    public void setSendTypeToSelf() {
        payInfo.setSend_type(3);
        notifyItemChanged(0);
    }

    /**
     * Returns the first pay account's balance string, which the summary row does not show.
     */
    public String getBalance2() {
        PayInfoEntity.PayInfoData.PayInfoAccount account = payInfo.getPay_account().get(0);
        return account.getBalance();
    }

    /**
     * Returns an empty string when the order takes no message. Otherwise it returns the last text
     * typed or seeded, which may differ from what the server sent.
     */
    public String getMessage(){
        if (payInfo.getHas_msg()==0){
            return "";
        }else {
            return message;
        }
    }

    /**
     * For send_type 2 the existing first address is edited in place. For any other type the list
     * is replaced by one new address and send_type becomes 2, so row 0 turns into an editable
     * address row.
     */
    public void setShippingAddress(MyShippingAddressEntity.MyShippingAddressData address) {
        if (payInfo.getSend_type() == 2) {
            PayInfoEntity.PayInfoData.PayInfoAddress payAddress = payInfo.getAddress().get(0);
            payAddress.setMobile(address.getMobile());
            payAddress.setRealname(address.getName());
            // Province, city and detail are joined with no separator. For example "A", "B" and "C"
            // become "ABC".
            payAddress.setContent(address.getProvince().concat(address.getCity()).concat(address.getDetail()));
        } else {
            payInfo.setSend_type(2);
            List<PayInfoEntity.PayInfoData.PayInfoAddress> payAddress = new ArrayList<>();
            PayInfoEntity.PayInfoData.PayInfoAddress a = new PayInfoEntity.PayInfoData.PayInfoAddress();
            a.setMobile(address.getMobile());
            a.setRealname(address.getName());
            a.setContent(address.getProvince().concat(address.getCity()).concat(address.getDetail()));
            payAddress.add(a);
            payInfo.setAddress(payAddress);
        }
        // Only the header row is refreshed. The count and the other rows are not re-notified.
        notifyItemChanged(0);
    }

    class NoAddressViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the row view for the click listener set in onBindViewHolder.
         */
        View itemView;

        public NoAddressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView phoneText;
        TextView addressText;
        /**
         * The arrow is hidden for send_type 4, where the address cannot be changed.
         */
        ImageView arrowIcon;
        View itemView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }

    class ReceiveAddressViewHolder extends RecyclerView.ViewHolder {

        TextView addressText;

        public ReceiveAddressViewHolder(View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;
        TextView numberText;
        TextView subtitleText;
        TextView timeText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_balance);
            numberText = (TextView) itemView.findViewById(R.id.tv_good_number);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_subtitle);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    class GoodsImageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView nameText;
        TextView priceText;
        TextView numberText;
        TextView subtitleText;
        TextView timeText;

        public GoodsImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.smv_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_balance);
            numberText = (TextView) itemView.findViewById(R.id.tv_good_number);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_subtitle);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    class SummaryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout distributionLayout;
        LinearLayout balanceLayout;
        LinearLayout msgLayout;
        TextView distributionText;
        TextView balanceText;
        EditText msgEdit;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            distributionLayout = (LinearLayout) itemView.findViewById(R.id.ll_distribution);
            balanceLayout = (LinearLayout) itemView.findViewById(R.id.ll_balance);
            msgLayout = (LinearLayout) itemView.findViewById(R.id.ll_msg);
            distributionText = (TextView) itemView.findViewById(R.id.tv_distribution);
            balanceText = (TextView) itemView.findViewById(R.id.tv_balance);
            msgEdit = (EditText) itemView.findViewById(R.id.et_msg);
        }
    }

    class PayChoiceViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout aliLayout;
        RelativeLayout wxLayout;
        RelativeLayout balanceLayout;
        RelativeLayout balanceNoLayout;
        ImageView[] payIcons;
        TextView blueArrowText;
        TextView balanceNoDetailText;
        TextView balanceDetailText;

        public PayChoiceViewHolder(View itemView) {
            super(itemView);
            // The order of payIcons defines what selectedPayIndex means, with 0 for the pay row, 1
            // for wx and 2 for balance. Index 3 falls outside the array on purpose.
            payIcons = new ImageView[3];
            aliLayout = (RelativeLayout) itemView.findViewById(R.id.rl_pay);
            wxLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wx);
            balanceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_balance);
            balanceNoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_balance_no);
            blueArrowText = (TextView) itemView.findViewById(R.id.tv_blue_arrow);
            balanceNoDetailText = (TextView) itemView.findViewById(R.id.tv_balance_no_detail);
            balanceDetailText = (TextView) itemView.findViewById(R.id.tv_balance_detail);
            payIcons[0] = (ImageView) itemView.findViewById(R.id.iv_pay_choose);
            payIcons[1] = (ImageView) itemView.findViewById(R.id.iv_wx_choose);
            payIcons[2] = (ImageView) itemView.findViewById(R.id.iv_balance_choose);
        }
    }

    class PayButtonViewHolder extends RecyclerView.ViewHolder {

        Button payButton;

        public PayButtonViewHolder(View itemView) {
            super(itemView);
            payButton = (Button) itemView.findViewById(R.id.btn_pay);
        }
    }

    /**
     * A single watcher instance is shared by every summary holder. It only copies the final text
     * into message, and the tag handling in onBindViewHolder keeps at most one copy attached.
     */
    private TextWatcher messageWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            message=editable.toString();
        }
    };

}
