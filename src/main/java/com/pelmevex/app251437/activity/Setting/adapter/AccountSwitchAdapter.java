/*
 * Lists the stored accounts for switching. A fixed "add account" row sits at position 0 and one
 * row per account follows, so account i appears at adapter position i + 1. selectedPosition holds
 * the adapter position of the checked account and decides which row shows the check mark. Tapping
 * an unchecked account logs in with the stored record through AccountUtil behind a spinner, and
 * the check moves only on success. Tapping the add row opens LoginActivity unless the limit check
 * stops it. selectAccount and removeAccount edit the list by uid and then refresh every row.
 */
package com.pelmevex.app251437.activity.Setting.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountSwitchAdapter extends RecyclerView.Adapter {
    private Context context;
    // 0 is the "add account" row, account rows start at 1
    private int selectedPosition = 1;
    private ProgressDialog progressDialog;
    private List<UserLoginEntity> accounts = new ArrayList<>();

    public AccountSwitchAdapter(Context context) {
        this.context = context;
        // One spinner dialog is built up front and shared by every row's switch attempt; each
        // callback branch dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在切换账号");
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 (the add row); every other position is type 1 (an account row).
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }

    private View onCreateContentView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view =  LayoutInflater.from(context).inflate(R.layout.item_add_account, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_choose_account, parent, false);
                break;
            default:
                // getItemViewType only produces 0 and 1; any other value logs and leaves the view
                // null.
                DebugLog.logDebugMessage("不支持的布局类型");
                break;
        }
        return view;
    }

    private RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new BaseViewHolder(view);
                break;
            case 1:
                viewHolder = new BaseViewHolder(view);
                break;
            default:
                DebugLog.logDebugMessage("不支持的布局类型");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;

        if (getItemViewType(position) == 0) {
            viewHolder.setOnClickListener(R.id.ll_add_account, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the limit check returns true, no login screen starts; otherwise
                    // LoginActivity opens with both extras set to false.
                    if (!AccountUtil.showLimitDialogIfFull(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("fill_account", false);
                        intent.putExtra("check_login", false);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (getItemViewType(position) == 1) {
            // Subtracts the add row from the position: position 3 reads accounts.get(2).
            final UserLoginEntity account = accounts.get(position - 1);
            viewHolder.setImageUrl(R.id.sdv_head, account.getAvatar());
            viewHolder.setText(R.id.tv_username, account.getUserName());

            // The check mark shows only on the row whose position equals selectedPosition; other
            // rows are set gone, so a recycled view drops its old mark.
            if (selectedPosition == position) {
                viewHolder.setVisible(R.id.imv_choose, true);
            } else {
                viewHolder.setGone(R.id.imv_choose);
            }

            viewHolder.setOnClickListener(R.id.rl_choose_account, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row that is already checked does nothing, so no second login
                    // starts for the current account.
                    if (selectedPosition != position) {
                        progressDialog.show();
                        AccountUtil.loginByRecord(context, account, new AccountUtil.LoginCallback() {
                            @Override
                            public void onSuccess2() {
                                progressDialog.dismiss();
                                ConfigManager.getInstance().clearLoginData();
                                // The toast, the new selectedPosition and the full refresh are
                                // posted through the holder's handler. The position used is the
                                // one this row had when it was bound.
                                viewHolder.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "已切换", Toast.LENGTH_SHORT).show();
                                        selectedPosition = position;
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onSmsRedirect() {
                                // An SMS redirect leaves the check mark where it was and only
                                // closes the spinner.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError2(final String msg) {
                                progressDialog.dismiss();
                                // An empty or null message gives no toast, only the dismissed
                                // spinner.
                                if (!StringUtils.isEmpty(msg)) {
                                    viewHolder.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });

            // The last adapter position gets the long divider and every other account row gets the
            // short one. For example, with 3 accounts getItemCount is 4, so only position 3 is
            // long.
            if (position == getItemCount() - 1) {
                viewHolder.setVisible(R.id.divider_long, true);
                viewHolder.setGone(R.id.divider_short);
            } else {
                viewHolder.setVisible(R.id.divider_short, true);
                viewHolder.setGone(R.id.divider_long);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The +1 counts the add row, so an empty list still shows one row.
        return accounts.size() + 1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Keeps the caller's list object itself, so later selectAccount and removeAccount edits change
     * that same list.
     */
    public void setAccounts(List<UserLoginEntity> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public List<UserLoginEntity> getAccounts() {
        return accounts;
    }

    public void selectAccount(int uid) {
        UserLoginEntity account = new com.activeandroid.query.c()
                .a(UserLoginEntity.class)
                .a("uid = ?", uid).c();
        // A null result from the lookup leaves both the list and the selection untouched.
        if (account != null) {
            int index = -1;
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getUid() == uid) {
                    index = i;
                    break;
                }
            }

            // A uid that is already listed has its entry replaced by the fresh record and selected
            // at index + 1. For example, uids [5, 9] and uid 9 give index 1 and selectedPosition
            // 2.
            if (index >= 0) {
                accounts.set(index, account);
                selectedPosition = index + 1;
                notifyDataSetChanged();
            } else {
                // A new account is inserted first, so its adapter position, and the new selection,
                // is 1.
                accounts.add(0, account);
                selectedPosition = 1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes only the first account with this uid; an unknown uid changes nothing and skips the
     * refresh.
     */
    public void removeAccount(int uid) {
        int index = -1;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUid() == uid) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            accounts.remove(index);
            notifyDataSetChanged();
        }
    }
}
