package unnamed;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.alvatia.shipinfo.ui.ports.PortSearchDialog;
import com.alvatia.shipinfo.ui.search.filter.FilterDialog;
import com.alvatia.shipinfo.ui.settings.EditNickFragment;
import com.alvatia.shipinfo.ui.user_dialogs.CorporateDialog;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * One watcher serves several screens; kind selects how target is cast (0 LicenseKeyDialog, 1
 * EditNickFragment, 2 PortSearchDialog, 3 ResendTimerFragment, 4 SearchView, any other
 * MessageComposeFragment), so a mismatched pair throws ClassCastException.
 */
public final class TextInputWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextInputWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onAfterEditPlaceholder(Editable editable) {
    }

    private final void onEditClearedPlaceholder(Editable editable) {
    }

    private final void onBeforeChangePlaceholder(int iStart, int iBefore, int iCount, CharSequence charSequence) {
    }

    private final void onChangeStartPlaceholder(int iStart, int iBefore, int iCount, CharSequence charSequence) {
    }

    private final void onChangeEndPlaceholder(int iStart, int iBefore, int iCount, CharSequence charSequence) {
    }

    private final void onChangeCommitPlaceholder(int iStart, int iBefore, int iCount, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                CorporateDialog licenseKeyDialog = (CorporateDialog) this.target;
                // Guards against re-entry caused by setText below
                if (licenseKeyDialog.formatting) {
                    return;
                }
                licenseKeyDialog.formatting = true;
                // Existing dashes and spaces are removed first so earlier separators are not
                // counted as key characters.
                String stripped = StringsKt.replace(StringsKt.replace(String.valueOf(editable), "-", "", false), " ", "", false);
                // ROOT keeps upper-casing independent of the device locale, so letters like 'i'
                // always become 'I'.
                Locale locale = Locale.ROOT;
                String upperCase = stripped.toUpperCase(locale);
                upperCase.getClass();
                // Regroup the key into blocks of five characters separated by dashes
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (int i2 = 0; i2 < upperCase.length(); i2++) {
                    char c = upperCase.charAt(i2);
                    int i3 = i + 1;
                    // A dash goes before every fifth character after the first, e.g. "abcde12345x"
                    // becomes "ABCDE-12345-X".
                    if (i > 0 && i % 5 == 0) {
                        sb.append("-");
                    }
                    sb.append(c);
                    i = i3;
                }
                String formatted = sb.toString();
                // setText is called only when the text changed; it re-enters this watcher, which
                // the flag turns back early.
                if (!formatted.equals(String.valueOf(editable))) {
                    EditText editText = licenseKeyDialog.keyEdit;
                    if (editText == null) {
                        Checks.throwUninitialized("keyEdit");
                        throw null;
                    }
                    editText.setText(formatted);
                    // The caret is moved to the end because replacing the text would otherwise
                    // reset its position.
                    editText.setSelection(formatted.length());
                }
                View view = licenseKeyDialog.submitButton;
                if (view == null) {
                    Checks.throwUninitialized("submitButton");
                    throw null;
                }
                // The key needs at least four five-character blocks, e.g.
                // "AAAAA-BBBBB-CCCCC-DDDDD"; a partial last block or any other character leaves
                // submit disabled.
                Pattern keyPattern = Pattern.compile("^[A-Z0-9]{5}(-[A-Z0-9]{5}){3,}$");
                keyPattern.getClass();
                view.setEnabled(keyPattern.matcher(formatted).matches());
                licenseKeyDialog.formatting = false;
                return;
            case 1:
                return;
            case 2:
                editable.getClass();
                return;
            case 3:
                editable.getClass();
                return;
            case 4:
                return;
            default:
                editable.getClass();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                charSequence.getClass();
                return;
            case 3:
                charSequence.getClass();
                return;
            case 4:
                return;
            default:
                charSequence.getClass();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean visible = false;
        int i4;
        switch (this.kind) {
            case 0:
                return;
            case 1:
                View view = ((EditNickFragment) this.target).okButton;
                if (view != null) {
                    // Null or blank input hides the button (GONE); anything else shows it.
                    view.setVisibility((charSequence == null || StringUtils.isBlank(charSequence)) ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    Checks.throwUninitialized("okBtn");
                    throw null;
                }
            case 2:
                charSequence.getClass();
                if (this.target instanceof FilterDialog) {
                    // A filter list dialog: the same restart, its loader then filters the list.
                    FilterDialog filterDialog = (FilterDialog) this.target;
                    filterDialog.searchText = charSequence;
                    filterDialog.loader.cancel();
                    filterDialog.loader.start();
                    return;
                }
                PortSearchDialog portSearchDialog = (PortSearchDialog) this.target;
                // The text is stored before the restart so the countdown finishes with the latest
                // input. Each keystroke cancels and restarts the countdown, so it only completes
                // after typing pauses for its full duration.
                portSearchDialog.searchText = charSequence;
                CountDownTimer countDownTimer = portSearchDialog.portLoader;
                if (countDownTimer == null) {
                    Checks.throwUninitialized("timer");
                    throw null;
                }
                countDownTimer.cancel();
                CountDownTimer countDownTimer2 = portSearchDialog.portLoader;
                if (countDownTimer2 != null) {
                    countDownTimer2.start();
                    return;
                } else {
                    Checks.throwUninitialized("timer");
                    throw null;
                }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 3:
                charSequence.getClass();
                ResendTimerFragment resendTimerFragment = (ResendTimerFragment) this.target;
                // Same restart pattern as kind 2: the stored query is always the newest text.
                resendTimerFragment.queryText = charSequence;
                CountDownTimer countDownTimer3 = resendTimerFragment.timer;
                if (countDownTimer3 == null) {
                    Checks.throwUninitialized("timer");
                    throw null;
                }
                countDownTimer3.cancel();
                CountDownTimer countDownTimer4 = resendTimerFragment.timer;
                if (countDownTimer4 != null) {
                    countDownTimer4.start();
                    return;
                } else {
                    Checks.throwUninitialized("timer");
                    throw null;
                }
            case 4:
                SearchView searchView = (SearchView) this.target;
                boolean isEmpty = TextUtils.isEmpty(searchView.r0 = searchView.F.getText());
                searchView.w(!isEmpty);
                int visibility = 8;
                if (searchView.p0 && !searchView.i0 && isEmpty) {
                    searchView.K.setVisibility(8);
                    visibility = 0;
                }
                searchView.M.setVisibility(visibility);
                searchView.s();
                searchView.v();
                // The comparison must run before q0 is overwritten below, or it would always see
                // equal text.
                if (searchView.d0 != null && !TextUtils.equals(charSequence, searchView.q0)) {
                    searchView.d0.f(charSequence.toString());
                }
                searchView.q0 = charSequence.toString();
                return;
*/
            default:
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                charSequence.getClass();
                MessageComposeFragment messageComposeFragment = (MessageComposeFragment) this.target;
                MenuItem menuItem = messageComposeFragment.sendMenuItem;
                if (menuItem == null) {
                    Checks.throwUninitialized("sendMenuItem");
                    throw null;
                }
                String text = charSequence.toString();
                // Trim whitespace from both ends before measuring the message length
                int length = text.length() - 1;
                int i5 = 0;
                boolean trimmingEnd = false;
                while (true) {
                    if (i5 > length) {
                        break;
                    }
                    if (trimmingEnd) {
                        i4 = length;
                    } else {
                        i4 = i5;
                    }
                    char c = text.charAt(i4);
                    int cmp = Integer.compare(c, 32);
                    boolean isWhitespace = cmp <= 0;
                    if (trimmingEnd) {
                        if (!isWhitespace) {
                            break;
                        } else {
                            length--;
                        }
                    } else if (!isWhitespace) {
                        trimmingEnd = true;
                    } else {
                        i5++;
                    }
                }
                // "  hello!  " trims to six characters and shows the item, while five or fewer
                // hide it unless a submit is in progress.
                if ((text.subSequence(i5, length + 1).toString().length() > 5) || messageComposeFragment.isSubmitting) {
                    visible = true;
                }
                menuItem.setVisible(visible);
                return;
*/
        }
    }
}
