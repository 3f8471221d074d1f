/*
 * Runnable that builds a consent form and logs the built message as an error, whatever type it was
 * constructed with.
 */
package unnamed;

import android.util.Log;

public final class ConsentFormTask implements Runnable {
    public final int type;
    public final ConsentForm form;

    public ConsentFormTask(ConsentRequester requester, ConsentForm form, int i) {
        this.type = i;
        this.form = form;
    }

    @Override
    public final void run() {
        int i = this.type;
        final ConsentForm form = this.form;
        // The type-0 case and every other type do the same thing: build the form and log its
        // message.
        switch (i) {
            case 0: {
                Log.e("Consent form", form.build().message);
                break;
            }
            default: {
                Log.e("Consent form", form.build().message);
            }
        }
    }
}
