/*
 * Shows a paged list of one forum's latest threads and mixes in the signed-in user's locally
 * stored posts, read from the database, as placeholder rows. onLazyLoad reads the forum id from
 * the arguments, builds the views, fills the shared MyApplication.getUploadFailedList() from the
 * database and then asks ThreadApi for page 1. Each response is handed to ForumListAdapter: on
 * page 1 the adapter is cleared, then gets topped threads, stored posts (once) and the page's
 * threads. Events from the app bus (filter, sort, type option, count, publish success, retry)
 * reset the paging state and reload, or update single rows. initData must register the fragment on
 * the bus before events arrive, and onDestroy unregisters it.
 */
package com.pelmevex.app251437.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.ForumListAdapter;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.entity.forum.ForumListActivityEntity;
import com.pelmevex.app251437.entity.forum.Forum_PublishEntity;
import com.pelmevex.app251437.forum.ForumCount;
import com.pelmevex.app251437.forum.ForumFilter;
import com.pelmevex.app251437.forum.ForumOption;
import com.pelmevex.app251437.forum.ForumPosition;
import com.pelmevex.app251437.forum.ForumSortIndex;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.UploadPublishForumSuccessEvent;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumListLatestPublishFragment extends BaseFragment3 {

    /**
     * Filled by the generated binding class, which looks the view up by this id and throws if the
     * layout lacks it.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initContentViews, so any call to loadLatestThreads must come after that.
     */
    private ThreadApi<ForumListActivityEntity> forumListRequest;
    private ForumListAdapter threadAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until a confirmed filter event sets it from the event's subtitle.
     */
    private String filterTitle;

    private String forumId = null;
    /**
     * Read from the arguments; while true, the newest stored post gets state 1 instead of 2. A
     * swipe refresh clears it.
     */
    private boolean enterAfterPublish = false;

    /**
     * One-based page sent with each request; every reload path resets it to 1, and reaching the
     * list end adds 1.
     */
    private int pageNo = 1;
    private int sortType = 1;
    private int filterImage = 0;
    private int filterSort = 0;
    /**
     * Count returned by addToppedData on page 1, used by the publish-success handler to turn a
     * shared-list position into an adapter position.
     */
    private int topCount = 0;
    /**
     * Set when a retry arrives and cleared on publish success; while set, every stored post built
     * by loadUploadFailedItems gets state 2.
     */
    private boolean publishRetrying = false;

    /**
     * Starts at -1 and is replaced by the index carried by a ForumOption event.
     */
    private int threadType = -1;
    /**
     * Handed to the adapter at construction; the adapter fills and clears it afterwards.
     */
    private List<ForumListActivityEntity.DataEntity.ThreadEntity> threadList = new ArrayList<>();
    private List<ForumListActivityEntity.DataEntity.ForumEntity> forumList = new ArrayList<>();

    // what == 1 reloads the current page
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler is given to the adapter and also runs the delayed retry work, so its
            // messages are handled on the thread that created the fragment.
            switch (msg.what) {
                case 1:
                    // Uses the current field values, so a reload repeats whatever page pageNo last
                    // reached.
                    loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forumlist_latest_publish;
    }

    /**
     * Arguments must be present; the order matters because the stored posts must be in the shared
     * list before the page-1 response adds them to the adapter.
     */
    @Override
    public void onLazyLoad() {

        Bundle bundle = getArguments();
        forumId = bundle.getString("fid");
        enterAfterPublish = bundle.getBoolean("enter_after_publish_forum", false);

        ButterKnife.bind(getActivity());
        initContentViews();

        loadingView.showLoading(false);
        loadUploadFailedItems();
        loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
        DebugLog.logDebugMessage("fragment初始化了");
    }

    /**
     * Registers this fragment so its onEvent methods receive bus events; onDestroy undoes this.
     */
    @Override
    public void initData() {
        MyApplication.getBus().register(this);
    }

    /**
     * Sets up pull-to-refresh, the list and its adapter; creates the request object that
     * loadLatestThreads needs.
     */
    private void initContentViews() {
        Log.e("LUYS","initViews");
        forumListRequest = new ThreadApi<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A pull resets paging and publish markers, rebuilds the stored posts and reloads page 1.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                if(hasPublishedTid){
                    publishedTid = -1;
                    hasPublishedTid = false;
                }
                enterAfterPublish = false;
                // Clearing this flag lets the page-1 response clear the adapter and add the stored
                // posts again.
                uploadItemsAdded = false;
                loadUploadFailedItems();
                loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
            }
        });

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Reports scrolling to the bus and loads the next page when scrolling stops at the last
        // item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Kept in a field because onScrollStateChanged has no position of its own to
                // compare with.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                super.onScrolled(recyclerView, dx, dy);

                ForumPosition forumPosition = new ForumPosition();

                // Only vertical movement marks the posted position with state 0; a purely
                // horizontal scroll posts it unchanged.
                if (dy != 0){
                    forumPosition.setScrollState(0);
                }
                MyApplication.getBus().post(forumPosition);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // With 25 adapter items, a last visible index of 24 gives 24 + 1 == 25, so the
                // footer is set and page pageNo + 1 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == threadAdapter
                        .getItemCount()) {
                    threadAdapter.setFooterState(1);

                    pageNo++;
                    loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }

                // Every stop posts state 1, whether or not a new page was requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumPosition forumPosition = new ForumPosition();
                    forumPosition.setScrollState(1);
                    MyApplication.getBus().post(forumPosition);

                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter shares threadList and uiHandler with this fragment.
        threadAdapter = new ForumListAdapter(getActivity(), threadList,
                uiHandler, 1);
        recyclerView.setAdapter(threadAdapter);


        // Removes the row at the given position from the shared stored-post list; an out-of-range
        // position throws, and the exception is only printed.
        threadAdapter.setOnUploadItemDeleteListener(new ForumListAdapter.OnUploadItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                try {
                    if(MyApplication.getUploadFailedList() != null
                            && MyApplication.getUploadFailedList().size() != 0){
                        MyApplication.getUploadFailedList().remove(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The request sends the pageNo field; the page parameter only decides whether a failure or
     * response is handled as page 1.
     */
    private void loadLatestThreads(final int page, final int threadType, final String forumId,
                                   final int sortType, final int filterImage, final int filterSort,
                                  final  String filterTitle){

        Log.e("LUYS","获取最新帖子-------");
        forumListRequest.loadFilteredThreads(pageNo, threadType, forumId, 0,
                sortType, filterImage, filterSort, filterTitle, new ApiCallback<ForumListActivityEntity>() {

                    @Override
                    public void onSuccess(ForumListActivityEntity o) {
                        handleResponse((ForumListActivityEntity)o);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int i) {
                        super.onError(request, e, i);

                        try{
                            if (page == 1) {
                                loadingView.showFailed(false, i);

                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadingView.showLoading(false);
                                        loadLatestThreads(pageNo, ForumListLatestPublishFragment.this.threadType, forumId, sortType, filterImage, filterSort, filterTitle);
                                    }
                                });
                            } else {
                                threadAdapter.setFooterState(3);
                            }
                        } catch (Exception ee)
                        {
                            ee.printStackTrace();
                        }
                    }

                   // Posts filter data to the bus, then updates the adapter; any exception thrown
                   // inside is caught and reported by posting empty sort data.
                   public void handleResponse(ForumListActivityEntity forumListEntity) {
                        super.onSuccess(forumListEntity);
                        loadingView.dismissLoadingView();
                        try {
                            // A ret of 0 means the page loaded; any other value goes to the error
                            // branch below.
                            if (forumListEntity.getRet() == 0) {

                                // Sort data is posted only when no reply-count filter is active,
                                // that is while filterSort is 0.
                                if (filterSort == 0){
                                    ForumFilter forumEvent = new ForumFilter();
                                    forumEvent.setTitle("fliter_image");
                                    forumEvent.setSortData(forumListEntity.getData().getSort());
                                    MyApplication.getBus().post(forumEvent);
                                }

                                // Posted on every successful response, carrying the returned type
                                // and is_sort values.
                                ForumFilter forumEvent = new ForumFilter();
                                forumEvent.setTitle("is_sort");
                                forumEvent.setSelectedIndex(forumListEntity.getData().getType());
                                forumEvent.setViewCount(forumListEntity.getData().getIs_sort());
                                MyApplication.getBus().post(forumEvent);


                                if (page == 1) {

                                    // If stored posts are already in the adapter, clearing is
                                    // skipped so they are not lost.
                                    if(!uploadItemsAdded){
                                        threadAdapter.clearData();
                                    }

                                    topCount = threadAdapter
                                            .addToppedData(forumListEntity.getData().getTopped(),
                                                    forumListEntity.getData().getTop_limit());

                                    // Stored posts are added at most once per reload, and only
                                    // when the shared list has entries; the flag then stays true
                                    // until a reload path clears it.
                                    if((uploadItemsAdded) || MyApplication.getUploadFailedList() == null
                                            || MyApplication.getUploadFailedList().size() == 0){
                                        DebugLog.logWarning("onResponse_success", "add failItem fail; isAddUploadItemToAdapter: " + uploadItemsAdded);
                                    }else{
                                        DebugLog.logWarning("onResponse_success", "add failItem success");
                                        threadAdapter.addUploadFailedItems(MyApplication.getUploadFailedList());
                                        uploadItemsAdded = true;
                                    }

                                }

                                // A null thread list counts as zero threads.
                                List<ForumListActivityEntity.DataEntity.ThreadEntity> dataArr = forumListEntity.getData().getThread();
                                if(dataArr == null){
                                    dataArr = new ArrayList<ForumListActivityEntity.DataEntity.ThreadEntity>();
                                }
                                int dataNums = 0;
                                try {
                                    dataNums =  dataArr.size();
                                } catch (Exception e) {
                                    dataNums = 0;
                                    e.printStackTrace();
                                }
                                threadAdapter
                                        .addData(forumListEntity.getData().getThread());

                                // A page of fewer than 20 threads sets footer state 2; for example
                                // 12 threads give 2 and 20 give 1, which lets the scroll listener
                                // ask for the next page.
                                if (dataNums >= 0 && dataNums < 20 ) {
                                    threadAdapter.setFooterState(2);
                                } else {
                                    threadAdapter.setFooterState(1);
                                }

                            } else {
                                // A nonzero ret clears the sort data, shows the server's text and
                                // sets footer state 3.
                                ForumFilter forumEvent = new ForumFilter();
                                forumEvent.setTitle("fliter_image");
                                forumEvent.setSortData(null);
                                MyApplication.getBus().post(forumEvent);

                                Toast.makeText(getActivity(),
                                        forumListEntity.getText(), Toast.LENGTH_LONG).show();
                                threadAdapter.setFooterState(3);

                                // Only the first page swaps the list for the failure view, with a
                                // retry that reloads using the current fields.
                                if (page == 1) {
                                    loadingView.showFailed(forumListEntity.getRet());
                                    loadingView
                                            .setOnFailedClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    loadingView.showLoading(false);
                                                    loadLatestThreads(pageNo, ForumListLatestPublishFragment.this.threadType, forumId, sortType, filterImage, filterSort, filterTitle);
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the data also clears the sort data, so
                            // listeners are not left with stale filters.
                            e.printStackTrace();

                            ForumFilter forumEvent = new ForumFilter();
                            forumEvent.setTitle("fliter_image");
                            forumEvent.setSortData(null);
                            MyApplication.getBus().post(forumEvent);
                        }
                    }
                });
    }

    /**
     * Acts only on a confirm with selected index 1: stores the reply count and subtitle as
     * filters, then reloads from page 1 with fresh stored posts.
     */
    public void onEvent(ForumFilter forumFilter) {

        if ("fliter_confirm".equals(forumFilter.getTitle()) && forumFilter.getSelectedIndex() == 1) {
            filterSort = forumFilter.getReplyCount();
            filterTitle = forumFilter.getSubtitle();
            pageNo = 1;
            if(hasPublishedTid) {
                publishedTid = -1;
                hasPublishedTid = false;
            }
            uploadItemsAdded = false;
            loadUploadFailedItems();
            loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
        }
    }

    /**
     * Only scrolls; no request is made. From below item 20 it first jumps to 20 so the smooth
     * scroll covers at most 20 rows.
     */
    @Override
    public void scrollToTopAndRefresh() {

        if (recyclerView != null){
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * True once the stored posts have been handed to the adapter; every reload path sets it back
     * to false before loading page 1.
     */
    private boolean uploadItemsAdded = false;
    /**
     * Every reload path clears this pair back to false and -1.
     */
    private boolean hasPublishedTid = false;
    private int publishedTid = -1;
    //读取发帖记录
    private void loadUploadFailedItems(){
        // Does nothing for a signed-out user; otherwise the shared list is emptied first, so
        // repeated calls do not add rows twice.
        if(UserManager.getInstance().isLoggedIn()) {
            MyApplication.getUploadFailedList().clear();

            List<Forum_PublishEntity> uploadFailItemList = null;
            int uidD = UserManager.getInstance().getUid2();
            String uid = "" + uidD;
            // Selects the stored posts for this forum id and the current uid, newest id first.
            uploadFailItemList = new Select()
                    .from(Forum_PublishEntity.class)
                    .where(" fid =  ? and uid = ? ",
                            forumId, "" + uid)
                    .orderBy(" id desc ").execute();

            if (uploadFailItemList == null || uploadFailItemList.size() == 0) {
                DebugLog.logWarning("getUploadFailItemList", " uploadFailItemList is null");
            } else {
                DebugLog.logWarning("getUploadFailItemList", "uploadFailItemList not null; uploadFailItemList size: " + uploadFailItemList.size());
                MyApplication.getUploadFailedList().clear();
                for (int i = 0; i < uploadFailItemList.size(); i++) {
                    Forum_PublishEntity failItem = uploadFailItemList.get(i);
                    List<Forum_PublishEntity.ForumImagePathEntity> imagePathList = failItem.imagePaths();

                    ForumListActivityEntity.DataEntity.ThreadEntity failThreadItem = new ForumListActivityEntity.DataEntity.ThreadEntity();
                    failThreadItem.setUploadItemDBId(failItem.getId());
                    // Only the newest row (i == 0) can get state 1, and only when entering right
                    // after publishing and not retrying; every other row gets 2.
                    if (publishRetrying || (!enterAfterPublish) || i != 0){
                        failThreadItem.setState(2);
                    } else {
                        failThreadItem.setState(1);
                    }
                    failThreadItem.setTid(0);
                    // forumId must be a number here; Integer.valueOf throws on anything else.
                    failThreadItem.setFid(Integer.valueOf(forumId));
                    String forumTitle = "" + failItem.getForumTitle();
                    // A blank title falls back to the post content.
                    if (StringUtils.isEmpty(forumTitle.trim())) {
                        forumTitle = "" + failItem.getForumContent();
                    }

                    // strip emoticon codes such as [s:12]
                    String forumTemp = forumTitle;
                    // For example "ok[s:12]go" becomes "okgo"; each found code is removed from the
                    // string.
                    Pattern p = Pattern.compile("\\[s:[0-9]+\\]");
                    Matcher m = p.matcher(forumTemp);
                    while (m.find()) {
                        forumTemp = forumTemp.replace(m.group(), "");
                    }
                    forumTitle = forumTemp;
                    forumTitle = forumTitle.trim();
                    String forumTitleTemp = forumTitle;
                    String forumTitleTemp2 = forumTitle;
                    // An empty title or one under 6 characters becomes "来自<username>的帖子" ("post
                    // from <username>"); one over 25 characters is cut to its first 25; for
                    // example a 4-character title gives the placeholder.
                    if (StringUtils.isEmpty(forumTitle)) {
                        forumTitleTemp = "来自" + UserManager.getInstance().getUsername2() + "的帖子";
                        forumTitleTemp2 = forumTitleTemp;
                    } else if (forumTitle.length() > 25) {
                        forumTitleTemp2 = forumTitle.substring(0, 25);
                    } else if (forumTitle.length() < 6) {
                        forumTitleTemp = "来自" + UserManager.getInstance().getUsername2() + "的帖子";
                        forumTitleTemp2 = forumTitleTemp;
                    }
                    failThreadItem.setSubject(forumTitleTemp2);
                    failThreadItem.setAuthorid(UserManager.getInstance().getUid2());
                    failThreadItem.setAuthor("" + UserManager.getInstance().getUsername2());
                    // Fixed display values for a row that has no server data: "刚刚" means "just
                    // now" and "0阅读" means "0 reads".
                    failThreadItem.setPostdate("刚刚");
                    failThreadItem.setHits(0);
                    failThreadItem.setReplies("0阅读");
                    failThreadItem.setIcon("");
                    failThreadItem.setFname("");
                    failThreadItem.setThreadtype(0);
                    failThreadItem.setLastdate("");
                    failThreadItem.setAttnum("0");

                    List<ForumListActivityEntity.DataEntity.ThreadEntity.ImgsEntity> imgListEntity = new ArrayList<>();
                    List<Forum_PublishEntity.ForumImagePathEntity> imagePathList2 = new ArrayList<>();
                    // Paths ending in .mp4 are dropped, so only images count as attachments.
                    if (imagePathList != null && imagePathList.size() > 0) {
                        for (int i2 = 0; i2 < imagePathList.size(); i2++) {
                            Forum_PublishEntity.ForumImagePathEntity imagePathItem = imagePathList.get(i2);
                            String imagePath = imagePathItem.getLocalImagePath();
                            if (!imagePath.endsWith(".mp4")) {
                                imagePathList2.add(imagePathItem);
                            }
                        }
                    }

                    // attnum counts all kept images but at most 3 become thumbnails; 5 images give
                    // attnum "5" and 3 thumbnails.
                    if (imagePathList2.size() > 0) {
                        int imagePathSize = imagePathList2.size();
                        failThreadItem.setAttnum("" + imagePathSize);
                        DebugLog.logWarning("getUploadFailItemList", "imagePathSize: " + imagePathSize);
                        for (int i2 = 0; i2 < (imagePathSize > 3 ? 3 : imagePathSize); i2++) {
                            ForumListActivityEntity.DataEntity.ThreadEntity.ImgsEntity imgsEntity = new ForumListActivityEntity.DataEntity.ThreadEntity.ImgsEntity();
                            imgsEntity.setAttachurl(imagePathList2.get(i2).getLocalImagePath());
                            imgListEntity.add(imgsEntity);
                        }
                    }
                    failThreadItem.setImgs(imgListEntity);

                    MyApplication.getUploadFailedList().add(failThreadItem);
                }
            }
        }
    }

    /**
     * The event's type is the row's position in the shared list and its name is the new thread id
     * as text; posting ForumCount(1) reaches this fragment's own handler, which redraws the list.
     */
    public void onEvent(final UploadPublishForumSuccessEvent uploadPublishForumSuccessEvent) {
        DebugLog.logWarning("UploadPublishForumSuccessEvent", "publish forum success");
        final int position = uploadPublishForumSuccessEvent.getType();
        MyApplication.getBus().post(new ForumCount(1));
        try {
            publishRetrying = false;

            // When the rows are already shown, both the shared entry and the adapter item at
            // position minus topCount get state 0 and the new tid.
            if(uploadItemsAdded){
                ForumListActivityEntity.DataEntity.ThreadEntity failItem = MyApplication.getUploadFailedList().get(position);
                publishedTid = Integer.valueOf(uploadPublishForumSuccessEvent.getName());
                failItem.setState(0);
                failItem.setTid(publishedTid);
                threadAdapter.getThreadItem(position - topCount).setState(0);
                threadAdapter.getThreadItem(position - topCount).setTid(publishedTid);
                threadAdapter.notifyItemChanged(position);
            }else{
                MyApplication.getUploadFailedList().get(position).setState(0);
                MyApplication.getUploadFailedList().get(position).setTid(Integer.valueOf(uploadPublishForumSuccessEvent.getName()));
                if(threadAdapter != null){
                    threadAdapter.addUploadFailedItems(MyApplication.getUploadFailedList());
                }
                uploadItemsAdded = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sort index 1 triggers a reload from page 1; other indexes are ignored.
     */
    public void onEvent(ForumSortIndex forumSortIndex) {

        if (forumSortIndex.getSortIndex() == 1) {
            pageNo = 1;
            if (hasPublishedTid) {
                publishedTid = -1;
                hasPublishedTid = false;
            }
            uploadItemsAdded = false;
            loadUploadFailedItems();
            loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
        }
    }

    /**
     * A count of 1 only redraws the current rows; any other count reloads from page 1 with fresh
     * stored posts.
     */
    public void onEvent(ForumCount forumCount) {

        if(forumCount.getCount() == 1){
            if(threadAdapter != null){
                threadAdapter.notifyDataSetChanged();
            }
        }else{
            pageNo = 1;
            if (hasPublishedTid) {
                publishedTid = -1;
                hasPublishedTid = false;
            }
            uploadItemsAdded = false;
            loadUploadFailedItems();
            loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
        }
    }

    /**
     * Stores the option's index as the thread type and reloads from page 1.
     */
    public void onEvent(ForumOption forumHead) {
        pageNo = 1;
        threadType = forumHead.getIndex();
        if (hasPublishedTid) {
            publishedTid = -1;
            hasPublishedTid = false;
        }
        uploadItemsAdded = false;
        loadUploadFailedItems();
        loadLatestThreads(pageNo, threadType, forumId, sortType, filterImage, filterSort, filterTitle);
    }

    /**
     * Half a second later, marks the stored post at the holder's code as state 2 and sets
     * publishRetrying, so later rebuilds also use state 2; any exception is discarded.
     */
    public void onEvent(final CodeHolder holder) {

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    int position = holder.getCode();

                    publishRetrying = true;
                    MyApplication.getUploadFailedList().get(position).setState(2);

                    if(threadAdapter != null){

                        // If the rows are shown, the adapter item at the same, unshifted position
                        // is changed and the list redrawn; otherwise the stored posts are added
                        // now.
                        if(uploadItemsAdded){
                            threadAdapter.getThreadItem(position).setState(2);
                            threadAdapter.notifyDataSetChanged();
                        }else{
                            threadAdapter.addUploadFailedItems(MyApplication.getUploadFailedList());
                        }
                    }else{
                        Log.e("LUYS","adapter == null");
                    }

                } catch (Exception e) {
                }
            }
        }, 500);
    }

    /**
     * Pairs with the registration in initData, so the bus no longer delivers events to this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MyApplication.getBus().unregister(this);
    }
}
