/*
 * A view group that shows up to nine remote images as square tiles, with a hand-placed pattern for
 * each image count. setImagesData caps the list and computes the grid size. It adds or removes
 * child views so the child count matches the list, reusing views from a pool, and requests layout.
 * onMeasure picks the group's size, and onLayout then loads each child's image and positions it by
 * index. onLayout relies on child i being the SimpleDraweeView for URL i and on columnCount being
 * set before imageUrls, so the order of calls in setImagesData matters.
 */
package com.pelmevex.app251437.easemob.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView extends ViewGroup {

    /**
     * Null until the first non-empty setImagesData call; onLayout does nothing while it is null.
     */
    private List<String> imageUrls;
    /**
     * Longer lists are cut to this many images; a value of 0 or less disables the cap.
     */
    private int maxImageCount = 9;

    /**
     * Spacing in pixels between tiles and the edges, read from the styled attribute with a default
     * of 8.
     */
    private int gap;

    private int measuredWidth;
    private int measuredHeight;

    private int defaultWidth = 200;
    private int defaultHeight = 200;


    /**
     * Pool of every view ever created, indexed by position; it keeps views removed as children so
     * a later larger list can reuse them.
     */
    private List<SimpleDraweeView> imageViews = null;


    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        gap = (int) a.getDimension(0, 8);
        a.recycle();
        imageViews = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(defaultWidth, widthSize);
        } else {
            measuredWidth = defaultWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(defaultHeight, heightSize);
        } else {
            measuredHeight = defaultHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int rowCount;
    /**
     * Set in setImagesData before imageUrls becomes non-null, so onLayout's divisions never see a
     * zero column count.
     */
    private int columnCount;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageUrls == null) {
            return;
        }
        int imageSize = imageUrls.size();
        for (int i = 0; i < imageSize; i++) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) getChildAt(i);
            ImageUtils2.loadUriResized(simpleDraweeView, Uri.parse(imageUrls.get(i)), 50);
            // Tile side is the width left after the column gaps, shared equally. For example,
            // width 200, gap 8 and 3 columns give (200-32)/3 = 56.
            int imageWidth = (measuredWidth - gap * (columnCount + 1)) / columnCount;

            int row = i / columnCount;
            int column = i % columnCount;

            int top;
            int left;
            int right;
            int bottom;

            // top2 and left2 are the first pixels below and right of a gap-wide band through the
            // centre; bottom2 and right2 are the last pixels above and left of it.
            int top2 = (measuredHeight + gap) / 2;
            int bottom2 = (measuredHeight - gap) / 2;
            int right2 = (measuredWidth - gap) / 2;
            int left2 = (measuredWidth + gap) / 2;

            // Offset that centres one tile in the measured height; cases 3 and 7 also use it
            // horizontally.
            int padding = (measuredHeight - imageWidth) / 2;

            // Plain grid cell for index i. For example, with 2 columns, width 200 and gap 8 (tile
            // 88), i = 3 is row 1, column 1, with left and top both 2·8 + 88 = 104.
            left = (column + 1) * gap + imageWidth * column;
            top = (row + 1) * gap + imageWidth * row;
            right = left + imageWidth;
            bottom = top + imageWidth;

            // Counts 4 and 9 use the plain grid, and count 1 puts one tile at the top-left gap.
            // Count 2 is one vertically centred row. The other counts build rows around the centre
            // band: 3 has one tile above a row below the centre, 5 has two tiles above the centre
            // and the rest below, and 6 has three above and three below. 7 and 8 add a top row of
            // one or two tiles over two further rows.
            switch (imageSize) {
                case 1:
                    simpleDraweeView.layout(gap, gap, gap + imageWidth, gap + imageWidth);
                    break;
                case 2:
                    simpleDraweeView.layout(left, padding, right, padding + imageWidth);
                    break;
                case 3:
                    if (i == 0) {
                        simpleDraweeView.layout(padding, top, padding + imageWidth, bottom);
                    } else {
                        simpleDraweeView.layout(gap * i + imageWidth * (i - 1), top2, gap * i + imageWidth * i, top2 + imageWidth);
                    }
                    break;
                case 4:
                        simpleDraweeView.layout(left, top, right, bottom);
                    break;
                case 5:
                    if (i == 0) {
                        simpleDraweeView.layout(right2 - imageWidth, right2 - imageWidth, right2, right2);
                    } else if (i == 1) {
                        simpleDraweeView.layout(left2, right2 - imageWidth, left2 + imageWidth, right2);
                    } else {
                        simpleDraweeView.layout(gap * (i - 1) + imageWidth * (i - 2), top2, gap * (i - 1) + imageWidth * (i - 1), top2 + imageWidth);
                    }
                    break;
                case 6:
                    if (i < 3) {
                        simpleDraweeView.layout(gap * (i + 1) + imageWidth * i, bottom2, gap * (i + 1) + imageWidth * (i + 1), bottom2 + imageWidth);
                    } else {
                        simpleDraweeView.layout(gap * (i - 2) + imageWidth * (i - 3), top2, gap * (i + 1) + imageWidth * (i - 2), top2 + imageWidth);
                    }
                    break;
                case 7:
                    if (i == 0) {
                        simpleDraweeView.layout(padding, gap, padding + imageWidth, gap + imageWidth);
                    } else if (i < 4) {
                        simpleDraweeView.layout(gap * (i + 1) + imageWidth * i, bottom2, gap * (i + 1) + imageWidth * (i + 1), bottom2 + imageWidth);
                    } else {
                        simpleDraweeView.layout(gap * (i - 2) + imageWidth * (i - 3), top2, gap * (i + 1) + imageWidth * (i - 2), top2 + imageWidth);
                    }
                    break;
                case 8:
                    if (i == 0) {
                        simpleDraweeView.layout(right2 - imageWidth, gap, padding, gap + imageWidth);
                    } else if (i == 1) {
                        simpleDraweeView.layout(left2, gap, left2 + imageWidth, gap + imageWidth);
                    } else if (i < 5) {
                        simpleDraweeView.layout(gap * (i - 1) + imageWidth * (i - 2), gap * 2 + imageWidth, gap * (i - 1) + imageWidth * (i - 1), gap * 2 + imageWidth * 2);
                    } else {
                        simpleDraweeView.layout(gap * (i - 4) + imageWidth * (i - 5), measuredHeight - gap - imageWidth, gap * (i - 4) + imageWidth * (i - 4), measuredHeight - gap);
                    }
                    break;
                case 9:
                    simpleDraweeView.layout(left, top, right, bottom);
                    break;
            }
        }
    }

    public void setImagesData(List lists) {
        // Null or empty input only hides the view; existing children and imageUrls are left as
        // they were.
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (maxImageCount > 0 && lists.size() > maxImageCount) {
            // subList is a view backed by the caller's list. For example, 12 URLs keep the first
            // 9.
            lists = lists.subList(0, maxImageCount);
        }
        int[] rc = calculateGridSize(lists.size());
        rowCount = rc[0];
        columnCount = rc[1];

        // The first call adds one child for each URL. Later calls only add or remove at the end,
        // so existing children keep their positions.
        if (this.imageUrls == null) {
            // 没有图片, 创建imageView
            for (int i = 0; i < lists.size(); i++) {
                SimpleDraweeView imageView = getOrCreateImageView(i);
                if (imageView != null) {
                    addView(imageView, generateDefaultLayoutParams());
                }
            }
        } else {
            int oldSize = this.imageUrls.size();
            int newSize = lists.size();
            if (oldSize > newSize) {
                // 少了
                removeViews(newSize, oldSize-newSize);
            } else if (oldSize < newSize) {
                // 多了
                for (int i = oldSize; i < newSize; i++) {
                    // Indices run upward from oldSize, so pooled views at those positions are
                    // reused before new ones are created.
                    SimpleDraweeView imageView = getOrCreateImageView(i);
                    if (imageView != null) {
                        addView(imageView, generateDefaultLayoutParams());
                    }
                }
            }
        }

        this.imageUrls = lists;
        // Layout is requested so onLayout places and loads tiles for the new count.
        requestLayout();
    }

    /**
     * Callers ask for indices in increasing order starting at or below the pool size, so a newly
     * created view is appended exactly at the requested index.
     */
    private SimpleDraweeView getOrCreateImageView(int index) {
        SimpleDraweeView imageView = null;
        if (index < imageViews.size()) {
            imageView = imageViews.get(index);
        } else {
            imageView = createImageView(getContext());
            imageViews.add(imageView);
        }
        return imageView;
    }

    private SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setFadeDuration(300);
        // Placeholder and failure states both show the same flat colour, and loaded images are
        // centre-cropped after a 300 ms fade.
        builder.setPlaceholderImage(R.color.color_c3c3c3).setFailureImage(R.color.color_c3c3c3)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        imageView.setHierarchy(builder.build());
        return imageView;
    }


    // 默认3列
    protected static int[] calculateGridSize(int size) {
        // Up to 2 images form one row of that many columns, 3–4 images form a 2×2 grid, and more
        // images use 3 columns with rows rounded up. For example, 7 gives 7/3 = 2 plus 1, so 3
        // rows.
        int rowCount, columnCount;
        if (size <= 2) {
            rowCount = 1;
            columnCount = size;
        } else if (size <= 4) {
            rowCount = 2;
            columnCount = 2;
        } else {
            rowCount = (size / 3) + ((size % 3 == 0) ? 0 : 1);
            columnCount = 3;
        }
        return new int[] {rowCount, columnCount};
    }
}
