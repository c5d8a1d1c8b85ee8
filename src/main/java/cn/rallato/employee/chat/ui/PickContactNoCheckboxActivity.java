/*
 * Shows the contacts in a plain list with a letter sidebar and returns the tapped contact to the
 * caller. Contacts come from DemoHelper's contact map, minus the reserved entries for new friends,
 * groups, chat rooms, robots and admin. They are sorted by initial letter with '#' last. Tapping a
 * row puts its username, employee name and role name into the result and closes the screen.
 */
package cn.rallato.employee.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.rallato.employee.R;
import cn.rallato.employee.chat.DemoHelper;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 选择联系人界面，无checkbox
 */
@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends BaseActivity {
    protected EaseContactAdapter contactAdapter;
    private List<EaseUser> contactList;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // On API 19 and above the screen is laid out under a translucent status bar.
        if(Build.VERSION.SDK_INT>=19){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.em_activity_pick_contact_no_checkbox);
        ListView listView = (ListView) findViewById(R.id.list);
        EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        // The sidebar is tied to this list so it can move through it by letter.
        sidebar.setListView(listView);

        contactList = new ArrayList<EaseUser>();
        // The list is filled before the adapter is built, so the adapter starts with the filtered,
        // sorted contacts.
        getContactList();

        contactAdapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contactList);
        listView.setAdapter(contactAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    /**
     * on listview item clicked
     */
    protected void onListItemClick(int position) {
        // Each extra is read from the adapter item at position; the back button instead finishes
        // without setting a result, so the caller receives no contact.
        setResult(RESULT_OK, new Intent()
                .putExtra("username", contactAdapter.getItem(position).getUsername())
                .putExtra("employeeName", contactAdapter.getItem(position).getEmployeeName())
                .putExtra("roleName", contactAdapter.getItem(position).getRoleName())
        );
        finish();
    }

    /**
     * cancel
     */
    @Override
    public void back(View view) {
        finish();
    }

    private void getContactList() {
        // Cleared first so that a repeat call rebuilds the list instead of appending to it.
        contactList.clear();

        Map<String, EaseUser> users = DemoHelper.getInstance().getContactList();
        Iterator<Entry<String, EaseUser>> iterator = users.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, EaseUser> entry = iterator.next();
            // Only entries whose key is none of the reserved list keys or admin are kept.
            if (!entry.getKey().equals("item_new_friends")
                    && !entry.getKey().equals("item_groups") 
                    && !entry.getKey().equals("item_chatroom") 
                    && !entry.getKey().equals("item_robots") 
                    && !entry.getKey().equals("admin")) { // 不显示“新的朋友”用户
                contactList.add(entry.getValue());
            }
        }

        // sorting
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Contacts with the same initial are ordered by nick. Otherwise '#' goes after
                // every letter, and any other initials use plain string order. Example: initials
                // B, #, A sort as A, B, #.
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });

    }

}
