/*
 * Shows a block of icon entrances as horizontally paged grids. bindIconEntrance builds an
 * IconPagerAdapter, which splits the entity's items into pages of itemsPerRow × rowNum items. Each
 * page is a RecyclerView grid. Those RecyclerViews are created once in the adapter's constructor
 * and reused by instantiateItem, which attaches a fresh IconGridAdapter for its slice on every
 * call. All pages share the RecycledViewPool handed in by the caller. Tapping an icon opens its
 * target, clears a "new" badge after a successful open and records the click.
 */
package com.pelmevex.app251437.activity.infoflow2.holder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.WrapContentHeightViewPager;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowIconEntranceHolder extends BaseViewHolder {


  public InfoFlowIconEntranceHolder(View itemView) {
    super(itemView);
  }

  /**
   * Builds a new pager adapter on every bind, so pages and grids are always rebuilt from the given
   * entity.
   */
  public void bindIconEntrance(final Context context, final InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {

    WrapContentHeightViewPager viewPager = getView(R.id.viewpager);
    ConstraintLayout top = getView(R.id.top);
    TextView tvTitle = getView(R.id.tv_title);
    IconPagerAdapter mIconPagerAdapter = new IconPagerAdapter(context, entity, recycledViewPool);
    viewPager.setAdapter(mIconPagerAdapter);
    // The header with the title shows only when show_title is 1.
    if (entity.getShow_title() == 1) {
      top.setVisibility(View.VISIBLE);
      tvTitle.setText(entity.getTitle());
    } else {
      top.setVisibility(View.GONE);
    }


    CircleIndicator mCircleIndicator = getView(R.id.circleIndicator);
    // With one page or none there is nothing to page between, so the dots are hidden and the
    // indicator is not attached.
    if (mIconPagerAdapter.getCount() <= 1) {
      mCircleIndicator.setVisibility(View.GONE);
    } else {
      mCircleIndicator.setVisibility(View.VISIBLE);
      mCircleIndicator.setViewPager(viewPager);
    }

  }


  /**
   * Splits items into pages. rowNum 0 means no limit: one page holds every item.
   */
  class IconPagerAdapter extends PagerAdapter {
    private Context context;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private List<InfoFlowIconEntranceEntity.Item> items;
    /**
     * Span count of each grid and rows per page, both from the entity; their product is the page
     * size.
     */
    private int itemsPerRow;
    private int rowNum;
    /**
     * One RecyclerView per page, built up front so instantiateItem can index them by position.
     */
    private List<RecyclerView> pageViews;
    private InfoFlowIconEntranceEntity entity;

    public IconPagerAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
      pageViews = new ArrayList<>();
      this.context = context;
      this.recycledViewPool = recycledViewPool;
      this.items = entity.getItems();
      this.itemsPerRow = entity.getItem_per_row();
      this.rowNum = entity.getRow_num();
      this.entity = entity;

      // Must run after items, itemsPerRow and rowNum are set, because getCount reads them.
      createPageViews();
    }

    /**
     * Each page gets its own GridLayoutManager with itemsPerRow columns but uses the shared pool.
     * setRecycleChildrenOnDetach returns its children to that pool when the page is detached.
     */
    private void createPageViews() {
      for (int i = 0; i < getCount(); i++) {
        RecyclerView rcv = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, itemsPerRow);

        rcv.setRecycledViewPool(recycledViewPool);
        layoutManager.setRecycleChildrenOnDetach(true);

        rcv.addItemDecoration(new ItemSpaceDecoration(context, itemsPerRow));
        rcv.setLayoutManager(layoutManager);

        pageViews.add(rcv);
      }

    }

    /**
     * Page count is the ceiling of items / (itemsPerRow × rowNum). Example: 10 items, 4 per row
     * and 2 rows give a page size of 8; 10 % 8 = 2, so 1 + 1 = 2 pages. An empty list with rowNum
     * above 0 gives 0 pages.
     */
    @Override
    public int getCount() {
      int pageNum = 1;
      if (rowNum == 0) {
        pageNum = 1;
      } else {
        int count = items.size();
        if (count % (itemsPerRow * rowNum) == 0) {
          pageNum = (count / (itemsPerRow * rowNum));
        } else {
          pageNum = (count / (itemsPerRow * rowNum)) + 1;
        }
      }
      return pageNum;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    /**
     * POSITION_NONE makes the ViewPager drop and re-instantiate every page on notifyDataSetChanged
     * rather than keep the old ones.
     */
    @Override

    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      RecyclerView view = pageViews.get(position);
      // Page views are reused, so one still attached to an earlier container is detached first;
      // addView would throw on a view that already has a parent.
      ViewGroup viewParent = (ViewGroup) view.getParent();
      if (viewParent != null) {
        viewParent.removeView(view);
      }

      List<InfoFlowIconEntranceEntity.Item> newItems;
      if (rowNum == 0) {
        newItems = items;
      } else {
        // The slice ends at the page boundary or the list end, whichever is smaller. For example,
        // page 1 of 10 items with page size 8 covers indices 8 and 9.
        int end = (position + 1) * itemsPerRow * rowNum > items.size() ? items.size() : (position + 1) * itemsPerRow * rowNum;

        // subList is a view of items, so the grid adapter reads the entity's own list.
        newItems = items.subList(itemsPerRow * position * rowNum, end);
      }
      // icon_style 1 switches the grid to circular icons with a grey placeholder.
      view.setAdapter(new IconGridAdapter(context, newItems, entity.getIcon_style() == 1));
      container.addView(view);
      return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the page only if it is still attached to a parent.
      if (position < pageViews.size()) {
        ViewGroup view = (ViewGroup) pageViews.get(position).getParent();
        if (view != null) {
          container.removeView(pageViews.get(position));
        }
      }
    }

  }

  /**
   * Spacing between grid cells: 5dp above every cell. With four columns, the outer columns also
   * get 4dp on their inner side; other column counts get no horizontal spacing.
   */
  class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing;
    private int rightSpacing;
    private int verticalSpacing;
    private int spanCount;

    public ItemSpaceDecoration(Context context, int spanCount) {
      this.spanCount = spanCount;
      verticalSpacing = ScreenUtil.dp2px(context, 5.0f);

      if (spanCount == 4) {
        leftSpacing = ScreenUtil.dp2px(context, 4.0f);
        rightSpacing = ScreenUtil.dp2px(context, 4.0f);
      } else {
        leftSpacing = ScreenUtil.dp2px(context, 0.0f);
        rightSpacing = ScreenUtil.dp2px(context, 0.0f);
      }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int itemPosition = parent.getChildAdapterPosition(view);
      // Example with four columns: position 4 is in the first column and gets 4dp on its right,
      // position 7 is in the last and gets 4dp on its left, and 5 and 6 get only the top gap. With
      // one column every cell takes the first branch.
      if (itemPosition % spanCount == 0) { // left
        outRect.set(0, verticalSpacing, rightSpacing, 0);
      } else if (itemPosition % spanCount == spanCount - 1) { // right
        outRect.set(leftSpacing, verticalSpacing, 0, 0);
      } else { // others
        outRect.set(0, verticalSpacing, 0, 0);
      }
    }
  }

  /**
   * Binds one page's slice of items into home_grid_item cells.
   */
  class IconGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<InfoFlowIconEntranceEntity.Item> items;
    /**
     * Created on the first rounded bind and reused for every later cell of this adapter, as both
     * placeholder and failure image.
     */
    private ColorDrawable placeholderDrawable;
    private boolean roundedIcons;

    public IconGridAdapter(Context context, List<InfoFlowIconEntranceEntity.Item> items, boolean roundedIcons) {
      this.context = context;
      this.items = items;
      this.roundedIcons = roundedIcons;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createGridHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      bindItemView((BaseViewHolder) holder, position);
    }

    /**
     * A single constant type, so every cell shares one holder pool across all pages.
     */
    @Override
    public int getItemViewType(int position) {
      return 1000;
    }

    public BaseViewHolder createGridHolder(final ViewGroup parent, int viewType) {
      final View view = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent,
        false);
      return new BaseViewHolder(view);
    }

    public void bindItemView(final BaseViewHolder holder, final int position) {

      final InfoFlowIconEntranceEntity.Item item = items.get(position);

      TextView tvName = (TextView) holder.getView(R.id.tv_name);
      final SimpleDraweeView sdvIcon = (SimpleDraweeView) holder.getView(R.id.sdv_icon);
      final ImageView imvNew = (ImageView) holder.getView(R.id.imv_new);
      final ImageView imvHot = (ImageView) holder.getView(R.id.imv_hot);


      tvName.setText(item.getTitle());

      // The hierarchy is replaced only for rounded icons; otherwise the cell keeps the hierarchy
      // from its layout.
      if (roundedIcons) {
        if (placeholderDrawable == null) {
          placeholderDrawable = new ColorDrawable(context.getResources().getColor(R.color.grey_image_default_bg));
        }
        GenericDraweeHierarchyBuilder builder =
          new GenericDraweeHierarchyBuilder(context.getResources());
        sdvIcon.setHierarchy(builder.setRoundingParams(RoundingParams.asCircle()).setFailureImage(placeholderDrawable).setPlaceholderImage(placeholderDrawable).build());
      }
      // Appending "" turns a null icon into the string "null" rather than passing null to
      // Uri.parse.
      sdvIcon.setImageURI(Uri.parse(item.getIcon() + ""));
      if (item.getSubscript() == 0) {
        // 0: 无角标; 1: 最新; 2: 热门
        imvNew.setVisibility(View.GONE);
        imvHot.setVisibility(View.GONE);
      } else if (item.getSubscript() == 1) {
        // Once this entrance id has been recorded as clicked, the "new" badge stays hidden, so it
        // shows only until the first successful open.
        if (ScreenUtil.isEntranceClicked(item.getId())) {
          imvNew.setVisibility(View.GONE);
          imvHot.setVisibility(View.GONE);
        } else {
          imvNew.setVisibility(View.VISIBLE);
          imvHot.setVisibility(View.GONE);
        }
      } else if (item.getSubscript() == 2) {
        imvNew.setVisibility(View.GONE);
        imvHot.setVisibility(View.VISIBLE);
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only when ret is 0 does the click record the entrance and clear its subscript;
          // notifyItemChanged then redraws the cell so the badge disappears at once. The click is
          // tracked whatever ret is.
          int ret = ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login());
          if (ret == 0) {
            if (item.getSubscript() == 1) {
              ScreenUtil.saveEntranceClicked(item.getId());
              item.setSubscript(0);
              notifyItemChanged(position);
            }
          }
          ActionTracker.getInstance().track(item.getId());
        }
      });
    }
  }
}
