/*
 * Shows the current user's view-history rows in a RecyclerView and lets the user swipe a row left
 * to remove it. p() registers the fragment on the application bus, builds the adapter and swipe
 * handler, and then loads the rows. r() and a LoginEvent reload the rows, a LoginOutEvent clears
 * the list, and onDestroy unregisters from the bus. After each load or swipe, the new count goes
 * to the optional OnCountChangeListener.
 */
package com.pelmevex.app251437.fragment;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.ViewHistoryAdapter;
import com.activeandroid.query.c;
import com.pelmevex.app251437.base.BaseFragment;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.util.UserManager;

import java.util.List;

public class ViewHistoryFragment extends BaseFragment {

    public ViewHistoryAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is optional; each notification checks it for null, so with no listener the counts are
     * simply not reported.
     */
    public OnCountChangeListener listener;

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    public void showEmptyView() {
        adapter.g();
        g.u(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", false);
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int m() {
        return R.layout.viewhistory_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(LoginEvent e) {
        loadHistory();
    }

    @Override
    public void p() {
        // The isRegistered check lets p() run again without registering the same fragment twice;
        // onDestroy does the matching unregister.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        adapter = new ViewHistoryAdapter(d);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(d));

        // Swipe left to remove a history entry
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // Returning false refuses reordering, and with drag flags of 0 in the constructor no
            // drag starts anyway.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The position is read before removal so the swiped row is the one passed on. The
                // count is read again afterwards, so the listener sees the reduced size: for
                // example, 3 rows before the swipe means 2 are reported.
                int posistion = viewHolder.getAdapterPosition();
                adapter.i(posistion);
                if (adapter.getItemCount() <= 0) {
                    g.u(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", false);
                }
                if (listener != null) {
                    listener.onCountChanged(adapter.getItemCount());
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        loadHistory();
    }

    @Override
    public void r() {
        loadHistory();
    }

    public final void loadHistory() {
        try {
            // The uid=? clause is bound to UserManager's getUid2() value, which ties the rows to
            // the current user.
            List<ViewHistoryItemEntity> list = new c().a(ViewHistoryItemEntity.class).b("id").a("uid=?", UserManager.getInstance().getUid2()).b();
            // A null list and an empty list both take the else branch.
            if (list != null && list.size() > 0) {
                g.e();
                adapter.addData(list);
            } else {
                g.u(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", false);
            }
            if (listener != null) {
                listener.onCountChanged(list.size());
            }
        } catch (Exception e) {
            // Any failure in the query or the adapter calls is only printed, and the list on
            // screen is left as it was.
            e.printStackTrace();
        }
    }

    public void onEvent(LoginOutEvent e) {
        adapter.h();
        g.u(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", false);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }
}
