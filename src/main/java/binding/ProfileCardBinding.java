/*
 * Collects the views of a scrolling card screen into final fields so screen code can reach them
 * directly: five MaterialCardViews plus labels, buttons, a background image and an overlay. The
 * single constructor receives views by position, with the scroll container first, and assigns each
 * exposed field once. The holder keeps no other state and has no behaviour of its own, so all
 * logic stays with whoever builds and reads it.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralrotix.ui.art.CharacterView;
import com.ralrotix.ui.common.FillImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.session.SessionHolder;

public final class ProfileCardBinding {
    public final NestedScrollView scrollView;
    public final FillImageView backgroundView;
    public final TextView badgeView;
    public final TextView captionView;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final TextView detailView;
    public final MaterialButton closeButton;
    public final FrameLayout overlayLayout;
    public final TextView extraText;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final MaterialCardView fifthCard;
    public final TextView hintView;
    public final LinearLayout actionsLayout;
    public final MaterialCardView fourthCard;
    public final LinearLayout extrasLayout;
    /**
     * The four labels are passed one after another, labelOne to labelFour, right before the two
     * action buttons.
     */
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final TextView priceView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialCardView thirdCard;
    public final TextView titleView;
    public final TextView summaryView;

    /**
     * Order matters: firstCard and secondCard come right after titleView, while thirdCard through
     * fifthCard are spread among hint, layout and text views further on, so the card numbers
     * follow argument position rather than forming a block. Only view fields are kept; the
     * SessionHolder and CharacterView arguments are not stored, so nothing here holds session
     * state.
     */
    public ProfileCardBinding(NestedScrollView scrollView, TextView titleView, MaterialCardView firstCard, MaterialCardView secondCard, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour, MaterialButton primaryButton, MaterialButton secondaryButton, FillImageView backgroundView,
            TextView captionView, TextView detailView, MaterialButton closeButton, FrameLayout overlayLayout, TextView badgeView,
            MaterialButton unusedButton, LinearLayout footerLayout, SessionHolder sessionHolder, CharacterView unusedView,
            TextView footerText, MaterialCardView thirdCard, TextView hintView, LinearLayout actionsLayout, MaterialCardView fourthCard,
            LinearLayout extrasLayout, TextView extraText, MaterialCardView fifthCard, TextView summaryView, TextView priceView,
            MaterialButton unusedButton1, MaterialButton unusedButton2) {
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.backgroundView = backgroundView;
        this.captionView = captionView;
        this.detailView = detailView;
        this.closeButton = closeButton;
        this.overlayLayout = overlayLayout;
        this.badgeView = badgeView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.thirdCard = thirdCard;
        this.hintView = hintView;
        this.actionsLayout = actionsLayout;
        this.fourthCard = fourthCard;
        this.extrasLayout = extrasLayout;
        this.extraText = extraText;
        this.fifthCard = fifthCard;
        this.summaryView = summaryView;
        this.priceView = priceView;
    }
}
