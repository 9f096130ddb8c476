/*
 * When the video scroll hint is dismissed, hides the holder's scrollHintStub and stores false
 * under show_video_scroll_hint in SettingsManager. It then calls
 * NewDetailVideoFragment.onScrollHintDismissed with the fragment, holder and position kept by the
 * inflate listener.
 */
package com.pelmevex.app251437.fragment.pai;

import android.view.View;

import com.pelmevex.app251437.wedgit.HintGestureDetectLayout;

import com.pelmevex.app251437.util.SettingsManager;

public class NewDetailVideoHintDismissListener implements HintGestureDetectLayout.OnDismissListener {
    public final NewDetailVideoHintInflateListener listener;

    public NewDetailVideoHintDismissListener(NewDetailVideoHintInflateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        listener.holder.scrollHintStub.setVisibility(View.GONE);
        SettingsManager.getInstance().putBoolean("show_video_scroll_hint", false);
        NewDetailVideoFragment.onScrollHintDismissed(listener.fragment, listener.holder, listener.position);
    }

}
