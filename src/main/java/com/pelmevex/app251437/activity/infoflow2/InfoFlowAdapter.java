/*
 * Builds a feed from server modules by turning each module into one or more vlayout sub-adapters,
 * with a load-more footer as the final row. addModuleData walks the head list and then the feed
 * list through addModuleItem. addModuleItem parses each module's JSON data into a typed entity,
 * appends the matching adapter and, optionally, a divider, after which the list is handed to b and
 * the whole view is refreshed. The items list persists across calls: addModuleData only appends,
 * and reset empties it and clears the friend-recommend flag. The base adapter keeps every position
 * except the last, which this class takes for a footer whose look follows footerState, and
 * updateWeather refreshes weather data in place.
 */
package com.pelmevex.app251437.activity.infoflow2;

import android.content.Context;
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
import com.pelmevex.app251437.activity.infoflow.WeatherCardAdapter;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowMasterEntity;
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
import com.pelmevex.app251437.entity.weather.HomeWeatherEntity;
import com.pelmevex.app251437.fragment.adapter.HomeMainAdapter;
import com.pelmevex.app251437.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowAdapter extends DelegateAdapter {
    private static final int CARD_ADAPTER_TYPE = 1002;
    private static final int PICTURE_SLIP_VIEW_TYPE = 1001;
    private static final int ICON_ENTRANCE_VIEW_TYPE = 1000;
    /**
     * Ordered sub-adapters, appended to by addModuleItem and addLineDivider and emptied only by
     * reset.
     */
    private List<DelegateAdapter.Adapter> items = new ArrayList<>();
    private Context context;
    private WeatherCardAdapter weatherItem;
    /**
     * Kept so that updateWeather can change the same entity the weather card was built from. Each
     * weather module replaces it, and a failed parse sets it to null.
     */
    private InfoFlowWeatherEntity weatherEntity;
    /**
     * Ensures ParticipateEmptyAdapter is added only before the first friend-recommend module,
     * until reset clears the flag.
     */
    private boolean friendRecommendAdded;
    // footer state: 1103 loading, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
    private int footerState = 1107;
    private HomeMainAdapter.FooterClickListener listener;
    /**
     * Pool shared with the nested adapters; addModuleItem raises its per-type caps before handing
     * it over.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public InfoFlowAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layout, boolean showHead) {
        super(layout, showHead);
        this.context = context;
        this.recycledViewPool = pool;
    }

    @Override
    public int getItemViewType(int position) {
        // The final position always belongs to the footer. For example, with a base count of 10,
        // positions 0 to 9 come from the sub-adapters and position 10 returns 9999. With a base
        // count of 0 the total is 1, so position 0 is the footer.
        if (position == getItemCount() - 1) {
            return 9999;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 9999 must match the type returned by getItemViewType; every other type is built by the
        // base adapter.
        if (viewType == 9999) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A state other than the five listed matches no case and leaves the views as the
            // recycled holder last had them.
            switch (footerState) {

                case 1103:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 1104:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                    break;
                case 1107:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);

                    break;
                case 1105:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 1106:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
            }
            // The listener is set again on each bind, and taps do nothing until setRetryListener
            // supplies a listener.
            footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFooterClick();
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row beyond the base count, reserved for the footer.
        return super.getItemCount() + 1;
    }

    public void setFooterState(int state) {
        footerState = state;
        // Notifies only the last sub-adapter, not this adapter. With an empty list the new state
        // is stored but nothing is notified, so it appears only on a later bind.
        if (items.size() > 0) {
            items.get(items.size() - 1).notifyDataSetChanged();
        }
    }

    public boolean isFooterLoading() {
        // True only when footerState equals 1104.
        return footerState == 1104;
    }


    public void addModuleData(ModuleDataEntity.DataEntity entity) {
        List<ModuleItemEntity> top = entity.getTop();
        ModuleItemEntity topHead = null;
        if (top != null && top.size() > 0) {
            topHead = top.get(0);
        }
        // Head modules are added before feed modules, so their adapters come first among this
        // call's additions.
        List<ModuleItemEntity> head = entity.getHead();
        if (head != null) {
            for (int i = 0; i < head.size(); i++) {
                addModuleItem(head.get(i));
            }
        }
        List<ModuleItemEntity> feed = entity.getFeed();
        if (feed != null) {
            for (int i = 0; i < feed.size(); i++) {
                addModuleItem(feed.get(i));
            }
        }
        // b receives the list only after all new adapters are appended, and then the whole view is
        // refreshed. Adapters from earlier calls stay in front, and the new ones follow them.
        b(items);
        notifyDataSetChanged();
    }

    public void updateWeather(HomeWeatherEntity entity) {
        // Fields are written into the entity the weather card was built from, so no new card is
        // created.
        if (entity != null && weatherEntity != null) {
            // Tips change only when StringUtils.isEmpty reports the new text as non-empty, while
            // city, type and icon are copied as given.
            if (!StringUtils.isEmpty(entity.getWeather())) {
                weatherEntity.setTips(entity.getWeather());
            }
            weatherEntity.setCity(entity.getCity_name());
            weatherEntity.setWeather_type(entity.getWeather_type());
            weatherEntity.setIcon(entity.getWeather_pic());
        }
        if (weatherItem != null) {
            // The position passed is the index of weatherItem within items.
            notifyItemChanged(items.indexOf(weatherItem));
        }
    }

    public void reset() {
        // The flag is cleared so that the next friend-recommend module adds
        // ParticipateEmptyAdapter again. b then receives the emptied list before the refresh.
        friendRecommendAdded = false;
        items.clear();
        b(items);
        notifyDataSetChanged();
    }


    private void addModuleItem(ModuleItemEntity moduleItem) {
        if (moduleItem == null) {
            return;
        }
        // Each case parses the module data into its own entity class. A null result, or too few
        // items where a minimum is checked, drops the module together with its divider. Unknown
        // types reach default and add nothing.
        switch (moduleItem.getType()) {
            //----------- 广告 -----------//
            case 101:
                InfoFlowViewPagerAdEntity viewPagerAdEntity = parseEntity(moduleItem.getData(), InfoFlowViewPagerAdEntity.class);
                // Requires getItems to hold at least one entry.
                if (viewPagerAdEntity != null && viewPagerAdEntity.getItems().size() > 0) {
                    // An ad type other than 1, 2 or 3 adds neither an adapter nor a divider.
                    if (viewPagerAdEntity.getType() == 1) {
                        items.add(new ViewPagerAdAdapter(context, viewPagerAdEntity));
                        addLineDivider(moduleItem.getLine());
                    } else if (viewPagerAdEntity.getType() == 2) {
                        // Types 2 and 3 build the same adapter, with a size of screen width
                        // divided by 3.3023 and truncated to int. For example, a width of 1080
                        // gives 327.
                        items.add(new ViewPagerPaiAdapter(context, viewPagerAdEntity, (int) (AppConfig.screenWidth / 3.3023)));
                        addLineDivider(moduleItem.getLine());
                    } else if (viewPagerAdEntity.getType() == 3) {
                        items.add(new ViewPagerPaiAdapter(context, viewPagerAdEntity, (int) (AppConfig.screenWidth / 3.3023)));
                        addLineDivider(moduleItem.getLine());
                    }
                }
                break;

            //----------- 文章列表 -----------//
            case 111: //文章列表(无图)
                InfoFlowListEntity noImageEntity = parseEntity(moduleItem.getData(), InfoFlowListEntity.class);
                if (noImageEntity != null) {
                    items.add(new NoImageAdapter(context, noImageEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            case 112: //文章列表(右图)
                InfoFlowListEntity oneImageEntity = parseEntity(moduleItem.getData(), InfoFlowListEntity.class);
                if (oneImageEntity != null) {
                    items.add(new OneImageAdapter(context, oneImageEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            case 113: //文章列表(三图)
                InfoFlowListEntity threeImageEntity = parseEntity(moduleItem.getData(), InfoFlowListEntity.class);
                if (threeImageEntity != null) {
                    items.add(new ThreeImageAdapter(context, threeImageEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            case 114: //文章列表(大图带描述)
                InfoFlowListEntity bannerEntity = parseEntity(moduleItem.getData(), InfoFlowListEntity.class);
                if (bannerEntity != null) {
                    items.add(new InfoFlowBannerAdapter(context, bannerEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //----------- 专题 -----------//
            case 115:
                InfoFlowSpecialEntity specialEntity = parseEntity(moduleItem.getData(), InfoFlowSpecialEntity.class);
                if (specialEntity != null) {
                    items.add(new SpecialHeadAdapter(context, specialEntity.getTitle()));
                    items.add(new InfoFlowDividerAdapter(context, 1));
                    // Children go back through addModuleItem, so a child special nests the same
                    // way. getItems must not be null for the loop.
                    for (ModuleItemEntity childItem : specialEntity.getItems()) {
                        addModuleItem(childItem);
                    }
                    items.add(new SpecialFootAdapter(context, specialEntity));
                    items.add(new InfoFlowDividerAdapter(context, 3));
                }
                break;

            //----------- 推荐参与 -----------//
            case 122:
                InfoFlowFriendRecommendEntity friendRecommendEntity = parseEntity(moduleItem.getData(), InfoFlowFriendRecommendEntity.class);
                if (friendRecommendEntity != null) {
                    // ParticipateEmptyAdapter is added only before the first friend-recommend
                    // module since the last reset.
                    if (!friendRecommendAdded) {
                        friendRecommendAdded = true;
                        items.add(new ParticipateEmptyAdapter(context));
                    }
                    items.add(new InfoFlowFriendRecommendAdapter(context, friendRecommendEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //----------- 滑动图文（滑块） -----------//

            //ICON入口
            case 201:
                InfoFlowIconEntranceEntity iconEntranceEntity = parseEntity(moduleItem.getData(), InfoFlowIconEntranceEntity.class);
                if (iconEntranceEntity != null) {
                    // The cap is raised before the adapter that uses the pool is added, so up to
                    // 30 holders of type 1000 may be kept.
                    recycledViewPool.setMaxRecycledViews(ICON_ENTRANCE_VIEW_TYPE, 30);
                    items.add(new IconEntranceAdapter(context, iconEntranceEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //图片滑动
            case 202:
                InfoFlowPictureSlipEntity pictureSlipEntity = parseEntity(moduleItem.getData(), InfoFlowPictureSlipEntity.class);
                if (pictureSlipEntity != null) {
                    recycledViewPool.setMaxRecycledViews(PICTURE_SLIP_VIEW_TYPE, 5);
                    items.add(new PictureSlipAdapter2(context, pictureSlipEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //图片混排
            case 203:
                InfoFlowPictureMixEntity pictureMixEntity = parseEntity(moduleItem.getData(), InfoFlowPictureMixEntity.class);
                // At least three items are required; fewer drops the module silently.
                if (pictureMixEntity != null && pictureMixEntity.getItems() != null && pictureMixEntity.getItems().size() >= 3) {
                    items.add(new PictureMixAdapter(context, pictureMixEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            //卡片列表
            case 204:
                InfoFlowCardEntity cardEntity = parseEntity(moduleItem.getData(), InfoFlowCardEntity.class);
                if (cardEntity != null) {
                    recycledViewPool.setMaxRecycledViews(CARD_ADAPTER_TYPE, 5);
                    items.add(new InfoFlowCardAdapter2(context, cardEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //文字入口
            case 205:
                InfoFlowTxtEntranceEntity txtEntranceEntity = parseEntity(moduleItem.getData(), InfoFlowTxtEntranceEntity.class);
                // At least three items are required here as well.
                if (txtEntranceEntity != null && txtEntranceEntity.getItems() != null && txtEntranceEntity.getItems().size() >= 3) {
                    items.add(new TxtEntranceAdapter(context, txtEntranceEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //滚动公告
            case 206:
                InfoFlowRollNoticeEntity rollNoticeEntity = parseEntity(moduleItem.getData(), InfoFlowRollNoticeEntity.class);
                if (rollNoticeEntity != null) {
                    items.add(new RollNoticeAdapter(context, rollNoticeEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //----------- 天气 -----------//
            case 207:
                // The result is assigned straight to the field, so a later weather module replaces
                // the kept entity even when parsing yields null. weatherItem changes only on
                // success.
                weatherEntity = parseEntity(moduleItem.getData(), InfoFlowWeatherEntity.class);
                if (weatherEntity != null) {
                    weatherItem = new WeatherCardAdapter(context, weatherEntity);
                    items.add(weatherItem);
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //----------- 大师 -----------//
            case 211:
                InfoFlowMasterEntity masterEntity = parseEntity(moduleItem.getData(), InfoFlowMasterEntity.class);
                if (masterEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1003, 5);
                    items.add(new MasterPictureSlipAdapter(context, masterEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //----------- 话题推荐 -----------//
            case 212:
                InfoFlowTopicRecommendEntity topicRecommendEntity = parseEntity(moduleItem.getData(), InfoFlowTopicRecommendEntity.class);
                if (topicRecommendEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1004, 5);
                    items.add(new TopicRecommendAdapter(context, topicRecommendEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //-----------热拍-----------
            case 213:
                InfoFlowPaiHotEntity paiHotEntity = parseEntity(moduleItem.getData(), InfoFlowPaiHotEntity.class);
                if (paiHotEntity != null) {
                    // Up to 10 holders of type 1011 may be kept in the shared pool.
                    recycledViewPool.setMaxRecycledViews(1011, 10);
                    items.add(new PaiHotAdapter(context, paiHotEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            //----------- 版块推荐 -----------//
            case 214:
                InfoFlowSectionRecommendEntity sectionRecommendEntity = parseEntity(moduleItem.getData(), InfoFlowSectionRecommendEntity.class);
                // At least three items are required before the cap of 7 holders for type 1005 is
                // set.
                if (sectionRecommendEntity != null && sectionRecommendEntity.getItems() != null && sectionRecommendEntity.getItems().size() >= 3) {
                    recycledViewPool.setMaxRecycledViews(1005, 7);
                    items.add(new SectionRecommendAdapter2(context, sectionRecommendEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            //----------- 商品列表 -----------//
            case 215:
                InfoFlowGoodsEntity goodsEntity = parseEntity(moduleItem.getData(), InfoFlowGoodsEntity.class);
                if (goodsEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1006, 7);
                    items.add(new GoodsPictureSlipAdapter(context, goodsEntity, recycledViewPool));
                    addLineDivider(moduleItem.getLine());
                }
                break;
            //----------- 任务 -----------//
            case 216:
                InfoFlowTasksEntity picturesTagsEntity = parseEntity(moduleItem.getData(), InfoFlowTasksEntity.class);
                if (picturesTagsEntity != null) {
                    items.add(new PictureTasksAdapter(context, picturesTagsEntity));
                    addLineDivider(moduleItem.getLine());
                }
                break;

            //----------- 不做处理 -----------//
            default:
                break;
        }
    }

    /**
     * Round-trips the data through its JSON text into cls. If data is not a fastjson JSONObject,
     * the ClassCastException is swallowed and null is returned, which every caller treats as a
     * skip. The cast to T is unchecked, so cls must match the type the caller assigns the result
     * to.
     */
    private <T> T parseEntity(Object data, Class cls) {
        T entity = null;
        try {
            entity = (T) JSON.parseObject(((JSONObject) data).toJSONString(), cls);
        } catch (ClassCastException e) {

        }
        return entity;
    }

    private void addLineDivider(int line) {
        // Only the values 1, 2 and 3 add a divider, which carries that same value. Any other line
        // value, such as 0, adds none.
        switch (line) {
            case 1:
                items.add(new InfoFlowDividerAdapter(context, 1));
                break;
            case 2:
                items.add(new InfoFlowDividerAdapter(context, 2));
                break;
            case 3:
                items.add(new InfoFlowDividerAdapter(context, 3));
                break;
        }
    }

    public List<DelegateAdapter.Adapter> getAdapters() {
        // Returns the internal list itself, so edits made by callers change what addModuleItem
        // appends to and what reset clears.
        return items;
    }

    public void setRetryListener(HomeMainAdapter.FooterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the footer views once per inflated footer; onBindViewHolder toggles the four
     * indicator views and the retry tap.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView retryText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
