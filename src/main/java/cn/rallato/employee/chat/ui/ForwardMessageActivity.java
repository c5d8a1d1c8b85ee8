/*
 * Lets the user pick a contact to forward a message to, then opens a one-to-one chat carrying the
 * message id. onCreate stores the forward_msg_id extra, and a list click remembers the chosen
 * contact and asks for confirmation. On confirm, the current chat screen is closed and a new
 * ChatActivity is started with the contact's user name, employee name, role name and the message
 * id.
 */
package cn.rallato.employee.chat.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.rallato.employee.R;
import cn.rallato.employee.util.LogUtil;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {
	
	private String forward_msg_id;
	private EaseUser selectUser;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
    }
	
	@Override
	protected void onListItemClick(int position) {
		selectUser = contactAdapter.getItem(position);
		LogUtil.debug("yip_oo1",selectUser.getEmployeeName()+","+selectUser.getRoleName());
		new EaseAlertDialog(ForwardMessageActivity.this, null, getString(R.string.confirm_forward_to, selectUser.getNick()),
				null, new EaseAlertDialog.AlertDialogUser() {
					private String mEmployeeName;
					private String mRoleName;
					
					@Override
					public void onResult(boolean confirmed, Bundle bundle) {
						if (confirmed) {
							if(selectUser == null){
								return;
							}
							// Any exception while closing the held chat screen, such as when none
							// is held, is ignored so the new chat still opens.
							try {
							    ChatActivity.activityInstance.finish();
							} catch (Exception e) {
							}
							// The dialog carries no bundle; the names come from the picked contact.
							mEmployeeName = selectUser.getEmployeeName();
							mRoleName = selectUser.getRoleName();
							LogUtil.debug("yip_oo",mEmployeeName+","+mRoleName);
							Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
							// it is single chat
							intent.putExtra("userId", selectUser.getUsername());
							intent.putExtra("employeeName",mEmployeeName);
							intent.putExtra("roleName",mRoleName);
							intent.putExtra("forward_msg_id", forward_msg_id);
							startActivity(intent);
							// Closing the picker means pressing back in the new chat does not
							// return to this list.
							finish();
						}
					}
				}, true).show();
	}
}
