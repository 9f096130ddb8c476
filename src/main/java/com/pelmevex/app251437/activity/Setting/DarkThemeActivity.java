/*
 * Lets the user choose how the theme is picked: follow the system (-1), mode 1 via tvWhite, or
 * mode 2 via tvNight. savedMode holds the current mode and selectedMode the pending choice.
 * refreshModeUi redraws the toggle, the choice list and the check icon for a mode. Nothing is
 * stored here: confirming a changed choice restarts MainTabActivity with the new mode as an extra.
 */
package com.pelmevex.app251437.activity.Setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.ToggleButton;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.util.ThemeUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

/**
 * Description:深色模式
 */
public class DarkThemeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tlb_follow_system)
    ToggleButton tlbFollowSystem;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_night)
    TextView tvNight;

    /**
     * Read once when the activity is constructed. It is compared with selectedMode to decide
     * whether a restart is needed.
     */
    public int savedMode = ThemeUtil.getThemeMode();
    /**
     * -100 means the user has not touched any control yet, so the confirm button just closes the
     * screen.
     */
    public int selectedMode = -100;

    /**
     * Tinted check icon placed on the right of whichever mode row is selected.
     */
    public Drawable checkedIcon;

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dark_theme);
        ButterKnife.bind(this);
        setSlideBack();
        Drawable icon = ContextCompat.getDrawable(this, R.mipmap.icon_private_check);
        checkedIcon = DrawableUtils.tintDrawable(icon, getResources().getColor(R.color.qf_skin_color_main));
        // setCompoundDrawables draws with the drawable's own bounds, so without them the icon
        // would have zero size.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());

        // Runs before any listener is attached, so showing the saved mode cannot change
        // selectedMode.
        refreshModeUi(savedMode);

        toolbar.setContentInsetsAbsolute(0, 0);

        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog appears only for a real change. For example, with savedMode 2,
                // tapping tvWhite gives selectedMode 1 and a prompt; tapping tvNight again sets it
                // back to 2, and the button simply finishes.
                if (savedMode != selectedMode && selectedMode != -100) {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(context);
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, MainTabActivity.class);
                            // CLEAR_TOP reuses an existing MainTabActivity and closes the
                            // activities above it. The "restart" and "new_mode" extras carry the
                            // choice there.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("restart", true);
                            intent.putExtra("new_mode", selectedMode);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show("新的设置需要重启app才能生效", "确定", "取消");
                } else {
                    finish();
                }

            }
        });

        tlbFollowSystem.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean isOpen) {
                // Turning follow-system off falls back to mode 1, so the choice list opens with
                // tvWhite checked.
                if (isOpen) {
                    selectedMode = -1;
                } else {
                    selectedMode = 1;
                }
                refreshModeUi(selectedMode);
            }
        });

        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMode = 1;
                refreshModeUi(1);
            }
        });

        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMode = 2;
                refreshModeUi(2);
            }
        });

    }

    /**
     * Modes 1 and 2 show the choice list and move the check icon to their row. -1 only turns the
     * toggle on and hides the list, leaving the icons unchanged. Any other value changes nothing.
     */
    public final void refreshModeUi(int newMode) {
        switch (newMode) {
            case 1:
                setFollowSystem(false);
                tvWhite.setCompoundDrawables(null, null, checkedIcon, null);
                tvNight.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                setFollowSystem(false);
                tvNight.setCompoundDrawables(null, null, checkedIcon, null);
                tvWhite.setCompoundDrawables(null, null, null, null);
                break;
            case -1:
                setFollowSystem(true);
                break;

        }
    }

    public final void setFollowSystem(boolean isFollow) {
        if (isFollow) {
            tlbFollowSystem.turnOn();
            llChoose.setVisibility(View.GONE);
        } else {
            tlbFollowSystem.turnOff();
            llChoose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWindow() {

    }
}
