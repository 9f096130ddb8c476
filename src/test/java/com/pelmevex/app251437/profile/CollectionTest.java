/*
 * Runs a collect-then-delete round trip across two screens. One account posts a moment through the
 * server API, and a second account collects it from the detail page's share dialog. The moment is
 * then removed from the collections list with a swipe menu. A collections screen opened afresh at
 * the end checks that the removal reached the server, not only the list on screen.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.MyCollectionActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A moment collected from its detail page is listed under my collections; deleting it there drops it at the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void collectMomentListedThenDeleted() throws Exception {
        UserDataEntity bob = Accounts.login("bob");
        // bob creates the moment directly at the server, so the account logged in next is viewing
        // someone else's moment. The returned id is the extra that opens the detail screen.
        String id = Accounts.post("publish", "user_id", "" + bob.getUid(), "login_token", bob.getLogin_token(),
                "content", "a moment to keep").getJSONObject("data").getString("id");
        Accounts.login("col");
        PaiDetailActivity pai = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        Wait.until(() -> Views.withText(pai.getWindow().getDecorView(), "a moment to keep") != null, 5);
        pai.findViewById(R.id.rl_share).performClick();
        // After the click above, the share dialog is the latest dialog. Its collect row sends the
        // collection, and the pause gives that request time before the collections list is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_collect).performClick();
        Wait.run(500);

        MyCollectionActivity list = open();
        Wait.until(() -> Views.withText(list.getWindow().getDecorView(), "a moment to keep") != null, 5);
        SwipeMenuRecyclerView rv = list.findViewById(R.id.listView);
        rv.smoothOpenRightMenu(0); // the row swiped left; its scroller moves as frames are drawn
        Wait.run(500);
        // Drawing one frame advances the swipe scroller, so the opened menu is laid out and shown.
        // The click then goes to the parent of the 删除 (delete) label, not to the label itself.
        rv.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        ((View) Views.withText(list.getWindow().getDecorView(), "删除").getParent()).performClick();
        Wait.until(() -> Views.withText(list.getWindow().getDecorView(), "a moment to keep") == null, 5);
        // A new screen loads the list again, so an absent row after the pause means the server
        // kept the deletion.
        MyCollectionActivity again = open();
        Wait.run(1000);
        assertNull(Views.withText(again.getWindow().getDecorView(), "a moment to keep"));
    }

    /**
     * Builds and sets up a new collections screen on each call, so the list is fetched afresh
     * every time.
     */
    static MyCollectionActivity open() {
        return Robolectric.buildActivity(MyCollectionActivity.class, new Intent().putExtra("uid", "")).setup().get();
    }
}
