package unnamed;

import android.view.View;

/**
 * View binding holder of the reviews layouts: kind 2 fragment_rate_and_info (list, new button,
 * progress, rate card, risk bar), kind 4 fragment_user_review (progress, rating, text and labels).
 */
public final class ConnectionManager {
    public final View root;
    public Object infoView;
    public Object newBtn;
    public Object progressBar;
    public Object rateBar;
    public Object riskBar;
    public Object ratingBar;
    public Object userText;
    public Object commentLabel;
    public Object ratingLabel;

    public ConnectionManager(View root, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.root = root;
        if (kind == 2) {
            infoView = first;
            newBtn = second;
            progressBar = third;
            rateBar = fourth;
            riskBar = fifth;
        } else {
            progressBar = first;
            ratingBar = second;
            userText = third;
            commentLabel = fourth;
            ratingLabel = fifth;
        }
    }
}
