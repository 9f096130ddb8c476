/*
 * Opens the post detail screen for one post, passing the stored post id as the "id" extra.
 */
package com.pelmevex.app251437.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;

/**
 * 进入详情的监听事件类。
 *
 */
public class DetailClickListener implements View.OnClickListener {

    private Context context;

    private String postId;

    public DetailClickListener(Context context, String postId) {
        super();
        this.context = context;
        this.postId = postId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, PaiDetailActivity.class);
        intent.putExtra("id", postId);
        // The context must be able to start activities; the listener adds no intent flags of its
        // own.
        context.startActivity(intent);
    }

}
