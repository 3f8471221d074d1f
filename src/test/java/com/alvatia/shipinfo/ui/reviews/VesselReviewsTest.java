/*
 * Exercises a vessel's reviews page and its review editor against a local server, step by step
 * through the UI. The helpers wait for the page's records, risk level and rating. They sign in by
 * agreeing to the review rules and answering the account picker. They open the editor from the
 * new-review button or by long-pressing a row, and fill in the year, all seven category ratings
 * and the text. Each change sent from the toolbar is followed by waiting for the row count and for
 * a new rating object, so the mean is checked only after the page reloads. Further tests cover the
 * full reviews screen with its chat and report sheet, the editor's checks, and registering an
 * account under a nickname.
 */
package com.alvatia.shipinfo.ui.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.settings.EditNickFragment;
import com.alvatia.shipinfo.ui.user_dialogs.ReviewRulesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ShipInfoServer;
import unnamed.PrefsNameProvider;

/** A vessel's reviews page (rating, risk card, records) and the review editor (write, edit, delete, its checks). */
@RunWith(RobolectricTestRunner.class)
public class VesselReviewsTest {

    /** The NORDIC STAR's reviews page once its records, rating and risk have come. */
    private static RateAndInfoFragment reviewsPage(VesselInfoActivity vessel) {
        AppRun.tab(vessel, R.id.navigation_reviews);
        RateAndInfoFragment page = AppRun.find(vessel, RateAndInfoFragment.class);
        // All three conditions are needed, because records, risk and rating each arrive on their
        // own; a rating of zero means it has not come yet.
        AppRun.await("the reviews page", () -> page.userDataView.getAdapter() != null
                && page.riskModel.riskLevel.getValue() != null && page.ratingBar.getRating() > 0);
        return page;
    }

    /** The review rules agreed to, and the account picker answered with the user's account, as the platform does. */
    private static void signIn(VesselInfoActivity vessel) {
        pickAccount(vessel, "k.bosun@example.com");
        // The chosen account is turned into a user id by a server call, so the id the server keeps
        // for that account, 11, is awaited before going on.
        AppRun.await("the user's id", () -> vessel.userId == 11L);
    }

    private static void pickAccount(VesselInfoActivity vessel, String account) {
        ReviewRulesDialog rules = AppRun.find(vessel, ReviewRulesDialog.class);
        ((AlertDialog) rules.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // The picker was started for a result, and answering it through the shadow delivers the
        // account name to the activity.
        ShadowActivity.IntentForResult picker = shadowOf(vessel).getNextStartedActivityForResult();
        // The action is checked so that a different intent started for a result is not answered in
        // its place.
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.getAction());
        shadowOf(vessel).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
    }

    /** The new-review button, the rules and the account picker: the editor. */
    private static UserReviewFragment newReview(VesselInfoActivity vessel, RateAndInfoFragment page) {
        page.requireView().findViewById(R.id.newBtn).performClick();
        AppRun.idle();
        signIn(vessel);
        // The editor appears only after sign-in completes, so it is polled for rather than looked
        // up at once.
        AppRun.await("the review editor", () -> AppRun.find(vessel, UserReviewFragment.class) != null);
        return AppRun.find(vessel, UserReviewFragment.class);
    }

    private static void fill(UserReviewFragment editor, String year, float rating, String text) {
        editor.yearEdit.setText(year);
        // Categories are numbered 1 to 7 and every row gets the same value, so the review's own
        // mean equals the given rating.
        for (int category = 1; category <= 7; category++) {
            ((RatingBar) editor.getRow(category).ratingBar).setRating(rating);
        }
        editor.userText.setText(text);
    }

    /** The rating that the page's last load brought: each load brings a new one, apart from the records. */
    private static Object rating(RateAndInfoFragment page) {
        // The result is compared by identity, not value: an edit can leave the mean unchanged, so
        // only a new object proves that a reload happened.
        return page.dataModel.flagData.getValue();
    }

    private static String rowText(RecyclerView list, int position) {
        // The list is laid out first so that view holders exist for adapter positions; otherwise
        // findViewHolderForAdapterPosition can return null.
        AppRun.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.topic_text)).getText().toString();
    }

    /** Long-presses the row, as the writer of a review does to change it: the editor with the review. */
    private static UserReviewFragment openRow(VesselInfoActivity vessel, RecyclerView list, int position) {
        AppRun.layout(list);
        // The editor fills its fields after it opens, so the year field's length is the signal
        // that the review has been loaded into it.
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AppRun.idle();
        UserReviewFragment editor = AppRun.find(vessel, UserReviewFragment.class);
        AppRun.await("the review in the editor", () -> editor.yearEdit.length() > 0);
        return editor;
    }

    @Test
    public void aReviewIsWrittenShownEditedAndDeletedAndTheRatingFollows() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            RateAndInfoFragment page = reviewsPage(vessel);
            RecyclerView records = page.userDataView;
            // an ad row heads the two records for a user without a subscription; the rating is their mean
            assertEquals(3, records.getAdapter().getItemCount());
            assertEquals(3.5f, page.ratingBar.getRating(), 0.01f);
            // the risk card is the corporate licence's (tier 2); without a licence it stays hidden
            assertEquals(View.GONE, page.riskBarLayout.getVisibility());

            UserReviewFragment editor = newReview(vessel, page);
            fill(editor, "2019", 5f, "Clean cabins and a fair captain, good food.");
            // Taken before sending, so the await below can tell the reloaded rating from this one.
            Object first = rating(page);
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.send_review);
            AppRun.await("the new review among the records, and the rating again", () -> records.getAdapter().getItemCount() == 4
                    && rating(page) != first);
            // A successful send closes the editor.
            assertNull(AppRun.find(vessel, UserReviewFragment.class));
            assertEquals("Clean cabins and a fair captain, good food.", rowText(records, 1));
            // Three reviews now: the earlier two sum to 7 and the new one adds 5, so 12 / 3 = 4.0.
            assertEquals(4.0f, page.ratingBar.getRating(), 0.01f);

            editor = openRow(vessel, records, 1);
            assertEquals("2019", editor.yearEdit.getText().toString());
            // Category 3 was set to 5 with the others, so reading it back shows the stored ratings
            // reached the editor.
            assertEquals(5f, ((RatingBar) editor.getRow(3).ratingBar).getRating(), 0f);
            fill(editor, "2019", 2f, "Clean cabins and a fair captain, the food got worse.");
            Object second = rating(page);
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.send_review);
            AppRun.await("the changed review, and the rating again", () -> AppRun.find(vessel, UserReviewFragment.class) == null
                    && records.getAdapter().getItemCount() == 4 && rowText(records, 1).contains("worse") && rating(page) != second);
            // The edit lowers the new review from 5 to 2, so (7 + 2) / 3 = 3.0.
            assertEquals(3.0f, page.ratingBar.getRating(), 0.01f);

            openRow(vessel, records, 1);
            Object third = rating(page);
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.delete_review);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            // The delete item only asks; the positive button of the confirmation carries out the
            // deletion.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.await("the review deleted, and the rating again", () -> AppRun.find(vessel, UserReviewFragment.class) == null
                    && records.getAdapter().getItemCount() == 3 && rating(page) != third);
            // Back to the two original records: 7 / 2 = 3.5.
            assertEquals(3.5f, page.ratingBar.getRating(), 0.01f);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFullReviewsShowTheRatingOfEachCategoryTakeAChatMessageAndAReport() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            // Touching the rating bar on the reviews page opens the full reviews screen.
            reviewsPage(vessel).requireView().findViewById(R.id.rate_bar).performClick();
            AppRun.idle();
            NewReviewsFragment reviews = AppRun.find(vessel, NewReviewsFragment.class);
            AppRun.await("the full reviews", () -> reviews.listView.getAdapter() != null && reviews.floodView.getAdapter() != null);
            assertEquals(View.VISIBLE, reviews.rateView.getVisibility());
            // The full screen shows a mean for each category of the vessel's reviews, here 4 for
            // cabins and 3 for salary.
            assertEquals(4f, ((RatingBar) reviews.binding.rowCabin.ratingBar).getRating(), 0f);
            assertEquals(3f, ((RatingBar) reviews.binding.rowSalary.ratingBar).getRating(), 0f);
            // Two rows, the same two records without an ad row, so position 0 below is the first
            // review.
            assertEquals(2, reviews.listView.getAdapter().getItemCount());
            assertEquals(0, reviews.floodView.getAdapter().getItemCount());
            // once loaded, the loading indicator is gone
            AppRun.await("the loading's end", () -> !vessel.getRefreshLayout().isRefreshing());

            // the chat: the message box asks a user without an id to sign in first
            reviews.binding.btnFlood.performClick();
            // Focusing the box, not sending, is what triggers sign-in, so signIn runs right after
            // it and before any text is typed.
            reviews.messageEdit.requestFocus();
            AppRun.idle();
            signIn(vessel);
            reviews.messageEdit.setText("Anyone aboard now? How is the internet?");
            // The two conditions are awaited together because the local row and the server's
            // answer arrive at different moments.
            reviews.binding.messageBox.sendBtn.performClick();
            // the message shows at once, greyed; the server's answer empties the box
            AppRun.await("the message in the chat, and the server's answer", () -> reviews.floodView.getAdapter().getItemCount() == 1
                    && reviews.messageEdit.length() == 0);
            assertEquals("Anyone aboard now? How is the internet?", rowText(reviews.floodView, 0));
            assertEquals("", reviews.messageEdit.getText().toString());

            // another's review, long-pressed, is reported; it comes back marked
            reviews.binding.btnReviews.performClick();
            AppRun.layout(reviews.listView);
            // This review belongs to another user, so a long press opens the report sheet rather
            // than the editor.
            reviews.listView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            AppRun.idle();
            ReportBottomSheet sheet = AppRun.find(vessel, ReportBottomSheet.class);
            ((RadioGroup) sheet.binding.radioReasons).check(R.id.harassment);
            ((TextView) sheet.binding.etComment).setText("Names a crew member");
            ((View) sheet.binding.btnSend).performClick();
            // The list is laid out on each poll so the holder at position 0 reflects the adapter's
            // current data.
            AppRun.await("the reported review marked", () -> {
                AppRun.layout(reviews.listView);
                return reviews.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spam_icon).getVisibility() == View.VISIBLE;
            });
        } finally {
            server.stop();
        }
    }

    @Test
    public void theEditorRefusesAShortTextAndAYearOutOfRangeAndSendsNothing() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            RateAndInfoFragment page = reviewsPage(vessel);
            UserReviewFragment editor = newReview(vessel, page);

            // The year is valid and only the text is too short, so only the text field's error is
            // expected.
            fill(editor, "2019", 4f, "Good ship, good crew.");
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.send_review);
            assertEquals(vessel.getString(R.string.review_too_short), editor.userText.getError().toString());

            // The longer text passes, but 1969 lies below the allowed range; the message's upper
            // bound is the current year.
            fill(editor, "1969", 4f, "Good ship, good crew, well kept engines.");
            AppRun.toolbarItem(vessel, R.id.detail_toolbar, R.id.send_review);
            assertEquals(vessel.getString(R.string.year_frame, java.time.Year.now().getValue()), editor.yearEdit.getError().toString());

            AppRun.idle();
            // Neither send closed the editor, and the server still lists two records for the
            // vessel, so nothing was posted.
            assertEquals(editor, AppRun.find(vessel, UserReviewFragment.class));
            assertEquals("2", String.valueOf(new org.json.JSONArray(unnamed.BaseHandler.fetchText(
                    new unnamed.Accumulator().baseUrl + "/urecs.php?request=records&imo=9321483")).length()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAccountWithoutAUserIsRegisteredUnderTheNicknameGivenThenTheEditorOpens() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            VesselInfoActivity vessel = AppRun.openVessel(AppRun.launch(), "9321483");
            reviewsPage(vessel).requireView().findViewById(R.id.newBtn).performClick();
            AppRun.idle();
            // This account has no user on the server, so a nickname dialog comes instead of the
            // editor.
            pickAccount(vessel, "new.cadet@example.com");
            AppRun.await("the nickname dialog", () -> AppRun.find(vessel, EditNickFragment.class) != null);
            EditNickFragment nick = AppRun.find(vessel, EditNickFragment.class);
            // the account's name before '@' is offered, each dotted piece capitalized
            assertEquals("New Cadet", nick.getNickEdit().getText().toString());
            nick.getNickEdit().setText("cadet_n");
            nick.okButton.performClick();
            AppRun.await("the review editor", () -> AppRun.find(vessel, UserReviewFragment.class) != null);
            // The id returned by registration is stored under AUSER_ID and must match the
            // activity's user id; the default of -1 makes a missing key fail.
            long id = vessel.getSharedPreferences(PrefsNameProvider.getPrefsName(vessel), 0).getLong("AUSER_ID", -1L);
            assertEquals(id, vessel.userId);
            // Asking the server by that id shows that the typed nickname was registered, not the
            // one offered.
            assertEquals("cadet_n", new org.json.JSONObject(unnamed.BaseHandler.fetchText(
                    new unnamed.Accumulator().baseUrl + "/urecs.php?request=nick&id=" + id)).getString("nick_name"));
        } finally {
            server.stop();
        }
    }
}
