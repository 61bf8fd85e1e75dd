/*
 * Callback that receives the active-code dialog's text field contents when OK is tapped.
 */
package selvoro.com.timelog.common.listener;

import android.text.Editable;

public interface OnClickActiveCodeListener {
    void onClick(Editable editable);
}
