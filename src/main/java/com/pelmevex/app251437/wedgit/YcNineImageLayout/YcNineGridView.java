/*
 * Lays out up to nine YcImageview children for one info-flow entity, either as a single image
 * sized by its aspect ratio or as a grid of square cells. setData stores the entity and mode, sets
 * the ratio for a single image, adjusts the child count and requests layout. onMeasure then sizes
 * the cells from the available width, and onLayout binds each child to its attachment and places
 * it by row and column. Children come from a cache list, so views removed when the count shrinks
 * are reused when it grows again.
 */
package com.pelmevex.app251437.wedgit.YcNineImageLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class YcNineGridView extends ViewGroup {

    private Context context;
    private int displayMode;
    private float ratio;
    /**
     * Also used as the height cap for a single image; replaced from the screen width in the
     * constructor and again in onMeasure.
     */
    private int maxWidth =250;
    private List<AttachesEntity> attachments;
    /**
     * Cache of every child created so far, indexed by position; removeViews drops children from
     * the layout but not from this list.
     */
    private List<YcImageview> imageViews;
    private int cellWidth;
    private int cellHeight;
    private int columnCount;
    private int spacing;
    private int rowCount;
    private InfoFlowPaiEntity entity;
    /**
     * When true, onLayout rebinds children with reloadImage, which reads memory caches only,
     * instead of loadImage.
     */
    private boolean refresh =false;

    public YcNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ratio=1f;
        this.displayMode = 0;
        this.spacing =ScreenUtil.dp2px(context,5f);
        this.imageViews = new ArrayList();
        this.context = context;
        this.maxWidth =ScreenUtil.getScreenWidth(context)/2;
    }

    public YcNineGridView(Context context) {
        this(context, null);
    }

    public YcNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width available for content after horizontal padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        if(this.attachments != null) {
            int newWidth;
            if(this.attachments.size() == 1) {
                if(this.displayMode == 0) {
                    // On a 1080 px screen this is 594 in mode 0, or 864 in any other mode.
                    newWidth = (int)((float) ScreenUtil.getScreenWidth(context)*0.55f);
                } else {
                    newWidth = ScreenUtil.getScreenWidth(context)*4/5;
                }
                this.maxWidth = newWidth;
                this.cellWidth =  newWidth <= width?  newWidth:width;
                // ratio is width over height, so a ratio of 0.5 with cellWidth 594 gives
                // cellHeight 1188.
                this.cellHeight = (int)((float)this.cellWidth / this.ratio);
                // Tall images are capped at maxWidth in height and narrowed by the same factor,
                // but never below 30% of their width: 1188 becomes 594 with width 297, while a
                // ratio of 0.1 gives a factor of 0.1 and the width becomes 178 instead.
                if (this.cellHeight > this.maxWidth) {
                    float i=this.maxWidth*1.0f/this.cellHeight;
                    if (i<0.3){
                        this.cellWidth *=0.3f;
                    }else {
                        this.cellWidth *=i;
                    }
                    this.cellHeight = this.maxWidth*1;
                }
            } else {
                // Three square cells share the width minus two gaps: a width of 1000 and 15 px
                // spacing give cells of 323.
                newWidth = (width - this.spacing * 2) / 3;
                this.cellHeight = this.cellWidth = newWidth;
            }

            // The size covers the cells, the gaps between them and the padding: three 323 px
            // columns with two 15 px gaps give 999 plus padding.
            this.setMeasuredDimension(this.cellWidth * this.columnCount + this.spacing * (this.columnCount - 1) + this.getPaddingLeft() + this.getPaddingRight(), this.cellHeight * this.rowCount + this.spacing * (this.rowCount - 1) + this.getPaddingTop() + this.getPaddingBottom());
        }

    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(this.attachments != null) {
            int childrenCount = this.attachments.size();
            // Exactly four images use a 2 by 2 grid; every other count uses three columns.
            if(childrenCount==4){
                this.columnCount = 2;
            }else {
                this.columnCount = 3;
            }
            YcImageview imageView;
            for(int i = 0; i < childrenCount; ++i) {
                // Relies on setData having added as many children as there are attachments.
                imageView = (YcImageview)this.getChildAt(i);
                if (refresh){
                    imageView.reloadImage(entity,i);
                }else {
                    imageView.loadImage( entity,i);
                }
                // For example, the fifth child (i = 4) with three columns lands in row 1, column
                // 1, at left 1 × (323 + 15) = 338 plus padding.
                int rowNum = i / this.columnCount;
                int columnNum = i % this.columnCount;
                int left = columnNum * (this.cellWidth + this.spacing);
                left += this.getPaddingLeft();
                int top = rowNum * (this.cellHeight + this.spacing);
                top += this.getPaddingTop();
                int right = left + this.cellWidth;
                int bottom = top + this.cellHeight;
                imageView.layout(left, top, right, bottom);
            }
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * entity.getAttaches() must be non-null, because its size is read right after the visibility
     * check.
     */
    public void setData(InfoFlowPaiEntity entity, boolean refresh, int displayMode) {
        this.displayMode = displayMode;
        this.refresh = refresh;
        this.entity=entity;
        if(entity.getAttaches() != null && !entity.getAttaches().isEmpty()) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.setVisibility(0);
        } else {
            this.setVisibility(8);
        }

        List attachments = entity.getAttaches();
        int newChildrenCount = attachments.size();
        if (newChildrenCount==1){
            if (entity.getIs_ad()==1){
                setRatio(2.38095f);
            }else {
                // Uses the first attachment's width over height; a single ad image is fixed at
                // about 2.38 wide for each 1 tall.
                setRatio(1.0f*entity.getAttaches().get(0).getWidth()/entity.getAttaches().get(0).getHeight());
            }
        }
        this.columnCount = 3;
        // Rounds up, so five attachments give 2 rows.
        this.rowCount = newChildrenCount / 3+(newChildrenCount%3==0?0:1);
        if(newChildrenCount > 9){
            attachments = attachments.subList(0, 9);//截取前九个数据
            newChildrenCount = attachments.size();
        }

        int length = newChildrenCount;
        // The first call adds all children; later calls only add or remove the difference from the
        // previous count.
        if(this.attachments == null) {
            for(int i = 0; i < length; ++i) {
                this.addView(this.getOrCreateChild(i), this.generateDefaultLayoutParams());
            }
        } else {
            int originChildrenCount = this.attachments.size();
            if(originChildrenCount > newChildrenCount) {
                this.removeViews(newChildrenCount, originChildrenCount - newChildrenCount);
            } else if(originChildrenCount < newChildrenCount) {
                for(int i = originChildrenCount; i < newChildrenCount; ++i) {
                    this.addView(this.getOrCreateChild(i), this.generateDefaultLayoutParams());
                }
            }
        }

        this.attachments = attachments;
        // Triggers onMeasure and onLayout with the new data.
        this.requestLayout();
    }

    private YcImageview getOrCreateChild(int i) {
        YcImageview imageView =null;
        // Reuses an earlier view at the same index if one exists; otherwise creates a new one and
        // caches it.
        if(i < this.imageViews.size()) {
            imageView = (YcImageview)this.imageViews.get(i);
        } else {
            imageView = new YcImageview(this.getContext());
            this.imageViews.add(imageView);
        }
        return imageView;
    }

}
