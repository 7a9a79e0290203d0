/*
 * Shared dialog button listener that only dismisses the dialog and records no choice.
 */
package app.config;

import android.content.DialogInterface;

public class NoThanksClickListener implements DialogInterface.OnClickListener {
    public static final NoThanksClickListener INSTANCE = new NoThanksClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
