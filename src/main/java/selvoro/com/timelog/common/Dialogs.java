/*
 * Builds and shows the app's modal dialogs from layout resources. Each button stores its dialog
 * and its callback as view tags. Its click handler reads them back, dismisses the dialog first and
 * then calls the callback if one is present. The progress dialog is only built and returned, so
 * the caller shows and dismisses it.
 */
package selvoro.com.timelog.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import selvoro.com.timelog.R;
import selvoro.com.timelog.common.listener.OnClickActiveCodeListener;

public class Dialogs {

    /**
     * Shows the active-code dialog. The OK callback receives the text field's Editable, while the
     * cancel callback receives the clicked button view.
     */
    public static void showActiveCode(Context context, View.OnClickListener onClickCancelListener,
                                      final OnClickActiveCodeListener onClickOkListener) {
        Dialog dialog = new Dialog(context, R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_active_code);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) makes the dialog cancelable again, so back is consumed here.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true for back swallows that key, so only an outside touch or a button
                // closes the dialog. Other keys return false and get normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // Captured as final so the OK handler reads whatever the user has typed at the moment of
        // the click.
        final EditText editText = dialog.findViewById(R.id.edt_active_code);

        View v = dialog.findViewById(R.id.btn_cancel);
        v.setTag(R.id.dialogOwner, dialog);
        // With no cancel callback the tag stays unset, getTag returns null, and the click only
        // dismisses the dialog.
        if (onClickCancelListener != null) {
            v.setTag(R.id.clickListener, onClickCancelListener);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog d = (Dialog) v.getTag(R.id.dialogOwner);
                d.dismiss();

                View.OnClickListener clickListener = (View.OnClickListener) v.getTag(R.id.clickListener);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });


        v = dialog.findViewById(R.id.btn_ok);
        v.setTag(R.id.dialogOwner, dialog);
        // Stored even when null, because the click handler checks for null before calling it.
        v.setTag(R.id.clickListener, onClickOkListener);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog d = (Dialog) v.getTag(R.id.dialogOwner);
                d.dismiss();

                OnClickActiveCodeListener clickListener = (OnClickActiveCodeListener) v.getTag(R.id.clickListener);
                if (clickListener != null) {
                    // Passes the field's live Editable rather than a String, and the dialog has
                    // already been dismissed at this point.
                    clickListener.onClick(editText.getText());
                }
            }
        });

        dialog.show();
    }

    /**
     * Uses the same button wiring as the active-code dialog, but both callbacks are plain click
     * listeners, and neither back nor an outside touch can close it.
     */
    public static void showSaleOff(Context context, View.OnClickListener onClickCancelListener, View.OnClickListener onClickOkListener) {
        Dialog dialog = new Dialog(context, R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_sale_off);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View v = dialog.findViewById(R.id.btn_cancel);
        v.setTag(R.id.dialogOwner, dialog);
        if (onClickCancelListener != null) {
            v.setTag(R.id.clickListener, onClickCancelListener);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog d = (Dialog) v.getTag(R.id.dialogOwner);
                d.dismiss();

                View.OnClickListener clickListener = (View.OnClickListener) v.getTag(R.id.clickListener);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });


        v = dialog.findViewById(R.id.btn_ok);
        v.setTag(R.id.dialogOwner, dialog);
        v.setTag(R.id.clickListener, onClickOkListener);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog d = (Dialog) v.getTag(R.id.dialogOwner);
                d.dismiss();

                View.OnClickListener clickListener = (View.OnClickListener) v.getTag(R.id.clickListener);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns an unshown, non-cancelable dialog. Neither back nor an outside touch dismisses it,
     * so the caller must call dismiss itself.
     */
    public static Dialog initProgressDialog(Context context) {
        Dialog progressDialog = new Dialog(context, R.style.ProgressDialogDefault);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.layout_progress_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
