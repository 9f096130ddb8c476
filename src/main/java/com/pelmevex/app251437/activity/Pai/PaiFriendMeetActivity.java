/*
 * Shows nearby users one card at a time from a shared list whose head, index 0, is the card on
 * screen. loadCards appends each fetched batch to cards and calls showCard, which draws the head
 * card or a no-data view. A like or pass removes the head, sends the choice without waiting for
 * the reply, and then shows the next card or loads more.
 */
package com.pelmevex.app251437.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendMeetEntity;
import com.pelmevex.app251437.fragment.pai.adapter.PaiFriendMeetAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * "Meet": one card at a time of a nearby user. Like (1) or pass (2) sends the choice and shows
 * the next card; the next batch loads when the cards run out. A tap on the card opens the user.
 */
public class PaiFriendMeetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter, which gets the same list object, so removals here change what
     * getView(0) returns.
     */
    private final List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> cards = new ArrayList<>();
    private PaiFriendMeetAdapter adapter;
    private FrameLayout cardLayout;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_friend_meet);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "相遇");
        cardLayout = (FrameLayout) findViewById(R.id.fl_card);
        adapter = new PaiFriendMeetAdapter(this, cards);
        findViewById(R.id.btn_like).setOnClickListener(this);
        findViewById(R.id.btn_dislike).setOnClickListener(this);
        findViewById(R.id.btn_again).setOnClickListener(this);
        loadCards();
    }

    private void loadCards() {
        new ApiRequest2<PaiFriendMeetEntity>().loadMeetCards(new ApiCallback<PaiFriendMeetEntity>() {
            @Override
            public void onError(Request request, Exception e, int code) {
                // On failure showCard draws the current head, or the no-data view when the list is
                // empty.
                showCard();
            }

            @Override
            public void onSuccess(PaiFriendMeetEntity entity) {
                // Each batch is appended, so cards still waiting stay in front of the new ones.
                if (entity.getRet() == 0 && entity.getData() != null && entity.getData().getList() != null) {
                    cards.addAll(entity.getData().getList());
                }
                showCard();
            }
        });
    }

    private void showCard() {
        // Clears the old card first, since each call inflates and adds a new view.
        cardLayout.removeAllViews();
        boolean empty = cards.isEmpty();
        findViewById(R.id.rl_nodata).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        // A null convertView gives a freshly built view for position 0 each time.
        View card = adapter.getView(0, null, cardLayout);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + cards.get(0).getUser_id());
                startActivity(intent);
            }
        });
        cardLayout.addView(card);
    }

    @Override
    public void onClick(View v) {
        // The "again" button fetches another batch without using up the current card.
        if (v.getId() == R.id.btn_again) {
            loadCards();
            return;
        }
        // Like or pass with no card does nothing.
        if (cards.isEmpty()) {
            return;
        }
        // The card is removed before the request, so the screen moves on whatever the reply is;
        // the empty callback discards the result.
        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList card = cards.remove(0);
        // 1 means like; any other button reaching here, in practice the dislike button, sends 2.
        new ApiRequest2<SimpleReplyEntity>().chooseMeet(card.getUser_id(), v.getId() == R.id.btn_like ? 1 : 2,
                new ApiCallback<SimpleReplyEntity>() {
                });
        // After the last card, the old card view stays on screen until the new batch arrives and
        // showCard runs.
        if (cards.isEmpty()) {
            loadCards();
        } else {
            showCard();
        }
    }
}
