/*
 * Rating bar listener that calls the activity's requestReview when the user changes the rating.
 */
package listeners;

import android.widget.RatingBar;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ConnectToTunnelAcitvity activity;

    public RatingChangeListener(ConnectToTunnelAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is false for changes made from code, such as setRating, so those never start
        // the request.
        if (fromUser) {
            activity.requestReview();
        }
    }
}
