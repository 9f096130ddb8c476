/*
 * Every public overload funnels into into(), which picks fresco or Glide by view type and turns
 * ImageOptions into Glide RequestOptions. The load, display, loadUrl and loadUri names are
 * interchangeable entry points with the same behaviour; only loadAvatar adds options of its own. A
 * null view makes any call a no-op.
 */
package imageloader;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;

/**
 * Loads an image (url, local path, uri or resource) into an ImageView with Glide, applying the
 * given {@link ImageOptions}; a fresco SimpleDraweeView is given the uri directly. The calls are
 * static and can also be made through INSTANCE / instance.
 */
public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Same object as INSTANCE, under a second name.
     */
    public static final ImageLoader instance = INSTANCE;

    public static void loadImage(ImageView view, String url) {
        into(view, url, null);
    }

    public static void loadImage(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public static void loadImage(ImageView view, Uri uri) {
        into(view, uri, null);
    }

    public static void loadImage(ImageView view, Uri uri, ImageOptions options) {
        into(view, uri, options);
    }

    public static void loadUrl(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public static void loadUri(ImageView view, Uri uri, ImageOptions options) {
        into(view, uri, options);
    }

    public static void loadImageUri(ImageView view, Uri uri, ImageOptions options) {
        into(view, uri, options);
    }

    public static void loadResource(ImageView view, int res) {
        into(view, res, null);
    }

    public static void loadResource(ImageView view, int res, ImageOptions options) {
        into(view, res, options);
    }

    public static void loadImageResource(ImageView view, int res, ImageOptions options) {
        into(view, res, options);
    }

    public static void load(ImageView view, String url) {
        into(view, url, null);
    }

    public static void load(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public static void display(ImageView view, String url) {
        into(view, url, null);
    }

    public static void display(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public static void display(ImageView view, Uri uri) {
        into(view, uri, null);
    }

    /** A round avatar with the default avatar as placeholder and error image. */
    public static void loadAvatar(ImageView view, String url) {
        into(view, url, avatar());
    }

    public static void loadAvatar(ImageView view, Uri uri) {
        into(view, uri, avatar());
    }

    /**
     * A new options object per call, so avatar loads never share a builder's state.
     */
    private static ImageOptions avatar() {
        return ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).circle(true).build();
    }

    private static void into(ImageView view, Object source, ImageOptions options) {
        if (view == null) {
            return;
        }
        // A drawee view gets the source as text parsed into a Uri and ignores the options
        // entirely; an Integer resource id still goes through Glide below, even for a drawee view.
        if (view instanceof SimpleDraweeView && !(source instanceof Integer)) {
            ((SimpleDraweeView) view).setImageURI(source == null ? null : Uri.parse(source.toString()));
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view.getContext()).load(source);
        if (options != null) {
            RequestOptions ro = new RequestOptions();
            // A drawable placeholder wins over a resource one, and resource id 0 counts as unset;
            // the error image below follows the same rule.
            if (options.placeholderDrawable != null) {
                ro = ro.placeholder(options.placeholderDrawable);
            } else if (options.placeholderRes != 0) {
                ro = ro.placeholder(options.placeholderRes);
            }
            if (options.errorDrawable != null) {
                ro = ro.error(options.errorDrawable);
            } else if (options.errorRes != 0) {
                ro = ro.error(options.errorRes);
            }
            // Both sides must be positive, so size(0, 300) leaves Glide sizing the image from the
            // view.
            if (options.width > 0 && options.height > 0) {
                ro = ro.override(options.width, options.height);
            }
            // Circle cropping takes precedence, so cornerRadius is ignored when circle is set.
            if (options.circle) {
                ro = ro.circleCrop();
            } else if (options.cornerRadius > 0) {
                // cornerRadius is in dp and RoundedCorners takes px: 8 dp at density 3.0 gives 24
                // px, while 1 dp at density 0.75 truncates to 0 and is raised to 1.
                float density = view.getResources().getDisplayMetrics().density;
                ro = ro.transform(new RoundedCorners(Math.max(1, (int) (options.cornerRadius * density))));
            }
            // Options are applied only when given; null options load the source with Glide's
            // defaults.
            request = request.apply(ro);
        }
        request.into(view);
    }
}
