/*
 * Header for pull-to-refresh lists: it inflates its layout into itself and shows an arrow, a
 * status text and a progress bar, switching among pull, release, refreshing and reset looks. The
 * arrow turns with two linear 150 ms rotations about its centre, one from 0 to -180 degrees and
 * one back, and fillAfter holds it at the final angle between calls. Each state method clears the
 * arrow's animation first, so a rotation still running is dropped before the next one starts.
 */
package fm.lvyou.hotel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fm.lvyou.hotel.pullrefreshlib.PullToRefreshBase;
import fm.lvyou.yhahotel.R;

public final class PullToRefreshHeader extends FrameLayout {
    private final ImageView arrowImage;
    private final Animation rotateDownAnimation;
    private final Animation rotateUpAnimation;
    private final TextView textView;
    private final ProgressBar progressBar;
    private String pullText;
    private String refreshingText;
    private String releaseText;

    public PullToRefreshHeader(Context context, int direction, String pullText, String releaseText, String refreshingText) {
        super(context);
        // With this FrameLayout as root and attachment on, inflate returns the header itself, so
        // the lookups below search its own children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        this.textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        this.arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateUpAnimation.setInterpolator(linearInterpolator);
        this.rotateUpAnimation.setDuration(150);
        this.rotateUpAnimation.setFillAfter(true);
        this.rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateDownAnimation.setInterpolator(linearInterpolator);
        this.rotateDownAnimation.setDuration(150);
        this.rotateDownAnimation.setFillAfter(true);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.refreshingText = refreshingText;
        // MODE_PULL_UP picks the up arrow; any other direction falls through to the down arrow.
        switch (direction) {
            case PullToRefreshBase.MODE_PULL_UP:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                return;
            default:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                return;
        }
    }

    public final void setPullState() {
        this.textView.setText(this.pullText);
        this.arrowImage.clearAnimation();
        // Turns the arrow by -180 degrees and holds it there.
        this.arrowImage.startAnimation(this.rotateUpAnimation);
    }

    public final void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public final void setRefreshingState() {
        this.textView.setText(this.refreshingText);
        this.arrowImage.clearAnimation();
        // INVISIBLE keeps the arrow's layout space while it is hidden, and the progress bar is
        // shown in its place.
        this.arrowImage.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void reset() {
        this.textView.setText(this.releaseText);
        this.arrowImage.clearAnimation();
        this.arrowImage.setVisibility(View.VISIBLE);
        // GONE removes the progress bar from the layout entirely, unlike the arrow's INVISIBLE
        // while refreshing.
        this.progressBar.setVisibility(View.GONE);
    }

    public final void setReleaseState() {
        this.textView.setText(this.releaseText);
        this.arrowImage.clearAnimation();
        // Rotates from -180 back to 0, undoing the pull-state turn.
        this.arrowImage.startAnimation(this.rotateDownAnimation);
    }
}
