/*
 * Base fragment that stores the runtime class's fully qualified name in a public field.
 */
package cn.rallato.employee.ui.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public final String className = this.getClass().getName();
}
