/*
 * Wires up the video scroll hint once its ViewStub inflates: the inflated view gets a dismiss
 * listener that reaches back through this object's fragment, holder and position.
 */
package com.pelmevex.app251437.fragment.pai;

import android.view.View;
import android.view.ViewStub;

import com.pelmevex.app251437.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app251437.wedgit.HintGestureDetectLayout;

public class NewDetailVideoHintInflateListener implements ViewStub.OnInflateListener {
    public final NewDetailVideoFragment fragment;
    public final NewDetailVideoAdapter.VideoViewHolder holder;
    public final int position;

   /**
    * The three values are captured when the stub is set up and read later by
    * NewDetailVideoHintDismissListener when the hint is dismissed.
    */
   public NewDetailVideoHintInflateListener(NewDetailVideoFragment fragment, NewDetailVideoAdapter.VideoViewHolder holder, int position) {
        this.fragment = fragment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The stub's layout root must be a HintGestureDetectLayout, or this cast throws
        // ClassCastException.
        HintGestureDetectLayout gestureDetectLayout = (HintGestureDetectLayout) inflated;
        gestureDetectLayout.setOnDismissListener(new NewDetailVideoHintDismissListener(this));
    }
}
