/*
 * Shows one attachment of an info-flow entity as a Fresco drawee, draws a small "GIF" badge in the
 * bottom-right corner when the attachment URL contains ".gif", and on click opens either a photo
 * viewer or an ad target. loadImage or reloadImage must run before the view is drawn or clicked,
 * because onDraw and the click listener read the entity, attachment list and position those
 * methods store. toUri rewrites local storage paths and GIF URLs before the image request is
 * built.
 */
package com.pelmevex.app251437.wedgit.YcNineImageLayout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class YcImageview extends SimpleDraweeView {
    private List<AttachesEntity> attaches;
    private int position;
    /**
     * One listener instance is kept across rebinds; it reads the current entity, attachments and
     * position at click time, so rebinding needs no new listener.
     */
    private ImageClickListener clickListener=new ImageClickListener();
    private InfoFlowPaiEntity entity;
    private Paint gifPaint;
    private Random random;
    /**
     * Badge size in pixels, set in the constructor from 25dp.
     */
    private int labelWidth;
    private int labelHeight;
    private int textSize;

    public YcImageview(Context context) {
        this(context, null);
    }

    public YcImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YcImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (random == null) {
            random = new Random();
        }
        // Picks one of the first seven placeholder drawables at random and shows it both while
        // loading and on failure.
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
        // With density 3.0, 25dp gives 75 px, so labelHeight is 45 and textSize is 31.
        labelWidth = dpToPx(getContext(), 25);
        labelHeight = (int) (labelWidth * 0.6f);
        textSize = (int) (labelHeight * 0.7f);
    }

    public void loadImage(InfoFlowPaiEntity entity,int position) {
        this.entity=entity;
        this.attaches=entity.getAttaches();
        this.position = position;
        // position must be a valid index into the entity's attachments; the URL goes through toUri
        // before the request is built.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(attaches.get(position).getUrl())).build();
        // Passing the old controller lets Fresco reuse it when the same view is rebound to new
        // data.
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(request).build());
        if (clickListener!=null)setOnClickListener(clickListener);
    }
    public void reloadImage(InfoFlowPaiEntity entity,int position) {
        this.entity=entity;
        this.attaches=entity.getAttaches();
        this.position = position;
        this.invalidate();
        // Setting the lowest permitted level to the encoded memory cache means the image is served
        // only from memory caches, not fetched from disk or network.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(attaches.get(position).getUrl())).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE).build();
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(request).build());
        if (clickListener!=null)setOnClickListener(clickListener);
    }

    private Uri toUri(String url) {
        if (url.contains("file://")){
            url=url.replace("file://","");
        }
        Uri uri;
        if (url.startsWith("/storage/")) {
            uri = Uri.parse("file://" + getContext().getPackageName() + "/" + ImageUtils2.escapeHash(url));
        } else {
            if (url.contains(".gif")){
                uri=Uri.parse(url+"/format/jpg");
            }else {
                uri=Uri.parse(""+url);
            }
        }
        return uri;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checks the raw URL rather than the rewritten one, so an attachment loaded through the
        // "/format/jpg" form still gets the badge.
        if (attaches.get(position).getUrl().contains(".gif")) {
            if (gifPaint==null){
                gifPaint = new Paint();
                gifPaint.setAntiAlias(true);
                gifPaint.setTextSize(textSize);
            }
            int w = getWidth();
            int h = getHeight();
            gifPaint.setColor(Color.parseColor("#6082AA"));
            canvas.drawRect(w - labelWidth, h - labelHeight, w, h, gifPaint);
            gifPaint.setColor(Color.WHITE);
            // The text baseline sits a quarter of the badge height above the bottom edge and
            // starts one fifth of the way into the badge.
            canvas.drawText("GIF", w - 0.80f * labelWidth, h - 0.25f * labelHeight, gifPaint);
        }
    }



    class ImageClickListener implements OnClickListener{
        @Override
        public void onClick(View v) {
                // Non-ad posts open the photo viewer with the full attachment list and the tapped
                // index; ads jump to their target and report a click statistic.
                if (entity.getIs_ad() != 1) {
                    Intent intent = new Intent(getContext(), PhotoSeeAndSaveActivity.class);
                    intent.putExtra("photo_list", (Serializable) attaches);
                    intent.putExtra("position", position);
                    getContext().startActivity(intent);
                } else if (entity.getIs_ad() ==1){
                    ScreenUtil.jumpByType(getContext(), entity.getTo_type(), entity.getTo_id() + "", "", entity.getTo_url(), 0, "");
                    AdvertisingStatistics.reportStatistics(entity.getId(), 2, 21);
                }else {
                    Intent intent=new Intent(getContext(), PaiDetailActivity.class);
                    intent.putExtra("id",entity.getId()+"");
                    getContext().startActivity(intent);
                }
        }
    }
        /**
         * Rounds to the nearest pixel: 25dp at density 2.625 gives 65.625 + 0.5 = 66.125, which is
         * cast to 66.
         */
        public static int dpToPx(Context context, float dpValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
}
