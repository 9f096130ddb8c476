/*
 * Hosts the novel fragment supplied by NovelManager under a toolbar set up like the other
 * activities here. It shows a third-party disclaimer dialog on the first opening. Whether the
 * dialog has been seen is tracked by a SettingsManager flag whose key is separate from the cloud
 * game one.
 */
package com.pelmevex.app251437.activity.pangolin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.Toolbar;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.dialog.ConfirmDialogBuilder;
import com.pelmevex.app251437.base.BaseActivity;

import com.pelmevex.app251437.util.SettingsManager;

import novel.NovelManager;

public class NovelActivity extends BaseActivity {
    @BindView(R.id.ll_novel)
    LinearLayout root;

    @BindView(R.id.tool_bar_novel)
    Toolbar toolbar;
    @BindView(R.id.finish_novel)
    RelativeLayout rl_finish;
    @BindView(R.id.title_novel)
    TextView titleTv;

    /**
     * The flag reads as true when it has never been written, so the first call shows the dialog.
     */
    public static void showDisclaimer(final Context context) {
        // The disclaimer is shown only once
        if (SettingsManager.getInstance().getBoolean("isShowDisclaimer_Novel", true)) {
            // The flag is cleared before the dialog is shown, so the dialog counts as seen as soon
            // as this call runs.
            SettingsManager.getInstance().putBoolean("isShowDisclaimer_Novel", false);
            final ConfirmDialogBuilder dialog = ConfirmDialogBuilder.create(context);
            dialog.setTitle("免责申明");
            dialog.setContent("本服务由番茄小说提供。相关服务和责任将由该第三方承担，如有问题请咨询该公司客服。");
            dialog.setConfirmText("我知道了");
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    @Override
    public void initWindow() {

    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_novel);
        ButterKnife.bind(this);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A fresh fragment is requested from NovelManager on each creation and replaces whatever
        // the container held.
        Fragment fragment = NovelManager.getInstance().createNovelFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        // Called after the fragment transaction is queued, using the activity itself as the dialog
        // context.
        showDisclaimer(this);
        // Tapping the finish area closes the activity.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
