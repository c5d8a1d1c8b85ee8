/*
 * Checks the group details and member deletion screens against the server that setUp starts;
 * tearDown stops it and logs out of chat. ownersGroup logs in, creates a group through
 * ContactDetailPresenter, reads the new group id from the reply, logs into chat and opens
 * GroupDetailsActivity on that id. The first test checks the member count, the grid's extra tiles
 * and the intent for adding members. The second confirms two removals in a row, then waits for
 * both replies.
 */
package cn.rallato.employee.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.BaseApplication;
import cn.rallato.employee.ui.Taps;
import cn.rallato.employee.ui.adapter.GroupMemberSettingAdapter;

import com.hyphenate.chat.EMClient;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GroupDetailsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
        EMClient.getInstance().logout(true, null);
    }

    /** zhangwei's new group 项目群, opened by him, its owner. */
    private static GroupDetailsActivity ownersGroup() throws Exception {
        Activity activity = StandIn.activity();
        StandIn.login(activity, "123456");
        StandIn.View view = new StandIn.View();
        // The presenter reports through view, whose data is read as a map after await returns.
        new ContactDetailPresenter(activity, view).createChatGroup(5, Arrays.asList(3L), Arrays.asList(6L), "项目群");
        view.await();
        String groupId = (String) ((Map) view.data).get("groupid");
        // The chat login comes after the group exists, with the password used for the server
        // login.
        StandIn.chatAs("zhangwei", "123456");
        return Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent(activity, GroupDetailsActivity.class).putExtra("groupId", groupId)).setup().get();
    }

    @Test
    public void ownerSeesTheMembersAndTheAddTileOpensAddMode() throws Exception {
        GroupDetailsActivity screen = ownersGroup();
        String groupId = screen.getIntent().getStringExtra("groupId");
        final TextView count = screen.findViewById(R.id.group_member_number);
        // Members load asynchronously, so the test waits until the count text has been filled.
        StandIn.await(() -> count.getText().length() > 0);
        assertEquals("4", count.getText().toString());
        RecyclerView grid = screen.findViewById(R.id.group_member_recycler_view);
        // four members, then the add tile and, for the owner, the delete tile
        assertEquals(6, grid.getAdapter().getItemCount());

        ((GroupMemberSettingAdapter) grid.getAdapter()).listener.onItemClick(null, 4);
        // Position 4, the first tile after the four members, is the add tile.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupSelectContactActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAdd", false));
        assertEquals(groupId, next.getStringExtra("groupId"));
        // The members extra carries all four current members to the selection screen.
        assertEquals(4, ((List) next.getSerializableExtra("members")).size());
    }

    /** Two removals confirmed before the first reply drop exactly those two members. */
    @Test
    public void removingTwoMembersBeforeTheFirstReplyLeavesTheOthers() throws Exception {
        GroupDetailsActivity details = ownersGroup();
        RecyclerView grid = details.findViewById(R.id.group_member_recycler_view);
        StandIn.await(() -> grid.getAdapter().getItemCount() == 6);
        ((GroupMemberSettingAdapter) grid.getAdapter()).listener.onItemClick(null, 5);
        // Position 5 is the owner's delete tile, which opens GroupDeleteMemberActivity.
        GroupDeleteMemberActivity screen = Robolectric.buildActivity(GroupDeleteMemberActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.group_member_recycler_view);
        // The delete screen lists three rows for the four members.
        assertEquals(3, list.getAdapter().getItemCount());
        // On a slow network Back closes the loading dialog and the next member is removed before
        // the first reply; holding the stand-in keeps that reply back.
        synchronized (server) {
            // Each pass taps the delete button in the named member's row, confirms with ok, runs
            // pending main-thread work, then presses Back on the newest dialog.
            for (String member : new String[] {"磊", "洋洋"}) {
                Taps.row(list, member).findViewById(R.id.deleme_member).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                ShadowDialog.getLatestDialog().onBackPressed();
            }
        }
        // Waits until both replies have arrived, leaving three rows minus the two removed.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The one remaining row must be 敏, so exactly the two chosen members were removed.
        assertEquals("敏", ((TextView) list.getChildAt(0).findViewById(R.id.member_name)).getText().toString());
    }
}
