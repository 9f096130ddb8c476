/*
 * Shows one row per chat notification setting, each with a name and a toggle, and sends the new
 * state to the server through ApiRequest2 when the user flips it. A toggle shows on when the
 * item's ignore_notice flag is false. Flipping it sends the item's id with close 0 for on or 1 for
 * off. Rows come only from addData, which appends to the list. getItemViewType returns ITEM_TYPE
 * for every position.
 */
package com.pelmevex.app251437.activity.Setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.my.SettingEMChatEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.ToggleButton;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class SettingEMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids checked in onCreateViewHolder; any other type gives a null holder.
     */
    private final int ITEM_TYPE = 1204;
    private final int FOOTER_TYPE = 1203;
    private List<SettingEMChatEntity.SettingEMChatData> data;
    private Context context;
    private String tag;

    public SettingEMChatAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        // The class name serves both as the request tag and as the log tag.
        tag = getClass().getName();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == ITEM_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (viewType == FOOTER_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            bindItem(myViewHolder, i);

        } else if (holder instanceof FooterViewHolder) {
            DebugLog.logWarning("onBindViewHolder", "FooterViewHolder");
        }
    }

    private void bindItem(final MyViewHolder myViewHolder, final int position) {
        // An empty name leaves the title text unchanged and only logs a warning.
        if (!data.get(position).getItem_name().equals("")) {
            myViewHolder.title.setText(data.get(position).getItem_name());
        } else {
            DebugLog.logWarning(tag, "没有获取到名称");
        }
        // ignore_notice false means notices are received, which the toggle shows as on.
        if (!data.get(position).isIgnore_notice()) {
            myViewHolder.setting_togglebutton.setOn();
        } else {
            myViewHolder.setting_togglebutton.setOff();
        }
        final ToggleButton toggle = myViewHolder.setting_togglebutton;
        myViewHolder.setting_togglebutton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // The toggle is set to match the new state before the request returns; on sends
                // close 0 and off sends close 1 for data at the position captured at bind time.
                if (on) {
                    toggle.setOn();
                    updateSetting(data.get(position).getItem(), 0);
                } else {
                    toggle.setOff();
                    updateSetting(data.get(position).getItem(), 1);
                }

            }
        });


    }

    /**
     * 更新数据
     */
    private void updateSetting(int id, int close) {
        // Sends id, close and tag. A success hands the parsed entity to handleResponse, and an
        // error only shows a toast.
        new ApiRequest2<SettingEMChatEntity>().request(id, close, tag, new ApiCallback<SettingEMChatEntity>() {
            @Override
            public void onSuccess(SettingEMChatEntity resObj) {
                handleResponse(resObj);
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
            public void onError(Request request, Exception e, int errorCode) {
                // The toast is wrapped so that any exception thrown while showing it is swallowed.
                try {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                }catch (Exception exception){

                }
            }

            public void handleResponse(SettingEMChatEntity response) {
                super.onSuccess(response);
                // ret 0 is accepted silently; any other value only logs a warning and does not
                // change the rows or the toggle.
                switch (response.getRet()) {
                    case 0:
                        break;
                    default:
                        DebugLog.logWarning(tag, "no such ret");
                        break;
                }
            }

        });
    }

    public void addData(List<SettingEMChatEntity.SettingEMChatData> data) {
        // Null or empty input adds nothing, but every row is still refreshed.
        if (null != data && data.size() != 0) {
            this.data.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Its fields are not private because ButterKnife's generated binding assigns them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_title)
        TextView title;
        @BindView(R.id.setting_togglebutton)
        ToggleButton setting_togglebutton;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
