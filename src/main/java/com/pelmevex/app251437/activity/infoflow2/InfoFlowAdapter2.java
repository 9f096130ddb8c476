/*
 * Shows a two-tab information feed as a stack of vlayout sub-adapters inside one DelegateAdapter,
 * with one extra footer row after all of them. bindData turns server module items into
 * sub-adapters through addModuleItem and parseEntity, filling a head list shared by both tabs and
 * a separate feed list per tab. It then rebuilds the combined cells list from the head list and
 * the feed list of the tab on screen. switchTab swaps which feed list follows the head and saves
 * the scroll position of the tab being left. Each tab keeps its own ViewState of page, cursor,
 * scroll position and footer state, and most paging and footer methods act on the state chosen by
 * currentTab, so currentTab must be set before they are called.
 */
package com.pelmevex.app251437.activity.infoflow2;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow.WeatherCardAdapter;
import com.pelmevex.app251437.activity.infoflow.LoadingStateAdapter;
import com.pelmevex.app251437.activity.infoflow.EmptyLoginAdapter;
import com.pelmevex.app251437.activity.infoflow.TabHeaderAdapter;
import com.pelmevex.app251437.activity.infoflow.InfoFlowBannerAdapter;
import com.pelmevex.app251437.activity.infoflow.InfoFlowCardAdapter2;
import com.pelmevex.app251437.activity.infoflow.InfoFlowDividerAdapter;
import com.pelmevex.app251437.activity.infoflow.InfoFlowFriendRecommendAdapter;
import com.pelmevex.app251437.activity.infoflow.ParticipateEmptyAdapter;
import com.pelmevex.app251437.activity.infoflow.GoodsPictureSlipAdapter;
import com.pelmevex.app251437.activity.infoflow.IconEntranceAdapter;
import com.pelmevex.app251437.activity.infoflow.MasterPictureSlipAdapter;
import com.pelmevex.app251437.activity.infoflow.NoImageAdapter;
import com.pelmevex.app251437.activity.infoflow.OneImageAdapter;
import com.pelmevex.app251437.activity.infoflow.PaiAdapter;
import com.pelmevex.app251437.activity.infoflow.PaiHotAdapter;
import com.pelmevex.app251437.activity.infoflow.PictureMixAdapter;
import com.pelmevex.app251437.activity.infoflow.PictureSlipAdapter2;
import com.pelmevex.app251437.activity.infoflow.RollNoticeAdapter;
import com.pelmevex.app251437.activity.infoflow.SectionRecommendAdapter2;
import com.pelmevex.app251437.activity.infoflow.SpecialFootAdapter;
import com.pelmevex.app251437.activity.infoflow.SpecialHeadAdapter;
import com.pelmevex.app251437.activity.infoflow.PictureTasksAdapter;
import com.pelmevex.app251437.activity.infoflow.ThreeImageAdapter;
import com.pelmevex.app251437.activity.infoflow.TopicRecommendAdapter;
import com.pelmevex.app251437.activity.infoflow.TxtEntranceAdapter;
import com.pelmevex.app251437.activity.infoflow.ViewPagerAdAdapter;
import com.pelmevex.app251437.activity.infoflow.ViewPagerPaiAdapter;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowMasterEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTasksEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app251437.entity.pai.ViewState;
import com.pelmevex.app251437.fragment.adapter.HomeMainAdapter;
import com.pelmevex.app251437.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the extra footer row is handled here. Every other row belongs to one of the sub-adapters
 * held in cells, in list order.
 */
public class InfoFlowAdapter2 extends DelegateAdapter {
    private Context context;
    /**
     * The combined list last passed on for display: headCells followed by the feed list of one
     * tab. It is cleared and refilled in place by bindData and switchTab, and getCells returns
     * this same list object.
     */
    private List<DelegateAdapter.Adapter> cells = new ArrayList<>();
    /**
     * 1 selects the first tab. Every branch in this class treats any other value as the second
     * tab.
     */
    private int currentTab = 1;
    /**
     * Sub-adapters built from the head section, with a TabHeaderAdapter always added last. Its
     * size is therefore the index of the first feed sub-adapter in cells.
     */
    private List<DelegateAdapter.Adapter> headCells = new ArrayList<>();
    /**
     * Feed sub-adapters of the first tab. bindData appends to this list rather than replacing it,
     * so pages accumulate until clearFeed or clearCells empties it.
     */
    private List<DelegateAdapter.Adapter> feedCells = new ArrayList<>();
    /**
     * Feed sub-adapters of the second tab. When no user is logged in, this list holds only an
     * EmptyLoginAdapter.
     */
    private List<DelegateAdapter.Adapter> secondFeedCells = new ArrayList<>();
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Page, cursor, saved scroll position and footer state for tab 1. secondTabState holds the
     * same values for the other tab.
     */
    private ViewState firstTabState = new ViewState();
    private ViewState secondTabState = new ViewState();
    /**
     * Called when the retry text in the footer is tapped. A tap does nothing while this is null.
     */
    private HomeMainAdapter.FooterClickListener loadMoreListener;
    private InfoFlowWeatherEntity weatherEntity;
    private FragmentManager fragment;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Ensures a ParticipateEmptyAdapter is inserted only before the first friend-recommend module.
     * The flag persists across bindData calls until clearCells resets it.
     */
    private boolean headerAdded;
    /**
     * The most recently built weather card. Each weather module (type 207) overwrites this
     * reference.
     */
    private WeatherCardAdapter weatherCell;

    /**
     * The layout manager and position-cache flag go to DelegateAdapter. viewPool is shared with
     * the nested horizontal adapters, and addModuleItem sets a cap in it for each nested view
     * type.
     */
    public InfoFlowAdapter2(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager, boolean enablePositionCache) {
        super(layoutManager, enablePositionCache);
        this.context = context;
        this.viewPool = viewPool;
    }

    // the last position is always the footer
    @Override
    public int getItemViewType(int position) {
        // getItemCount already includes the extra row, so count minus one is the footer's index.
        // For example, 12 sub-adapter rows give a count of 13, and position 12 returns 9999. A
        // sub-adapter must never report 9999 as its own view type, or its rows would be built as
        // footers.
        if (position == getItemCount() - 1) {
            return 9999;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the footer type is inflated here. Every other type goes to DelegateAdapter, which
        // routes it to the sub-adapter that registered that type.
        if (viewType == 9999) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer shows the state of whichever tab is on screen, so the same footer row
            // changes content after switchTab.
            ViewState currentState = currentTab == 1 ? firstTabState : secondTabState;
            int footState = currentState.getFootState();
            // Each listed state makes at most one of the four footer views visible, and 1107 hides
            // all of them. A value not listed changes nothing, so a recycled holder keeps the
            // visibility from its previous bind.
            switch (footState) {
                case 1103:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 1104:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                    break;
                case 1105:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 1106:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 1107:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
            }
            // A new listener is set on every bind. It reads loadMoreListener only at click time,
            // so a listener assigned after binding still takes effect.
            footerViewHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onFooterClick();
                    }
                }
            });

        } else {
            // Positions other than the footer are passed to DelegateAdapter, which maps them to
            // the owning sub-adapter and its local position.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One row more than all sub-adapters together, for the footer. With no sub-adapters the
        // count is 1, and position 0 is the footer.
        return super.getItemCount() + 1;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Makes tab the current tab and rebuilds cells as the head list plus that tab's feed. position
     * and positionOffset describe the tab being left, so they are stored in the other tab's state,
     * and only when position lies past the head. With 4 head entries, position 10 is saved but
     * position 2 is not. Returns true only when the target feed was empty and a
     * LoadingStateAdapter was inserted, which signals that the feed still needs its first load.
     */
    public boolean switchTab(int tab, final int position, int positionOffset) {
        currentTab = tab;
        if (currentTab == 1) {
            if (position >= headCells.size()) {
                secondTabState.setPosition(position);
                secondTabState.setOffset(positionOffset);
            }
            // The placeholder goes into the tab's own list. setFeedFooterListener later looks for
            // it at index 0.
            if (feedCells != null && feedCells.size() == 0) {
                cells.clear();
                feedCells.add(new LoadingStateAdapter(context));
                cells.addAll(headCells);
                cells.addAll(feedCells);
                b(cells);
                notifyItemRangeRemoved(headCells.size(), secondFeedCells.size());
                return true;
            } else {
                cells.clear();
                cells.addAll(headCells);
                cells.addAll(feedCells);
                b(cells);
                notifyItemRangeChanged(headCells.size(), feedCells.size());
                return false;
            }
        } else {
            if (position >= headCells.size()) {
                firstTabState.setPosition(position);
                firstTabState.setOffset(positionOffset);
            }
            // The login check is repeated on every switch, so logging in or out between switches
            // changes what the second tab shows.
            if (UserManager.getInstance().isLoggedIn()) {
                if (secondFeedCells != null && secondFeedCells.size() == 0) {
                    cells.clear();
                    secondFeedCells.add(new LoadingStateAdapter(context));
                    cells.addAll(headCells);
                    cells.addAll(secondFeedCells);
                    b(cells);
                    notifyItemRangeRemoved(headCells.size(), feedCells.size());
                    return true;
                } else {
                    cells.clear();
                    cells.addAll(headCells);
                    cells.addAll(secondFeedCells);
                    b(cells);
                    notifyItemRangeChanged(headCells.size(), secondFeedCells.size());
                    return false;
                }
            } else {
                // Logged out: any earlier second-tab feed is discarded and replaced by the login
                // prompt. setFootState then hides the footer, writing to the second tab's state
                // because currentTab has already been updated.
                cells.clear();
                secondFeedCells.clear();
                secondFeedCells.add(new EmptyLoginAdapter(context));
                setFootState(1107);
                cells.addAll(headCells);
                cells.addAll(secondFeedCells);
                b(cells);
                notifyItemRangeRemoved(headCells.size(), feedCells.size());
                return false;
            }
        }
    }

    /**
     * Acts only when the current tab's feed starts with a LoadingStateAdapter. It passes the
     * reason code and retry listener to that placeholder and hides the footer with 1107. If the
     * feed has real content at index 0, nothing happens.
     */
    public void setFeedFooterListener(int reasonCode, View.OnClickListener listener) {
        if (currentTab == 1) {
            if (feedCells.size() > 0 && feedCells.get(0) instanceof LoadingStateAdapter) {
                ((LoadingStateAdapter) feedCells.get(0)).setLoadFailed(reasonCode, listener);
                setFootState(1107);
            }

        } else {
            if (secondFeedCells.size() > 0 && secondFeedCells.get(0) instanceof LoadingStateAdapter) {
                ((LoadingStateAdapter) secondFeedCells.get(0)).setLoadFailed(reasonCode, listener);
                setFootState(1107);
            }

        }
    }

    public int getPage() {
        // Reads from the state of the tab currently on screen, not from a tab parameter. getCursor
        // works the same way.
        return currentTab == 1 ? firstTabState.getPage() : secondTabState.getPage();
    }

    public int getCursor() {
        return currentTab == 1 ? firstTabState.getCursor() : secondTabState.getCursor();
    }

    /**
     * Unlike the other paging methods, this takes the tab explicitly. It can therefore store a
     * cursor for a tab that is not on screen.
     */
    public void setCursor(int cursor, int tab) {
        if (tab == 1) {
            firstTabState.setCursor(cursor);
        } else {
            secondTabState.setCursor(cursor);
        }
    }

    /**
     * Advances only the current tab's page, for example from 1 to 2. The other tab's page is left
     * unchanged.
     */
    public void incrementPage() {
        if (currentTab == 1) {
            firstTabState.setPage(firstTabState.getPage() + 1);
        } else {
            secondTabState.setPage(secondTabState.getPage() + 1);
        }
    }

    /**
     * True only when the current tab's footer state is 1104, the state in which onBindViewHolder
     * shows loadMoreText.
     */
    public boolean isLoadingMore() {
        ViewState currentState = currentTab == 1 ? firstTabState : secondTabState;
        return currentState.getFootState() == 1104;
    }

    /**
     * Empties every cell list and sets both tabs back to page 1, cursor 0, position 0 and offset
     * 0. Footer states and currentTab are left as they were.
     */
    public void reset() {
        clearCells();
        firstTabState.setPage(1);
        firstTabState.setCursor(0);
        firstTabState.setPosition(0);
        firstTabState.setOffset(0);

        secondTabState.setPage(1);
        secondTabState.setCursor(0);
        secondTabState.setPosition(0);
        secondTabState.setOffset(0);
    }

    public void setTabListener(TabLayout.OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Before returning the current tab's state, this checks the other tab's saved position against
     * the head size. For example, with 4 head entries, the current tab is 1 and the second tab's
     * position is 3: 3 - 4 = -1, which is at most 0, so the first tab's position becomes 3 (the
     * tab header row) with offset 0. If the second tab's position were 9, the first tab's state
     * would be returned unchanged.
     */
    public ViewState getCurrentViewState() {
        if (currentTab == 1) {
            if (secondTabState.getPosition() - headCells.size() <= 0) {
                firstTabState.setPosition(headCells.size() - 1);
                firstTabState.setOffset(0);
            }
            return firstTabState;
        } else {
            if (firstTabState.getPosition() - headCells.size() <= 0) {
                secondTabState.setPosition(headCells.size() - 1);
                secondTabState.setOffset(0);
            }
            return secondTabState;
        }
    }

    /**
     * The number of head sub-adapters, including dividers and the closing tab header. This equals
     * the index of the first feed sub-adapter in cells.
     */
    public int getHeadCount() {
        return headCells.size();
    }

    /**
     * Stores the state for the current tab only. It then notifies the last entry of cells so the
     * rows at the end of the list redraw. With an empty cells list nothing is notified.
     */
    public void setFootState(int state) {
        if (currentTab == 1) {
            firstTabState.setFootState(state);
        } else {
            secondTabState.setFootState(state);
        }
        if (cells.size() > 0) {
            cells.get(cells.size() - 1).notifyDataSetChanged();
        }
    }

    /**
     * The head is rebuilt only when the response has a non-empty head section; otherwise the
     * previous head is kept. Feed items are appended to the named tab's list, so successive pages
     * accumulate. The display is rebuilt only when tab is the tab on screen; otherwise the data
     * waits in its list until switchTab shows it.
     */
    public void bindData(ModuleDataEntity.DataEntity dataEntity, int tab) {
        List<ModuleItemEntity> topItems = dataEntity.getTop();
        List<ModuleItemEntity> headItems = dataEntity.getHead();
        List<ModuleItemEntity> feedItems = dataEntity.getFeed();
        if (topItems != null && topItems.size() > 0) {
            ModuleItemEntity topEntity = topItems.get(0);
        }
        if (headItems != null && headItems.size() > 0) {
            headCells.clear();
            for (int i = 0; i < headItems.size(); i++) {
                addModuleItem(headCells, headItems.get(i));
            }
            headCells.add(new TabHeaderAdapter(context, tabListener));
            // Both tabs' saved positions point at the tab header row, the last head index. For
            // example, 3 head modules that each add one divider give 7 entries, so the position is
            // 6.
            firstTabState.setPosition(headCells.size() - 1);
            secondTabState.setPosition(headCells.size() - 1);
        }
        if (feedItems != null) {
            if (tab == 1) {
                for (int i = 0; i < feedItems.size(); i++) {
                    addModuleItem(feedCells, feedItems.get(i));
                }
            } else {
                // Without a logged-in user, the second tab's feed items are ignored. The list is
                // replaced by a single login prompt and the footer is hidden.
                if (UserManager.getInstance().isLoggedIn()) {
                    for (int i = 0; i < feedItems.size(); i++) {
                        addModuleItem(secondFeedCells, feedItems.get(i));
                    }
                } else {
                    secondFeedCells.clear();
                    secondFeedCells.add(new EmptyLoginAdapter(context));
                    setFootState(1107);
                }
            }
        }
        if (currentTab == tab) {
            if (tab == 1) {
                cells.clear();
                cells.addAll(headCells);
                cells.addAll(feedCells);
            } else {
                cells.clear();
                cells.addAll(headCells);
                cells.addAll(secondFeedCells);
            }
            b(cells);
            // A full notify is used because both the head and the feed may have changed size.
            notifyDataSetChanged();
        }
    }

    public void setFragment(FragmentManager fragment) {
        this.fragment = fragment;
    }

    /**
     * Also resets headerAdded, so the next bind can insert ParticipateEmptyAdapter again. Paging
     * states are untouched; reset clears them as well.
     */
    public void clearCells() {
        headerAdded = false;
        cells.clear();
        headCells.clear();
        feedCells.clear();
        secondFeedCells.clear();
    }

    /**
     * Empties one tab's feed so the next bindData starts that tab from nothing. cells is not
     * modified, so the rows on screen stay until bindData or switchTab rebuilds it.
     */
    public void clearFeed(int tab) {
        if (tab == 1) {
            feedCells.clear();
        } else {
            secondFeedCells.clear();
        }
    }

    /**
     * Redraws every row from the current cells list without rebuilding the head or feed lists.
     */
    public void refresh() {
        b(cells);
        notifyDataSetChanged();
    }

    /**
     * Maps a module's type code to one or more sub-adapters appended to the given list, usually
     * followed by a divider chosen by getLine(). Unknown codes, and entities that parseEntity
     * returns as null, add nothing. Type 115 recurses into its nested items, so a special section
     * expands inline between its head and foot adapters in the same list.
     */
    private void addModuleItem(List<DelegateAdapter.Adapter> cells, ModuleItemEntity moduleItemEntity) {
        switch (moduleItemEntity.getType()) {
            case 101:
                InfoFlowViewPagerAdEntity viewPagerEntity = parseEntity(moduleItemEntity.getData(), InfoFlowViewPagerAdEntity.class);
                // An ad module with no items is skipped. An ad type other than 1, 2 or 3 also adds
                // nothing.
                if (viewPagerEntity != null && viewPagerEntity.getItems().size() > 0) {
                    if (viewPagerEntity.getType() == 1) {
                        cells.add(new ViewPagerAdAdapter(context, viewPagerEntity));
                        addDivider(cells, moduleItemEntity.getLine());
                    } else if (viewPagerEntity.getType() == 2) {
                        // Height is derived from screen width and truncated to whole pixels. For
                        // example, 1080 / 3.3023 ≈ 327.04, giving 327. Types 2 and 3 build the
                        // same adapter with this height.
                        int height = (int) (AppConfig.screenWidth / 3.3023);
                        cells.add(new ViewPagerPaiAdapter(context, viewPagerEntity, height));
                        addDivider(cells, moduleItemEntity.getLine());
                    } else if (viewPagerEntity.getType() == 3) {
                        int height = (int) (AppConfig.screenWidth / 3.3023);
                        cells.add(new ViewPagerPaiAdapter(context, viewPagerEntity, height));
                        addDivider(cells, moduleItemEntity.getLine());
                    }
                }
                break;
            case 111:
                InfoFlowListEntity noImageEntity = (InfoFlowListEntity) parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (noImageEntity != null) {
                    cells.add(new NoImageAdapter(context, noImageEntity));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 112:
                InfoFlowListEntity oneImageEntity = (InfoFlowListEntity) parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (oneImageEntity != null) {
                    cells.add(new OneImageAdapter(context, oneImageEntity));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 113:
                InfoFlowListEntity threeImageEntity = (InfoFlowListEntity) parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (threeImageEntity != null) {
                    cells.add(new ThreeImageAdapter(context, threeImageEntity));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 114:
                InfoFlowListEntity bannerImageEntity = (InfoFlowListEntity) parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (bannerImageEntity != null) {
                    cells.add(new InfoFlowBannerAdapter(context, bannerImageEntity));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 115:
                InfoFlowSpecialEntity specialEntity = (InfoFlowSpecialEntity) parseEntity(moduleItemEntity.getData(), InfoFlowSpecialEntity.class);
                if (specialEntity != null) {
                    cells.add(new SpecialHeadAdapter(context, specialEntity.getTitle()));
                    // A special section always gets a type-1 divider after its head and a type-3
                    // divider after its foot, whatever getLine() returns.
                    cells.add(new InfoFlowDividerAdapter(context, 1));
                    for (ModuleItemEntity item : specialEntity.getItems()) {
                        addModuleItem(cells, item);
                    }
                    cells.add(new SpecialFootAdapter(context, specialEntity));
                    cells.add(new InfoFlowDividerAdapter(context, 3));
                }
                break;
            case 121:
                InfoFlowPaiEntity paiEntity = (InfoFlowPaiEntity) parseEntity(moduleItemEntity.getData(), InfoFlowPaiEntity.class);
                if (paiEntity != null) {
                    cells.add(new PaiAdapter(context, paiEntity,fragment, this));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 122:
                InfoFlowFriendRecommendEntity friendRecommendEntity = (InfoFlowFriendRecommendEntity) parseEntity(moduleItemEntity.getData(), InfoFlowFriendRecommendEntity.class);
                if (friendRecommendEntity != null) {
                    // Because headerAdded is a field, this runs once across all lists and all
                    // bindData calls until clearCells.
                    if(!headerAdded){
                        headerAdded =true;
                        cells.add(new ParticipateEmptyAdapter(context));
                    }
                    cells.add(new InfoFlowFriendRecommendAdapter(context, friendRecommendEntity));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 201:
                InfoFlowIconEntranceEntity moduleIconEntranceEntity = (InfoFlowIconEntranceEntity) parseEntity(moduleItemEntity.getData(), InfoFlowIconEntranceEntity.class);
                if (moduleIconEntranceEntity != null) {
                    // Raises the shared pool's cap for view type 1000 to 20 before the nested
                    // adapter uses it. Repeating the call for later modules of this type sets the
                    // same value again.
                    viewPool.setMaxRecycledViews(1000, 20);
                    cells.add(new IconEntranceAdapter(context, moduleIconEntranceEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 202:
                InfoFlowPictureSlipEntity pictureSlipEntity = (InfoFlowPictureSlipEntity) parseEntity(moduleItemEntity.getData(), InfoFlowPictureSlipEntity.class);
                if (pictureSlipEntity != null) {
                    viewPool.setMaxRecycledViews(1001, 5);
                    cells.add(new PictureSlipAdapter2(context, pictureSlipEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 203:
                InfoFlowPictureMixEntity pictureMixEntity = (InfoFlowPictureMixEntity) parseEntity(moduleItemEntity.getData(), InfoFlowPictureMixEntity.class);
                if (pictureMixEntity != null) {
                    // A picture-mix module with fewer than 3 items, or with no item list, is
                    // dropped entirely, divider included. Type 205 applies the same rule.
                    if (pictureMixEntity.getItems() != null && pictureMixEntity.getItems().size() >= 3) {
                        cells.add(new PictureMixAdapter(context, pictureMixEntity));
                        addDivider(cells, moduleItemEntity.getLine());
                    }
                }
                break;
            case 204:
                InfoFlowCardEntity infoFlowCardEntity = (InfoFlowCardEntity) parseEntity(moduleItemEntity.getData(), InfoFlowCardEntity.class);
                if (infoFlowCardEntity != null) {
                    viewPool.setMaxRecycledViews(1002, 5);
                    cells.add(new InfoFlowCardAdapter2(context, infoFlowCardEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 205:
                InfoFlowTxtEntranceEntity txtEntranceEntity = (InfoFlowTxtEntranceEntity) parseEntity(moduleItemEntity.getData(), InfoFlowTxtEntranceEntity.class);
                if (txtEntranceEntity != null) {
                    if (txtEntranceEntity.getItems() != null && txtEntranceEntity.getItems().size() >= 3) {
                        cells.add(new TxtEntranceAdapter(context, txtEntranceEntity));
                        addDivider(cells, moduleItemEntity.getLine());
                    }
                }
                break;
            case 206:
                InfoFlowRollNoticeEntity infoFlowRollNoticeEntity = (InfoFlowRollNoticeEntity) parseEntity(moduleItemEntity.getData(), InfoFlowRollNoticeEntity.class);
                if (infoFlowRollNoticeEntity != null) {
                    cells.add(new RollNoticeAdapter(context, infoFlowRollNoticeEntity));
                    // The rolling notice always gets a type-1 divider, and getLine() may add a
                    // second divider after it. The weather card below does the same.
                    cells.add(new InfoFlowDividerAdapter(context, 1));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 207:
                // Each weather module replaces weatherEntity and weatherCell, so with several
                // weather modules only the last is kept.
                weatherEntity = (InfoFlowWeatherEntity) parseEntity(moduleItemEntity.getData(), InfoFlowWeatherEntity.class);
                if (weatherEntity != null) {
                    weatherCell = new WeatherCardAdapter(context, weatherEntity);
                    cells.add(weatherCell);
                    cells.add(new InfoFlowDividerAdapter(context, 1));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 211:
                InfoFlowMasterEntity masterEntity = (InfoFlowMasterEntity) parseEntity(moduleItemEntity.getData(), InfoFlowMasterEntity.class);
                if (masterEntity != null) {
                    viewPool.setMaxRecycledViews(1003, 5);
                    cells.add(new MasterPictureSlipAdapter(context, masterEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 212:
                InfoFlowTopicRecommendEntity topicRecommendEntity = (InfoFlowTopicRecommendEntity) parseEntity(moduleItemEntity.getData(), InfoFlowTopicRecommendEntity.class);
                if (topicRecommendEntity != null) {
                    viewPool.setMaxRecycledViews(1004, 5);
                    cells.add(new TopicRecommendAdapter(context, topicRecommendEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 213:
                InfoFlowPaiHotEntity infoFlowPaiHotEntity = (InfoFlowPaiHotEntity) parseEntity(moduleItemEntity.getData(), InfoFlowPaiHotEntity.class);
                if (infoFlowPaiHotEntity != null) {
                    viewPool.setMaxRecycledViews(1011, 10);
                    cells.add(new PaiHotAdapter(context, infoFlowPaiHotEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 214:
                InfoFlowSectionRecommendEntity infoFlowSectionRecommendEntity = (InfoFlowSectionRecommendEntity) parseEntity(moduleItemEntity.getData(), InfoFlowSectionRecommendEntity.class);
                if (infoFlowSectionRecommendEntity != null) {
                    viewPool.setMaxRecycledViews(1005, 7);
                    cells.add(new SectionRecommendAdapter2(context, infoFlowSectionRecommendEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 215:
                InfoFlowGoodsEntity pictureGoodsEntity = (InfoFlowGoodsEntity) parseEntity(moduleItemEntity.getData(), InfoFlowGoodsEntity.class);
                if (pictureGoodsEntity != null) {
                    viewPool.setMaxRecycledViews(1006, 7);
                    cells.add(new GoodsPictureSlipAdapter(context, pictureGoodsEntity, viewPool));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
            case 216:
                InfoFlowTasksEntity tasksEntity = (InfoFlowTasksEntity) parseEntity(moduleItemEntity.getData(), InfoFlowTasksEntity.class);
                if (tasksEntity != null) {
                    cells.add(new PictureTasksAdapter(context, tasksEntity));
                    addDivider(cells, moduleItemEntity.getLine());
                }
                break;
        }
    }

    /**
     * Converts the loosely typed module data into clazz by writing the JSONObject back to a JSON
     * string and parsing that string with fastjson. When data is not a JSONObject, the cast throws
     * ClassCastException and null is returned; the null checks in addModuleItem then skip the
     * module.
     */
    private <T> T parseEntity(Object data, Class<T> clazz) {
        T entity = null;
        try {
            entity = JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            // data may not be a JSONObject (e.g. a JSONArray), so the cast can fail.
        }
        return entity;
    }

    /**
     * Values 1 to 3 add a divider of that kind. Any other value, such as 0, adds no divider.
     */
    private void addDivider(List<DelegateAdapter.Adapter> cells, int type) {
        switch (type) {
            case 1:
                cells.add(new InfoFlowDividerAdapter(context, 1));
                break;
            case 2:
                cells.add(new InfoFlowDividerAdapter(context, 2));
                break;
            case 3:
                cells.add(new InfoFlowDividerAdapter(context, 3));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the live list rather than a copy. Later rebuilds clear and refill this same object,
     * so a caller holding it sees those changes.
     */
    public List<DelegateAdapter.Adapter> getCells() {
        return cells;
    }

    /**
     * Looks up the footer's views once per holder. onBindViewHolder then only toggles their
     * visibility and sets the retry click listener.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView againText;
        TextView loadMoreText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }


}
