/*
 * Lays out one image cell per attachment in a grid of three columns. setAttaches adds or removes
 * child views until their count equals the attachment count, then requests layout. onMeasure
 * derives the cell size from the measured width and the total height from the number of rows. Each
 * onLayout pass places every cell, loads its image through Fresco, and wires a tap to the listener
 * set by setOnAlbumClickListener, passing the cell's index. setAttaches has to run before layout,
 * because onLayout reads the attachment at each child's index.
 */
package com.pelmevex.app251437.wedgit.AlbumLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.labelLayout.LabelLayoutUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AlbumLayout extends ViewGroup {
    /**
     * Gap of 8dp, converted to pixels, used both between columns and between rows.
     */
    private final int spacing = LabelLayoutUtil.dp2px(getContext(), 8f);
    /**
     * Child cells in the order they were added, so the view at index i shows attaches.get(i).
     */
    private List<SimpleDraweeView> photoViews;
    private List<AttachesEntity> attaches;
    /**
     * Cell size in pixels, computed in onMeasure and read by onLayout.
     */
    private int itemWidth;
    private int itemHeight;
    private OnAlbumClickListener listener;
    /**
     * Created lazily on the first bindImage call.
     */
    private Random random;
    private Context context;

    public AlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        photoViews = new ArrayList<>();
    }

    public AlbumLayout(Context context) {
        this(context, null);
    }


    public AlbumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three cells and two gaps share the width: with a width of 1000px and a spacing of 24px,
        // (1000 - 48) / 3 = 317, and the height is (int)(317 * 1.113) = 352.
        itemWidth = (getMeasuredWidth() - spacing * 2) / 3;//item的宽度
        itemHeight = (int) (itemWidth * 1.113f);//Item的高度
        // Rows are (n - 1) / 3 + 1, with one gap between each pair of rows: n = 5 gives 2 rows and
        // 2 * 352 + 24 = 728. For n = 0, -1 / 3 truncates to 0, so one row of height is still
        // reserved.
        setMeasuredDimension(getMeasuredWidth(), ((photoViews.size() - 1) / 3 + 1) * itemHeight + (photoViews.size() - 1) / 3 * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In this loop, left and top hold each cell's right and bottom edges, while right and
        // bottom hold its left and top edges; child.layout receives them in the order left, top,
        // right, bottom.
        int left = itemWidth + 0;
        int top = itemHeight + 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < photoViews.size(); i++) {
            SimpleDraweeView child = photoViews.get(i);
            child.measure(itemWidth, itemHeight);
            child.layout(right, bottom, left, top);
            // After the third column (i = 2, 5, ...), the next cell moves down one row plus one
            // gap and returns to x = 0. Otherwise it shifts right by one cell plus one gap.
            if (i % 3 == 2) {
                bottom += itemHeight + spacing;
                top += itemHeight + spacing;
                left = itemWidth + 0;
                right = 0;
            } else {
                right += itemWidth + spacing;
                left += itemWidth + spacing;
            }
            // The image is bound again on every layout pass. setAttaches keeps the attachment list
            // the same size as photoViews, so each index here exists.
            if (attaches.get(i) != null) {
                bindImage(child, attaches.get(i).getUrl());
            }
            // A final copy of the index, captured by the click handler, which reports it to the
            // listener.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position);
                }
            });
        }
    }


    /**
     * Existing cells are reused: only the difference in count is added or removed. A non-null list
     * is needed on the shrink path, because it reads attaches.size().
     */
    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
        if (attaches != null && attaches.size() > photoViews.size()) {
            int addCount = attaches.size() - photoViews.size();
            for (int i = 0; i < addCount; i++) {
                SimpleDraweeView photoView = new SimpleDraweeView(context);
                photoViews.add(photoView);
                this.addView(photoView);
            }
        } else {
            int currentSize = photoViews.size();
            // When the sizes are equal, removeCount is 0 and nothing is removed.
            int removeCount = photoViews.size() - attaches.size();
            for (int i = 0; i < removeCount; i++) {

                // Removes from the end so the indices still to be removed stay valid, keeping the
                // child views and photoViews in step. With 5 views and 3 attaches, index 4 is
                // removed, then index 3.
                this.removeViewAt(currentSize - i - 1);
                photoViews.remove((currentSize - i - 1));
            }
        }
        requestLayout();
    }

    private void bindImage(SimpleDraweeView imageView, final String url) {
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        if (random == null) {
            random = new Random();
        }
        // Picks one of entries 0 to 6 of PlaceholderDrawables.drawables and uses it both while
        // loading and on failure.
        Drawable s = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(s);
        hierarchy.setFailureImage(s);
        // For an empty URL, no request is made and the cell keeps the placeholder.
        if (!StringUtils.isEmpty(url)) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .build();
            // Passing the old controller lets Fresco reuse it when the cell is bound again.
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(imageRequest)
                    .build());
        }
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

}
