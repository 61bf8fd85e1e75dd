/*
 * Callback for taps and long presses on a list item, given its view and position.
 */
package selvoro.com.timelog.adapter;

import android.view.View;

public interface ItemViewClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
