/*
 * Drives DemoHelper and EMClient through login and logout to check session state and per-user
 * contact storage. login repeats the login steps and asserts right after the call, so the shared
 * callback must report success before login returns. succeeded is a one-element array so that the
 * anonymous callback can write to it.
 */
package cn.rallato.employee.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseApplication.onCreate has run DemoHelper.init before each test. */
@RunWith(RobolectricTestRunner.class)
public class DemoHelperTest {

    private final DemoHelper helper = DemoHelper.getInstance();
    private final boolean[] succeeded = new boolean[1];
    private final EMCallBack callback = new EMCallBack() {
        @Override
        public void onSuccess() {
            succeeded[0] = true;
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /** The steps of LoginActivity.doLogin. */
    private void login(String user) {
        helper.setCurrentUserName(user);
        // Reset before each call so that a success from an earlier step cannot pass the assert.
        succeeded[0] = false;
        EMClient.getInstance().login(user, "pw", callback);
        assertTrue(succeeded[0]);
    }

    @Test
    public void loginStartsAndLogoutEndsTheSession() {
        login("alice");
        assertTrue(helper.isLoggedIn());
        assertEquals("alice", EMClient.getInstance().getCurrentUser());

        succeeded[0] = false;
        helper.logout(true, callback);
        assertTrue(succeeded[0]);
        assertFalse(helper.isLoggedIn());
    }

    @Test
    public void contactsBelongToTheUserWhoSavedThem() {
        login("alice");
        EaseUser bob = new EaseUser("bob");
        bob.setRoleName("经理");
        helper.saveContact(bob);
        // logout with no callback must still keep bob stored under alice's account.
        helper.logout(false, null);

        login("carol");
        // carol's contact list must not show a contact that alice saved.
        assertFalse(helper.getContactList().containsKey("bob"));
        helper.logout(false, null);

        login("alice");
        // Back as alice, bob returns with the role that was saved.
        assertEquals("经理", helper.getContactList().get("bob").getRoleName());
    }
}
