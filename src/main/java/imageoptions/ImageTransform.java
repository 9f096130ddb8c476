package imageoptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Transition used when an image appears: a cross-fade of the given length in ms. */
public class ImageTransform {
    public static DrawableTransitionOptions withDuration(int duration) {
        return DrawableTransitionOptions.withCrossFade(duration);
    }
}
