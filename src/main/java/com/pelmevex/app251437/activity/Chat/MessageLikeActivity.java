/*
 * Shows a paged list of messages fetched from the server, with pull-to-refresh, paging on scroll
 * and a clear-all action. On creation it marks the local "like" chat conversation as read, resets
 * the notifier and loads the first page. lastId is the paging cursor, with 0 meaning start over,
 * and canLoadMore blocks scroll-driven requests while one is running. The request callbacks hand
 * off to beginLoading, handleResult, handleError and endLoading. firstLoad decides whether states
 * show in the full-screen loadingView or in the list footer.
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
import com.pelmevex.app251437.activity.Chat.adapter.MessageLikeAdapter;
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

public class MessageLikeActivity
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
  private ApiRequest<ChatMessageEntity> messageRequest;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private MessageLikeAdapter adapter;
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
   * True until a successful response; handleResult sets it back to true when there is nothing to
   * show.
   */
  private boolean firstLoad = true;
  @BindView(R.id.rl_finish)
  RelativeLayout rl_finish;
  @BindView(R.id.rl_clean)
  RelativeLayout rl_clean;
  private ConfirmDialog2 dialog;
  /**
   * Static, so it is shared by all instances; passed to every request and to CaptchaLoader.cancel.
   */
  private static String localClassName;
  /**
   * Paging cursor: 0 asks for the first page, and after a non-empty page it holds that page's last
   * id. For example, a page ending at id 42 makes the next request send "42".
   */
  private int lastId = 0;
  /**
   * False between beginLoading and endLoading, so scrolling cannot start a second request.
   */
  private boolean canLoadMore = true;
  /**
   * Given to the adapter; a message whose what is 1103 or 1104 starts another page request, and
   * other codes are ignored.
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
        MessageLikeActivity.this.loadGlobalAd();
        break;
      }
    }
  };
  
  @Override
  protected void initWindow() {}
  
  @Override
  protected void initAfterCreate(Bundle bundle)
  {
    setContentView(R.layout.activity_message_like);
    ButterKnife.bind(this);
    setSlidrCanBack();
    localClassName = getLocalClassName();
    this.messageList = new ArrayList();
    this.messageRequest = new ApiRequest();
    clearCurrentActivity();
    // The true argument lets the chat SDK create the conversation if absent, so
    // markAllMessagesAsRead always has an object.
    EMConversation conversation = EMClient.getInstance().chatManager().getConversation("like", EMConversation.EMConversationType.Chat, true);
    conversation.markAllMessagesAsRead();
    
    EaseManager.getInstance().getNotifier().reset();
    loadGlobalAd();
  }
  
  /**
   * The dialog is built before initListener, which attaches handlers to its buttons.
   */
  private void clearCurrentActivity()
  {
    this.toolbar.setContentInsetsAbsolute(0, 0);
    // 4 is View.INVISIBLE; the clear button shows only once a non-empty page arrives.
    this.rl_clean.setVisibility(4);
    this.dialog = new ConfirmDialog2(this, R.style.DialogTheme);
    this.adapter = new MessageLikeAdapter(this, this.messageList, this.handler);
    this.layoutManager = new LinearLayoutManager(this);
    this.layoutManager.setSmoothScrollbarEnabled(true);
    this.recyclerView.setNestedScrollingEnabled(false);
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);
    initListener();
  }
  
  /**
   * Call only after dialog and adapter exist, since handlers are attached to both.
   */
  public void initListener()
  {
    this.rl_clean.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        MessageLikeActivity.this.dialog.showDialog("确定清空？", "确定", "取消");
      }
    });
    this.dialog.getOkButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Uses lastId as the emptiness test: 0 means no page has been loaded since the last reset,
        // so only a toast is shown.
        if (MessageLikeActivity.this.lastId != 0) {
          MessageLikeActivity.this.deleteAll();
        } else {
          Toast.makeText(MessageLikeActivity.this, "列表为空", 0)
          


























            .show();
        }
        MessageLikeActivity.this.dialog.dismiss();
      }
    });
    this.dialog.getCancelButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        MessageLikeActivity.this.dialog.dismiss();
      }
    });
    this.rl_finish.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        MessageLikeActivity.this.onBackPressed();
      }
    });
    this.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        // With lastId at 0, handleResult replaces the list instead of appending to it.
        MessageLikeActivity.this.resetPage();
        MessageLikeActivity.this.loadGlobalAd();
      }
    });
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      // Updated on each scroll with the last visible position, which may be only partly on screen;
      // the idle check reads it.
      private int lastVisiblePosition;
      
      // Loads the next page once scrolling stops on the last item
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState)
      {
        try
        {
          // Fires when scrolling stops (state 0, idle) with the final position visible. For
          // example, with 15 items, position 14 gives 14 + 1 == 15; a partly visible last item is
          // enough.
          if ((newState == 0) && (this.lastVisiblePosition + 1 == MessageLikeActivity.this.adapter.getItemCount()))
          {
            if (MessageLikeActivity.this.canLoadMore)
            {
              MessageLikeActivity.this.adapter.setFooterState(1103);
              MessageLikeActivity.this.loadGlobalAd();
            }
          }
          super.onScrollStateChanged(recyclerView, newState);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Any exception in this check closes the activity.
          MessageLikeActivity.this.finish();
        }
      }
      
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy)
      {
        this.lastVisiblePosition = MessageLikeActivity.this.layoutManager.findLastVisibleItemPosition();
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }
  
  /**
   * Requests one page after lastId, passing "0" as the first argument, the same value deleteAll
   * sends.
   */
  private void loadGlobalAd()
  {
    this.messageRequest.listMessages("0", lastId + "", localClassName, new ApiCallback<ChatMessageEntity>()
    {
      @Override
      public void onSuccess(ChatMessageEntity result)
      {
        super.onSuccess(result);
        MessageLikeActivity.this.handleResult(result);
      }
      
      @Override
      public void onBefore(Request request)
      {
        super.onBefore(request);
        MessageLikeActivity.this.beginLoading();
      }
      
      @Override
      public void onAfter()
      {
        super.onAfter();
        MessageLikeActivity.this.endLoading();
      }
      
      @Override
      public void onError(Request request, Exception e, int statusCode)
      {
        MessageLikeActivity.this.handleError(statusCode);
      }
    });
  }
  
  private void resetPage()
  {
    this.lastId = 0;
  }
  
  /**
   * Blocks further scroll loads and shows the full-screen spinner only on the first load.
   */
  private void beginLoading()
  {
    try
    {
      this.canLoadMore = false;
      if (this.firstLoad) {
        this.loadingView.showLoading();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Ret 0 counts as success; any other ret is treated as a failure code.
   */
  private void handleResult(ChatMessageEntity entity)
  {
    try
    {
      switch (entity.getRet())
      {
      case 0: 
        if (this.firstLoad)
        {
          this.loadingView.dismissLoadingView();
          this.firstLoad = false;
        }
        // With no items at all, the empty view shows and firstLoad goes back to true, undoing the
        // reset just above. The next load therefore uses the full-screen views again.
        if ((entity.getData().isEmpty()) && (this.lastId == 0))
        {
          this.loadingView.showEmptyWithText("暂无内容", true);
          this.firstLoad = true;
        }
        // An empty page sets footer 1105, whatever the cursor.
        if (entity.getData().size() == 0)
        {
          this.adapter.setFooterState(1105);
        }
        else
        {
          this.rl_clean.setVisibility(0);
          // lastId 0 means a first page or a refresh, so old items are dropped before the new ones
          // are added.
          if (this.lastId == 0)
          {
            this.adapter.clearItems();
            this.adapter.appendItems(entity.getData());
            // The id of the last element becomes the next cursor.
            this.lastId = ((ChatMessageEntity.ChatMessageData)entity.getData().get(entity.getData().size() - 1)).getId();
            
            this.adapter.setFooterState(1104);
          }
          else
          {
            this.adapter.appendItems(entity.getData());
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
              MessageLikeActivity.this.loadGlobalAd();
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
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Before the first success, a failure fills the full-screen view with a retry; otherwise only
   * footer state 1106 is set and loaded items remain.
   */
  private void handleError(int statusCode)
  {
    try
    {
      if (this.firstLoad)
      {
        this.loadingView.showFailed(statusCode);
        this.loadingView.setOnFailedClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            MessageLikeActivity.this.loadGlobalAd();
          }
        });
      }
      else
      {
        this.adapter.setFooterState(1106);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Lets scrolling load again and stops the refresh spinner if it is showing.
   */
  private void endLoading()
  {
    try
    {
      this.canLoadMore = true;
      if (this.swiperefreshlayout.isRefreshing()) {
        this.swiperefreshlayout.setRefreshing(false);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Sends the current lastId. On success it shows the empty view, resets the cursor and empties
   * the adapter; an error only shows a toast.
   */
  private void deleteAll()
  {
    try
    {
      this.messageRequest.listByOffset("0", this.lastId + "", localClassName, new ApiCallback<ChatMessageEntity>()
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
          Toast.makeText(MessageLikeActivity.this, "删除失败,服务器未响应", 0)
          




            .show();
        }
        
        @Override
        public void onSuccess(ChatMessageEntity result)
        {
          super.onSuccess(result);
          Toast.makeText(MessageLikeActivity.this, "删除成功", 0)
          




            .show();
          MessageLikeActivity.this.loadingView.showEmpty();
          MessageLikeActivity.this.lastId = 0;
          MessageLikeActivity.this.adapter.clearItems();
        }
      });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Passes CaptchaLoader.cancel the same localClassName each request received, removes pending
   * 1103 messages and drops held references.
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
