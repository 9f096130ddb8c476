/*
 * Gives popups a fluent setup in which subclasses supply their attributes and their view binding.
 * The type parameter lets setContext and apply return the subclass type. setContext must come
 * before apply, which inflates the stored layout with mContext.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup built in steps: setContext, then apply, which calls initAttributes (content, size, focus)
 * and then initViews with the inflated content.
 */
public abstract class BasePopupWindow<T extends BasePopupWindow<T>> extends PopupWindow {
    protected Context mContext;
    private int layoutRes;

    @SuppressWarnings("unchecked")
    public T setContext(Context context) {
        mContext = context;
        return (T) this;
    }

    /**
     * Only records the id. initAttributes must call this, because apply inflates the layout right
     * after it.
     */
    public void setContentView(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        if (enable) {
            // A transparent background is set because on older Android versions a PopupWindow
            // without one ignores outside touches.
            setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @SuppressWarnings("unchecked")
    public T apply() {
        initAttributes();
        View view = LayoutInflater.from(mContext).inflate(layoutRes, null);
        setContentView(view);
        initViews(view, (T) this);
        return (T) this;
    }

    public abstract void initAttributes();

    public abstract void initViews(View view, T popup);
}
