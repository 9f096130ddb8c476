/*
 * A plain holder of display settings, filled in by Builder and read field by field by ImageLoader.
 * Zero or null fields mean unset, so a new options object changes nothing until a setter runs.
 */
package imageloader;

import android.graphics.drawable.Drawable;

/**
 * How an image is shown: placeholder and error images (resource or drawable), rounded corners in
 * dp, a target size in px and circle cropping. Built with builder() (also reached as
 * Companion.builder() and FACTORY.newBuilder()).
 */
public class ImageOptions {
    /**
     * An empty options instance; the static builder calls reached through it work like the
     * class-level ones.
     */
    public static final ImageOptions Companion = new ImageOptions();
    public static final ImageOptions FACTORY = Companion;

    int placeholderRes;
    int errorRes;
    Drawable placeholderDrawable;
    Drawable errorDrawable;
    /**
     * A dp value, converted to px by ImageLoader at load time; ignored when circle is true.
     */
    int cornerRadius;
    /**
     * In px; used only when width and height are both positive.
     */
    int width;
    int height;
    boolean circle;

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a builder that already holds a drawable placeholder.
     */
    public static Builder placeholder(Drawable drawable) {
        return new Builder().placeholder(drawable);
    }

    public static class Builder {
        /**
         * build returns this same object, so setters called after build also change the options
         * already handed out.
         */
        private final ImageOptions options = new ImageOptions();

        public Builder placeholder(int res) {
            options.placeholderRes = res;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            options.placeholderDrawable = drawable;
            return this;
        }

        public Builder error(int res) {
            options.errorRes = res;
            return this;
        }

        public Builder error(Drawable drawable) {
            options.errorDrawable = drawable;
            return this;
        }

        /**
         * Alias of error(int).
         */
        public Builder errorImage(int res) {
            return error(res);
        }

        public Builder cornerRadius(int dp) {
            options.cornerRadius = dp;
            return this;
        }

        public Builder size(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        public Builder circle(boolean circle) {
            options.circle = circle;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
