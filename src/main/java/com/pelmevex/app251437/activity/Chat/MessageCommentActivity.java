/*
 * Shows a paged list of messages fetched from the server, with pull-to-refresh, paging on scroll
 * and a clear-all action. On creation it marks the local "comment" chat conversation as read,
 * resets the notifier and requests the first page. Paging uses a cursor: lastId holds the id of
 * the last item received, and 0 means start over. Each successful page either replaces or extends
 * the adapter's list and moves the cursor on. canLoadMore blocks scroll-driven requests while one
 * is running, and firstLoad decides whether states show in the full-screen loadingView or in the
 * list footer.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.MessageCommentAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.entity.chat.ChatMessageEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MessageCommentActivity
  extends BaseActivity
{
  /**
   * Footer state set after each non-empty page; the code writes the literal 1104 rather than this
   * constant.
   */
  public static final int FOOTVIEW_GET_MORE = 1104;
  /**
   * Footer state the scroll listener sets just before it requests the next page.
   */
  public static final int FOOTVIEW_GET_DATA_AGAIN = 1103;
  /**
   * Sends both the page request and the clear-all request; set to null in onDestroy.
   */
  private ApiRequest<ChatMessageEntity> messageRequest;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private MessageCommentAdapter adapter;
  /**
   * Backing list given to the adapter when it is built, so it must exist before
   * clearCurrentActivity runs.
   */
  private List<ChatMessageEntity.ChatMessageData> messageList;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private LinearLayoutManager layoutManager;
  @BindView(R.id.swiperefreshlayout)
  SwipeRefreshLayout swiperefreshlayout;
  /**
   * True until the first successful response; while true, loading and failure use the full-screen
   * loadingView instead of the list footer.
   */
  private boolean firstLoad = true;
  @BindView(R.id.rl_finish)
  RelativeLayout rl_finish;
  @BindView(R.id.rl_clean)
  RelativeLayout rl_clean;
  private ConfirmDialog2 dialog;
  /**
   * Static, so it is shared by all instances; set on creation and passed to every request and to
   * CaptchaLoader.cancel.
   */
  private static String localClassName;
  /**
   * Paging cursor: 0 asks for the first page, and after a non-empty page it holds that page's last
   * id. For example, a page ending at id 57 makes the next request send "57".
   */
  private int lastId = 0;
  /**
   * Cleared in onBefore and set again in onAfter, so the scroll listener cannot start a second
   * request while one is running.
   */
  private boolean canLoadMore = true;
  /**
   * Given to the adapter; a message whose what is 1103 or 1104 starts another page request with
   * the current lastId, and other codes are ignored.
   */
  Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 1103: 
      case 1104: 
        MessageCommentActivity.this.loadGlobalAd();
        break;
      }
    }
  };
  
  @Override
  protected void initWindow() {}
  
  @Override
  protected void initAfterCreate(Bundle bundle)
  {
    setContentView(R.layout.activity_message_comment);
    ButterKnife.bind(this);
    setSlidrCanBack();
    localClassName = getLocalClassName();
    this.messageList = new ArrayList();
    this.messageRequest = new ApiRequest();
    clearCurrentActivity();
    // The true argument lets the chat SDK create the conversation if it does not exist, so
    // markAllMessagesAsRead always has an object to act on.
    EMConversation conversation = EMClient.getInstance().chatManager().getConversation("comment", EMConversation.EMConversationType.Chat, true);
    conversation.markAllMessagesAsRead();
    EaseManager.getInstance().getNotifier().reset();
    
    // lastId is still 0 here, so this fetches the first page.
    loadGlobalAd();
  }
  
  /**
   * The dialog is built before initListener, which attaches handlers to its buttons.
   */
  private void clearCurrentActivity()
  {
    this.toolbar.setContentInsetsAbsolute(0, 0);
    // 4 is View.INVISIBLE; the clear button stays hidden until a non-empty page arrives.
    this.rl_clean.setVisibility(4);
    this.dialog = new ConfirmDialog2(this, R.style.DialogTheme);
    this.adapter = new MessageCommentAdapter(this, this.messageList, this.handler);
    this.layoutManager = new LinearLayoutManager(this);
    this.layoutManager.setSmoothScrollbarEnabled(true);
    this.recyclerView.setNestedScrollingEnabled(false);
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);
    initListener();
  }
  
  /**
   * Wires the clear confirmation, the back button, pull-to-refresh and scroll paging; call it only
   * after dialog and adapter exist.
   */
  public void initListener()
  {
    this.rl_clean.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        MessageCommentActivity.this.dialog.showDialog("确定清空？", "确定", "取消");
      }
    });
    this.dialog.getOkButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Tests the adapter's current items; an empty list only shows a toast, and the dialog is
        // dismissed in both cases.
        if (MessageCommentActivity.this.adapter.getMessages().size() > 0) {
          MessageCommentActivity.this.deleteAll();
        } else {
          Toast.makeText(MessageCommentActivity.this, "列表为空", 0)
          



























            .show();
        }
        MessageCommentActivity.this.dialog.dismiss();
      }
    });
    this.dialog.getCancelButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        MessageCommentActivity.this.dialog.dismiss();
      }
    });
    this.rl_finish.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        MessageCommentActivity.this.onBackPressed();
      }
    });
    this.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        // Setting lastId to 0 first makes handleResult replace the list instead of appending to
        // it.
        MessageCommentActivity.this.resetPage();
        MessageCommentActivity.this.loadGlobalAd();
      }
    });
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      // Loads the next page once the list rests on its last item
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState)
      {
        super.onScrollStateChanged(recyclerView, newState);
        try
        {
          // Fires only when scrolling comes to rest (state 0, idle), no request is running, and
          // the last fully visible position is the final one. For example, with 21 items, position
          // 20 gives 20 + 1 == 21.
          if ((MessageCommentActivity.this.layoutManager.findLastCompletelyVisibleItemPosition() + 1 == MessageCommentActivity.this.adapter.getItemCount()) && 
            (newState == 0) && (MessageCommentActivity.this.canLoadMore))
          {
            // Footer state 1103 is set before the request; handleResult overwrites it when the
            // response arrives.
            MessageCommentActivity.this.adapter.setFooterState(1103);
            MessageCommentActivity.this.loadGlobalAd();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy)
      {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }
  
  /**
   * Requests one page after lastId; the callbacks toggle canLoadMore around the request and hand
   * any response to handleResult.
   */
  private void loadGlobalAd()
  {
    this.messageRequest.listMessages("1", lastId + "", localClassName, new ApiCallback<ChatMessageEntity>()
    {
      @Override
      public void onSuccess(ChatMessageEntity result)
      {
        super.onSuccess(result);
        MessageCommentActivity.this.handleResult(result);
      }
      
      @Override
      public void onBefore(Request request)
      {
        super.onBefore(request);
        MessageCommentActivity.this.canLoadMore = false;
        if (MessageCommentActivity.this.firstLoad) {
          MessageCommentActivity.this.loadingView.showLoading();
        }
      }
      
      @Override
      public void onAfter()
      {
        super.onAfter();
        try
        {
          MessageCommentActivity.this.canLoadMore = true;
          // Stops the pull-to-refresh spinner if it is showing.
          if (MessageCommentActivity.this.swiperefreshlayout.isRefreshing()) {
            MessageCommentActivity.this.swiperefreshlayout.setRefreshing(false);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      
      @Override
      public void onError(Request request, Exception e, int statusCode)
      {
        try
        {
          // Before the first success, a failure fills the full-screen view with a retry that
          // repeats the request; later failures only set footer state 1106 and keep the loaded
          // items.
          if (MessageCommentActivity.this.firstLoad)
          {
            MessageCommentActivity.this.loadingView.showFailed(statusCode);
            MessageCommentActivity.this.loadingView.setOnFailedClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                MessageCommentActivity.this.loadGlobalAd();
              }
            });
          }
          else
          {
            MessageCommentActivity.this.adapter.setFooterState(1106);
          }
        }
        catch (Exception e1)
        {
          e1.printStackTrace();
        }
      }
    });
  }
  
  private void resetPage()
  {
    this.lastId = 0;
  }
  
  /**
   * Ret 0 counts as success; any other ret is shown like a failure, with the ret value used as the
   * code.
   */
  private void handleResult(ChatMessageEntity entity)
  {
    switch (entity.getRet())
    {
    case 0: 
      if (this.firstLoad)
      {
        this.loadingView.dismissLoadingView();
        this.firstLoad = false;
      }
      // An empty page sets footer 1105; if lastId is also 0 there is nothing at all, so the empty
      // view shows.
      if (entity.getData().size() == 0)
      {
        this.adapter.setFooterState(1105);
        if (this.lastId == 0) {
          this.loadingView.showEmpty();
        }
      }
      else
      {
        this.rl_clean.setVisibility(0);
        // lastId 0 means a first page or a refresh, so old items are dropped before the new ones
        // are added; otherwise the page goes on the end.
        if (this.lastId == 0)
        {
          this.adapter.clearMessages();
          this.adapter.appendMessages(entity.getData());
          // The id of the last element becomes the cursor for the next request.
          this.lastId = ((ChatMessageEntity.ChatMessageData)entity.getData().get(entity.getData().size() - 1)).getId();
          
          this.adapter.setFooterState(1104);
        }
        else
        {
          this.adapter.appendMessages(entity.getData());
          this.lastId = ((ChatMessageEntity.ChatMessageData)entity.getData().get(entity.getData().size() - 1)).getId();
          
          this.adapter.setFooterState(1104);
        }
      }
      break;
    default: 
      if (this.firstLoad)
      {
        this.loadingView.showFailed(entity.getRet());
        this.loadingView.setOnFailedClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            MessageCommentActivity.this.loadGlobalAd();
          }
        });
      }
      else
      {
        this.adapter.setFooterState(1106);
      }
      break;
    }
  }
  
  /**
   * Sends the adapter's own last id rather than the lastId field. On success it shows the empty
   * view, resets the cursor to 0 and empties the adapter; an error only shows a toast.
   */
  private void deleteAll()
  {
    this.messageRequest.listByOffset("1", this.adapter.getLastId() + "", 
      localClassName, new ApiCallback<ChatMessageEntity>()
      {
        @Override
        public void onBefore(Request request)
        {
          super.onBefore(request);
        }
        
        @Override
        public void onAfter()
        {
          super.onAfter();
        }
        
        @Override
        public void onError(Request request, Exception e, int statusCode)
        {
          Toast.makeText(MessageCommentActivity.this, "删除失败,服务器未响应", 0)
          




            .show();
        }
        
        @Override
        public void onSuccess(ChatMessageEntity result)
        {
          super.onSuccess(result);
          Toast.makeText(MessageCommentActivity.this, "删除成功", 0)
          




            .show();
          MessageCommentActivity.this.loadingView.showEmpty();
          MessageCommentActivity.this.lastId = 0;
          MessageCommentActivity.this.adapter.clearMessages();
        }
      });
  }
  
  /**
   * Passes CaptchaLoader.cancel the same localClassName every request received, removes pending
   * 1103 messages, and drops the request, list, adapter and layout manager.
   */
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    CaptchaLoader.cancel(localClassName);
    this.handler.removeMessages(1103);
    this.messageRequest = null;
    this.messageList = null;
    this.adapter = null;
    this.layoutManager = null;
  }
  
  /**
   * Finishes directly; the rl_finish button also ends up here.
   */
  @Override
  public void onBackPressed()
  {
    finish();
  }
}
