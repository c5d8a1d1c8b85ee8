/*
 * Shows a small action menu for one chat message and reports the chosen action back to the caller
 * as a result code. onCreate reads the message from the intent extra "message", picks a layout
 * from the message type and its attributes, then hides the recall and forward entries. Each action
 * handler sets its own code and closes the screen. A touch that reaches the activity itself closes
 * it with no code set.
 */
package cn.rallato.employee.chat.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.rallato.employee.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Type;

public class ContextMenuActivity extends BaseActivity {
	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;
	public static final int RESULT_CODE_FORWARD = 3;
	public static final int RESULT_CODE_RECALL = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EMMessage message = getIntent().getParcelableExtra("message");

		if (message == null) {
			finish();
			return;
		}
		// Comparing ordinals picks the same branch as comparing the Type values. Text messages
		// flagged as voice or video calls get the location layout, big-expression text gets the
		// image layout, and files also use the location layout.
		int type = message.getType().ordinal();
		if (type == Type.TXT.ordinal()) {
			if (message.getBooleanAttribute(
					"is_video_call", false)
					|| message.getBooleanAttribute(
							"is_voice_call", false)) {
				setContentView(R.layout.em_context_menu_for_location);
			} else if (message.getBooleanAttribute(
					"em_is_big_expression", false)) {
				setContentView(R.layout.em_context_menu_for_image);
			} else {
				setContentView(R.layout.em_context_menu_for_text);
			}
		} else if (type == Type.LOCATION.ordinal()) {
			setContentView(R.layout.em_context_menu_for_location);
		} else if (type == Type.IMAGE.ordinal()) {
			setContentView(R.layout.em_context_menu_for_image);
		} else if (type == Type.VOICE.ordinal()) {
			setContentView(R.layout.em_context_menu_for_voice);
		} else if (type == Type.VIDEO.ordinal()) {
			setContentView(R.layout.em_context_menu_for_video);
		} else if (type == Type.FILE.ordinal()) {
			setContentView(R.layout.em_context_menu_for_location);
		}
		// Both entries are hidden for every message type handled above, so the menu only ever
		// offers the remaining actions.
		TextView recallView = (TextView) findViewById(R.id.recall);
		TextView forwardView = (TextView) findViewById(R.id.forward);

		recallView.setVisibility(View.GONE);
		forwardView.setVisibility(View.GONE);
	}

	/**
	 * Touches that no child view consumes land here, so tapping outside the menu closes it without
	 * calling setResult, leaving the default cancelled result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public void copy(View view) {
		setResult(RESULT_CODE_COPY);
		finish();
	}

	public void delete(View view) {
		setResult(RESULT_CODE_DELETE);
		finish();

	}

	public void forward(View view) {
		setResult(RESULT_CODE_FORWARD);
		finish();
	}

	public void recall(View view) {
		setResult(RESULT_CODE_RECALL);
		finish();
	}
}
