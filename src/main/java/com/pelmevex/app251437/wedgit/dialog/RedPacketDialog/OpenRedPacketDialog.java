/*
 * Shows a red-packet dialog that steps through a list of packets one at a time, and the user opens
 * each packet by tapping a gold view. A tap starts an endless rotation and a network request at
 * the same time. The request callback only stores the response and raises requestDone. The
 * animator's repeat listener checks that flag at each full turn, and once it is set, renders the
 * result and stops the rotation. setViewState switches among three panels (open, reward, empty)
 * and resets per-packet state. An event bus ties the dialog to the rest of the app: it posts
 * reward, visibility and list events, and it dismisses itself on a TagModel event.
 */
package com.pelmevex.app251437.wedgit.dialog.RedPacketDialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.activity.My.RedPacketListActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.profile.ProfileVisibility;
import com.pelmevex.app251437.model.TagModel;
import com.pelmevex.app251437.model.RedPacketHolder;
import com.pelmevex.app251437.profile.RedPacketList;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.my.OpenRedPacketEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.GoldRotationView;
import com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.okhttp.Request;

import java.util.List;

public class OpenRedPacketDialog extends  RedPacketDialogBase implements View.OnClickListener{

    @BindView(R.id.rl_root)
    RelativeLayout llRoot;
    @BindView(R.id.imv_bg)
    ImageView imvBg;
    @BindView(R.id.goldRotationView)
    GoldRotationView goldRotationView;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_reward_content)
    TextView tvRewardContent;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.rl_open_red_packet)
    RelativeLayout rlOpenRedPacket;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.rl_empty_red_packet)
    RelativeLayout rlEmptyRedPacket;
    @BindView(R.id.tv_empty_rest)
    TextView tvEmptyRest;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_display_reward)
    TextView tvDisplayReward;
    @BindView(R.id.tv_display_reward_content_virtual)
    TextView tvDisplayRewardContentVirtual;
    @BindView(R.id.tv_display_reward_content_real)
    TextView tvDisplayRewardContentReal;
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.tv_view_list)
    TextView tvViewList;
    @BindView(R.id.ll_view_list)
    LinearLayout llViewList;
    @BindView(R.id.rl_display_red_pocket)
    RelativeLayout rlDisplayRedPocket;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.imv_empty_close)
    ImageView imvEmptyClose;
    private boolean sticky=false;
    /**
     * Rebuilt by every setViewState(0), and a gold tap starts whichever instance is current, so
     * only the latest animator's listener handles this packet.
     */
    private ObjectAnimator rotateAnimator;
    private ProgressDialog  progressDialog;
    private List<RedPacketJsEntity> packetList;
    /**
     * The packet at currentIndex; every label and request uses it, and onResume dismisses the
     * dialog while it is still null.
     */
    private RedPacketJsEntity currentPacket;
    private ApiRequest2<OpenRedPacketEntity> openApi;
    /**
     * Last stored response; setViewState(0) clears it to null so one packet's answer is never
     * rendered for the next.
     */
    private OpenRedPacketEntity openResult;
    private OpenRedPacketEntity.RedPacketContentEntity openContent;

    private MediaPlayer mediaPlayer;
    /**
     * Position in packetList; it only moves forward, and the rest buttons can push it one past the
     * last index.
     */
    private int currentIndex = 0;

    /**
     * Raised in the request callback's onAfter and polled at each rotation repeat; with openResult
     * it hands the response from the network callback to the animation.
     */
    private boolean requestDone = false;
    /**
     * Packet tag from showPacketsWithTag, sent as the token of the RedPacketList posted on
     * dismiss.
     */
    private String tag;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_open_red_packet;
    }

    @Override
    protected void initWidgets() {

    }


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onEvent(TagModel) can close the dialog
        // while it exists.
        MyApplication.getBus().register(this);

        progressDialog =new ProgressDialog(getContext());
        progressDialog.setMessage("正在开启");


        // setViewState(0) reads currentPacket and packetList, so a show method must have set them
        // first.
        setViewState(0);


        bindClickListeners();
        // Margins depend on the current visibility of tvRest, tvSponsor and tvNote, so this has to
        // run after that visibility is known.
        updateMargins();
    }
    private void bindClickListeners(){
        llRoot.setOnClickListener(this);
        imvClose.setOnClickListener(this);
        imvEmptyClose.setOnClickListener(this);
        llViewList.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvRest.setOnClickListener(this);
        tvEmptyRest.setOnClickListener(this);
    }

    /**
     * Takes the first packet as current, clears sticky and leaves the packet tag as it was; an
     * empty list shows a toast and calls dismiss before show is reached.
     */
    public void showPackets(List<RedPacketJsEntity> packets, android.support.v4.app.FragmentManager fragmentManager,String tag) {
        sticky=false;
        packetList=packets;

        if(packetList.size()>0){
            currentPacket=packetList.get(0);
        }else{
            Toast.makeText(getContext(),"红包数据异常",Toast.LENGTH_SHORT).show();
            dismiss();
        }

        super.show(fragmentManager,tag);



    }

    /**
     * @param tag 对话框tag
     * @param packetTag 关闭时随红包列表事件一起发送
     */
    public void showPacketsWithTag(List<RedPacketJsEntity> packets, android.support.v4.app.FragmentManager fragmentManager,String tag,boolean sticky,String packetTag) {
        // Same flow as showPackets, but it also keeps sticky and packetTag, and packetTag is what
        // onDismiss later sends.
        this.sticky = sticky;
        this.tag=packetTag;
        packetList=packets;

        if(packetList.size()>0){
            currentPacket=packetList.get(0);
        }else{
            Toast.makeText(getContext(),"红包数据异常",Toast.LENGTH_SHORT).show();
            dismiss();
        }

        super.show(fragmentManager,tag);
    }

    /**
     * Top margins in dp depend on visibility. For example, with tvRest visible, tvSponsor gone and
     * tvNote visible, the result is 15 for the reward title and 19 for the note. With tvRest gone,
     * both become 42.
     */
    private void updateMargins() {
        if(tvRest.getVisibility()==View.VISIBLE){
            setTopMargin(tvDisplayReward,15);

            if(tvSponsor.getVisibility()==View.VISIBLE){
                setTopMargin(tvSponsor,15);
            }
            if(tvNote.getVisibility()==View.VISIBLE){
                if(tvSponsor.getVisibility()==View.VISIBLE){
                    setTopMargin(tvNote,13);
                }else {
                    setTopMargin(tvNote,19);
                }
            }

        }else {
            setTopMargin(tvDisplayReward,42);

            if(tvSponsor.getVisibility()==View.VISIBLE){
                setTopMargin(tvSponsor,16);
            }
            if(tvNote.getVisibility()==View.VISIBLE){
                if(tvSponsor.getVisibility()==View.VISIBLE){
                    setTopMargin(tvNote,13);
                }else {
                    setTopMargin(tvNote,42);
                }
            }
        }
    }

    @Override
    protected void bindGoldListener() {
        // The gold view is the only trigger for opening a packet; its tap is handled in onClick.
        goldRotationView.setOnClickListener(this);
    }

    @Override
    protected void configureWindow(Dialog dialog) {
        super.configureWindow(dialog);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Taps on the root layout and on either close icon all dismiss the dialog.
            case R.id.rl_root:
            case R.id.imv_close:
            case R.id.imv_empty_close:
                dismiss();
                break;
            case R.id.goldRotationView:
                // checkBindStatus gates the open. When it passes, the spinner starts before the
                // request, so the result can only appear at a later full turn.
                if (ScreenUtil.checkBindStatus(getContext(), 5)) {
                    rotateAnimator.start();
                    requestOpenPacket();
                }
                break;

            case R.id.tv_share:
                shareContent();
                break;

            case R.id.ll_view_list:

                // Starts the list screen unless it is already the current activity; in that case,
                // dismissing returns the user to it.
                if(! (MyApplication.getInstance().getCurrentActivity() instanceof RedPacketListActivity)){
                    Intent intent = new Intent(getContext(), RedPacketListActivity.class);
                    getContext().startActivity(intent);

                }else{
                    dismiss();
                }


                break;
            case R.id.tv_empty_rest:
            case R.id.tv_rest:
                // Example: with 3 packets at index 0, the first tap moves to packet 1 and redraws
                // state 0. At index 2 the index becomes 3, and only the toast shows.
                currentIndex++;
                if(packetList.size()>currentIndex){
                    currentPacket=packetList.get(currentIndex);
                    setViewState(0);
                }else{
                    Toast.makeText(getContext(),"没有更多红包了",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mediaPlayer!=null &&mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);


        // Posted on every dismissal with the same list, whose open flags handleOpenResult updated;
        // a null tag becomes the token "null" through string concatenation.
        RedPacketList redPacketList=new RedPacketList();
        redPacketList.setToken(""+tag);
        redPacketList.setRedPackets(packetList);
        MyApplication.getBus().post(redPacketList);

    }

    private void shareContent() {
        WebviewShareDialog shareDialog = new WebviewShareDialog(
                getContext());
        // Reads the share block of the last stored response, so it depends on a response having
        // been kept for the packet on display.
        OpenRedPacketEntity.RedPacketContentEntity.ShareEntity  share=  openResult.getData().getShare();
        if(share!=null){
            shareDialog.getRefreshLayout().setVisibility(View.GONE);
            shareDialog.showDialog("",share.getUrl(), share.getTitle(),
                    share.getUrl(), share.getContent(),  share.getLogo(), 3, null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    /**
     * Reuses one request object across packets and sends the current packet's envelope id, packet
     * id, source and scheme. The callback touches no views and leaves rendering to the rotation
     * listener.
     */
    private void requestOpenPacket() {
        if (openApi == null) {
            openApi = new ApiRequest2<OpenRedPacketEntity>();
        }
        openApi.sendEnvelope(currentPacket.getUser_envelope_id(), currentPacket.getPacketId(), currentPacket.getSource(),currentPacket.getScheme(),
                new ApiCallback<OpenRedPacketEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Request call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onSuccess(OpenRedPacketEntity response) {
                        super.onSuccess(response);
                        openResult = response;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        requestDone = true;
                    }
                });
    }

    /**
     * 处理请求结果
     */
    private void handleOpenResult() {

        // Without a response body nothing on screen changes, and the caller still cancels the
        // rotation, so the open panel stays as it was.
        if (openResult == null || openResult.getData() == null) {
           return;
        }
        openContent =openResult.getData();

        // Only ret 0 changes the panels; any other value leaves the open panel in place.
        if (openResult.getRet() == 0) {
            //设置对应的红包为已经打开状态
            currentPacket.setOpen(true);
            if(openResult.getData().getHas_item()==1 && openContent.getItem()!=null){   //item为null时.没有奖励
                // Reward branch: play the sound, show the reward panel, then show each optional
                // text view only when its string is non-empty.
                playOpenSound();
                setViewState(1);
                tvTip.setText(currentPacket.getSource());
                //拼装text
                if(!StringUtils.isEmpty(openContent.getItem().getVirtual_name())){
                    tvDisplayRewardContentVirtual.setVisibility(View.VISIBLE);
                    tvDisplayRewardContentVirtual.setText(openContent.getItem().getVirtual_name());
                }else{
                    tvDisplayRewardContentVirtual.setVisibility(View.GONE);
                }

                if(!StringUtils.isEmpty(openContent.getItem().getReal_name())){
                    tvDisplayRewardContentReal.setVisibility(View.VISIBLE);
                    tvDisplayRewardContentReal.setText(openContent.getItem().getReal_name());
                }else{
                    tvDisplayRewardContentReal.setVisibility(View.GONE);
                }

                if(!StringUtils.isEmpty(openContent.getItem().getSponsor())){
                    tvSponsor.setVisibility(View.VISIBLE);
                    tvSponsor.setText(openContent.getItem().getSponsor());
                }else{
                    tvSponsor.setVisibility(View.GONE);
                }

                if(!StringUtils.isEmpty(openContent.getItem().getNotice())){
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(openContent.getItem().getNotice());
                }else{
                    tvNote.setVisibility(View.GONE);
                }

                // A real item name switches the link text to the wording that points at claim
                // instructions in the list.
                if(!StringUtils.isEmpty(openContent.getItem().getReal_name())){
                    tvViewList.setText("到红包列表查看领取方式");
                }else {
                    tvViewList.setText("到红包列表查看");
                }

                // Tells bus listeners whether the response reports a new envelope.
                ProfileVisibility  visibility=new ProfileVisibility();
                visibility.setVisible( openContent.isHas_new_envelope());
                MyApplication.getBus().post(visibility);

                postContentEvent(openContent);

            }else{  //没有内容
                // Empty branch: shows the response description in the empty panel and posts a
                // holder that carries the envelope id and a remaining value of 2.
                tvEmptyContent.setText(openContent.getDesc());
                setViewState(2);

                RedPacketHolder holder=new RedPacketHolder();
                holder.setTotal(currentPacket.getUser_envelope_id());
                holder.setRemaining(2);
                MyApplication.getBus().post(holder);


            }



        }
    }

    /**
     * Stamps the current packet and envelope ids on the content before posting, so a receiver can
     * match the reward to its packet.
     */
    private void postContentEvent(OpenRedPacketEntity.RedPacketContentEntity openContent) {
        openContent.setPacketId(currentPacket.getPacketId());
        openContent.setUser_envelope_id(currentPacket.getUser_envelope_id());

        RedPacketHolder holder=new RedPacketHolder();
        holder.setContent(openContent);
        MyApplication.getBus().post(holder);
    }

    /**
     * Creates the player once from the gold raw resource and reuses it for later packets; does
     * nothing when the fragment has no context.
     */
    private void playOpenSound() {
        if (getContext() == null) return;
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.gold);
        }
        mediaPlayer.start();
    }

    /**
     * State 0 shows the open panel for currentPacket, 1 the reward panel and 2 the empty panel.
     * Each case sets the visibility of all three, so only one panel shows.
     */
    private void setViewState(int state) {
        switch (state) {
            case 0:
                tvRewardContent.setText(currentPacket.getPacketName());
                tvSource.setText(currentPacket.getSource());
                // The rest button hides on the last packet; for example, with size 3 and index 2,
                // 2+1>=3 hides it.
                if( currentIndex+1>= packetList.size()){
                    tvRest.setVisibility(View.GONE);
                }else{
                    tvRest.setVisibility(View.VISIBLE);
                }

                // State 0 doubles as the per-packet reset: a fresh animator, and requestDone and
                // openResult cleared, so the next repeat waits for this packet's own request.
                startRotation();
                requestDone = false;
                openResult = null;

                //复位
                goldRotationView.setDegree(0);
                rlOpenRedPacket.setScaleX(0.1f);
                rlOpenRedPacket.setScaleY(0.1f);
                // The view property animation starts by itself on the next frame. It grows the
                // panel from 10% to full size over 400 ms and overshoots slightly before settling.
                rlOpenRedPacket.animate().scaleX(1f).scaleY(1f)
                        .setInterpolator(new OvershootInterpolator()).setDuration(400);



                rlOpenRedPacket.setVisibility(View.VISIBLE);
                rlDisplayRedPocket.setVisibility(View.GONE);
                rlEmptyRedPacket.setVisibility(View.GONE);
                break;
            case 1:
                rlOpenRedPacket.setVisibility(View.GONE);
                rlDisplayRedPocket.setVisibility(View.VISIBLE);
                rlEmptyRedPacket.setVisibility(View.GONE);
                break;
            case 2:

                // Same last-packet check as in state 0, applied to the empty panel's rest button.
                if( currentIndex+1>= packetList.size()){
                    tvEmptyRest.setVisibility(View.GONE);
                }else{
                    tvEmptyRest.setVisibility(View.VISIBLE);
                }

                rlOpenRedPacket.setVisibility(View.GONE);
                rlDisplayRedPocket.setVisibility(View.GONE);
                rlEmptyRedPacket.setVisibility(View.VISIBLE);

                // The empty panel grows from 20% to full size over 350 ms, without overshoot.
                rlEmptyRedPacket.setScaleX(0.2f);
                rlEmptyRedPacket.setScaleY(0.2f);
                rlEmptyRedPacket.animate().scaleX(1f).scaleY(1f).setDuration(350);
                break;
            default:
                break;
        }
    }

    private void startRotation() {
        // Drives the view's Degree property through setDegree from 0 to 360 once per second; a
        // repeat count of -1 repeats until cancelled.
        rotateAnimator = ObjectAnimator.ofInt(goldRotationView,
                "Degree", new int[]{0, 360}).setDuration(1000);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                //请求结束后停止旋转并显示结果
                if (requestDone) {
                    // The flag is only checked at repeat boundaries, so a response that arrives
                    // 200 ms into a turn is shown about 800 ms later.
                    handleOpenResult();
                    rotateAnimator.cancel();
                    rotateAnimator.cancel();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a dialog that comes to the foreground with no packet selected.
        if(currentPacket==null){
            dismiss();
        }
    }



    private void setTopMargin(View view, int top){
        // The cast requires the view's parent to be a LinearLayout; only the top margin is set,
        // and the other sides are reset to 0.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtil.dp2px(getContext(),(float) top),0,0);
        view.setLayoutParams(layoutParams);
    }


    /**
     * Any TagModel posted on the bus closes the dialog, whatever its contents.
     */
    public void  onEvent(TagModel tagModel){
        dismiss();
    }
}
