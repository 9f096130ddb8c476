// Stand-in for the maker's base library (com.qianfanyun.base): the title bar of a home page, drawn from a module's title bar settings.
package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

import listener.DoubleClickListener;

/**
 * Back button on the left (shown when the module's left option is 100), a centre area with the
 * title or a view put there, and the module's entrance icons on the right, each opening its link.
 * A double tap on the bar goes to the DoubleClickListener.
 */
public class MainTabBar extends FrameLayout {
    private final ImageView backView;
    private final FrameLayout centerLayout;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final GestureDetector detector;
    private Module module;
    private DoubleClickListener doubleClickListener;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        centerLayout = new FrameLayout(context);
        addView(centerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#222222"));
        centerLayout.addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backView = new ImageView(context);
        backView.setPadding(pad, 0, pad, 0);
        backView.setImageResource(R.mipmap.icon_arrow_left_expand);
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public View getBackView() {
        return backView;
    }

    /** Puts a view in the centre in place of the title. */
    public void addCenterView(View view, FrameLayout.LayoutParams params) {
        centerLayout.removeAllViews();
        centerLayout.addView(view, params);
    }

    public void bindModule(Module module) {
        this.module = module;
        refresh();
    }

    public void h(Module module) {
        bindModule(module);
    }

    /** Draws the bar again from its module. */
    public void refresh() {
        if (module == null) {
            return;
        }
        String[] colors = module.getBar_color();
        if (colors != null && colors.length > 0) {
            try {
                if (colors.length == 1) {
                    setBackgroundColor(Color.parseColor(colors[0]));
                } else {
                    int[] ints = new int[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        ints[i] = Color.parseColor(colors[i]);
                    }
                    setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ints));
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        backView.setVisibility(module.getLeft() != null && module.getLeft().getLeft_option() == 100 ? VISIBLE : GONE);
        if (module.getCenter() != null) {
            titleView.setText(module.getCenter().getTitle());
            try {
                titleView.setTextColor(Color.parseColor(module.getCenter().getTitle_color()));
            } catch (RuntimeException ignored) {
            }
        }
        rightLayout.removeAllViews();
        if (module.getRight() != null && module.getRight().getFlat_entrances() != null) {
            for (final Entrance entrance : module.getRight().getFlat_entrances()) {
                ImageView icon = new ImageView(getContext());
                icon.setPadding(dp(10), 0, dp(10), 0);
                int res = getResources().getIdentifier(String.valueOf(entrance.getIcon()), "mipmap", getContext().getPackageName());
                if (res != 0) {
                    icon.setImageResource(res);
                }
                try {
                    icon.setColorFilter(Color.parseColor(entrance.getTintColor()), PorterDuff.Mode.SRC_IN);
                } catch (RuntimeException ignored) {
                }
                icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entrance.getDirect() != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entrance.getDirect()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });
                rightLayout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void l() {
        refresh();
    }
}
