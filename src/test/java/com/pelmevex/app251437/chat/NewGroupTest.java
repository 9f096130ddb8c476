/*
 * Checks the new-group screen's validation order and its hand-off. Each press of commit with a
 * field missing shows one toast and starts nothing. Once all three fields are set, it starts the
 * upload service with the group's fields.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.NewGroupActivity;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The new-group screen asks for a name, a description and an avatar before it hands the group to the upload service. */
@RunWith(RobolectricTestRunner.class)
public class NewGroupTest {

    @Test
    public void createNeedsNameDescriptionAndAvatar() throws Exception {
        ChatUsers.login(ChatUsers.register("maker"));
        NewGroupActivity screen = Robolectric.buildActivity(NewGroupActivity.class,
                new Intent().putExtra("limit", 1).putExtra("max", 3).putExtra("now", 1)).setup().get();
        assertEquals("您一共可以创建3个群组。当前已创建1个", ((android.widget.TextView) screen.findViewById(R.id.tv_group_create)).getText().toString());

        // The fields are filled one at a time, so each press shows the next missing field's toast:
        // name, then description, then avatar.
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_group_name)).setText("Chess");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入群描述", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_group_description)).setText("openings");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择群头像", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedService());

        // The avatar is read from the tempGroupAvatar setting rather than from a view, so storing
        // a path there counts as picking one.
        SettingsManager.getInstance().putString("tempGroupAvatar", "/sdcard/chess.jpg");
        screen.findViewById(R.id.btn_commit).performClick();
        Intent job = shadowOf(screen).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), job.getComponent().getClassName());
        // The service intent carries type 15 and the three fields. After the hand-off, the stored
        // avatar setting no longer holds the picked path.
        assertEquals(15, job.getIntExtra("type", 0));
        assertEquals("Chess", job.getStringExtra("name"));
        assertEquals("openings", job.getStringExtra("desc"));
        assertEquals("/sdcard/chess.jpg", job.getStringExtra("cover"));
        assertEquals("", SettingsManager.getInstance().getString("tempGroupAvatar", ""));
    }
}
