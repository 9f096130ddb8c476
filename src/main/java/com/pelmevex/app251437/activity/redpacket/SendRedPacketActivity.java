/*
 * Hosts the send-red-packet screen for the SendPacketEntity passed in the "red_packet_entity"
 * extra, finishing at once if it is missing. After titling the toolbar by target type, it
 * registers with ConfigManager. A successful base-setting result loads the person fragment for a
 * chat target and the group fragment otherwise, while a failure shows a retry that registers
 * again. The activity is subscribed to the application bus from creation to destruction; a
 * ProfileEntry with result code 9000 re-posts a RedPacketEvent for the same target and closes the
 * screen.
 */
package com.pelmevex.app251437.activity.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app251437.fragment.chat.sendPersonRedPacketFragment;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import event.RedPacketEvent;

import com.pelmevex.app251437.util.ConfigManager;

import listener.BaseSettingListener;

public class SendRedPacketActivity extends BaseActivity implements BaseSettingListener {

    public static final String TAG = "SendRedPacketActivity";

    /**
     * Set only in initView; non-null whenever a ConfigManager or bus callback uses it after that
     * point.
     */
    public SendPacketEntity packetEntity;
    public Toolbar toolbar;

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        // Paired with the unregister in onDestroy so a destroyed instance no longer receives
        // onEvent.
        MyApplication.getBus().register(this);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        // Must precede initView, which passes toolbar to setBaseBackToolbar.
        initToolbar();
        initView();
    }

    public final void initView() {
        if (getIntent() != null) {
            packetEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }
        // Finishing before the ConfigManager registration means onBaseSettingReceived never runs
        // with a null entity.
        if (packetEntity == null){
            finish();
            return;
        }


        // Chat and group targets get the plain send title; every other target type gets the
        // share-packet title.
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT || packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP){
            setBaseBackToolbar(toolbar, "发红包");
        } else {
            setBaseBackToolbar(toolbar, "发分享红包");
        }
        // The result arrives in onBaseSettingReceived, which replaces the loading view.
        ConfigManager.getInstance().setListener(this);
        // Tapping the empty container area hides the soft keyboard.
        findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v){
                  hideKeyboard(SendRedPacketActivity.this);
             }
        });
    }

    public final void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    public void onEvent(ProfileEntry payResultEvent) {
        if (payResultEvent != null) {
            // Only result code 9000 forwards the event and closes the screen; other codes are
            // ignored.
            if (payResultEvent.getResultCode() == 9000) {
                if (packetEntity != null){
                    MyApplication.getBus().post(new RedPacketEvent(packetEntity.getTargetType(), packetEntity.getTargetId()));
                }
                finish();
            }
        }
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onBaseSettingReceived(boolean success) {
        if (success) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);
            // Only chat targets use the person fragment; group and all other targets use the group
            // fragment, each receiving the same entity bundle.
            if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT){
                loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle));
            } else{
                loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle));
            }
        } else if (mLoadingView != null) {
            mLoadingView.showFailed(9998);
            // Retry re-registers this activity, which delivers a fresh onBaseSettingReceived call.
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigManager.getInstance().setListener(SendRedPacketActivity.this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public static void hideKeyboard(SendRedPacketActivity sendRedPacketActivity) {
        sendRedPacketActivity.hideSoftKeyboard();
    }
}
