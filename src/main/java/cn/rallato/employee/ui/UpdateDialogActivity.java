/*
 * Shows the update_dialog layout with no behaviour of its own.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.rallato.employee.R;

public class UpdateDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
    }
}
