/*
 * Builds a 3D flip: each frame rotates the view about the vertical axis through a given centre
 * point while moving it along the depth axis, using a Camera created in initialize. With reverse
 * false the view starts 310 units deep and comes forward to zero; with reverse true it starts flat
 * and recedes to 310.
 */
package fm.lvyou.hotel.activity;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        depth = 310F;
        this.reverse = reverse;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float from = fromDegrees;
        // Linear interpolation, e.g. 0 to 90 degrees at interpolatedTime = 0.5 gives 45.
        float degrees = from + (toDegrees - from) * interpolatedTime;
        float x = centerX;
        float y = centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        // save and restore bracket the translate and rotate so the shared Camera starts each frame
        // untransformed.
        camera.save();
        // move along the z axis while rotating around y
        if (reverse)
            camera.translate(0.0F, 0.0F, depth * interpolatedTime);
        else
            camera.translate(0.0F, 0.0F, depth * (1.0F - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before and back after makes the rotation pivot on
        // (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-x, -y);
        matrix.postTranslate(x, y);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    private Camera camera;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final float fromDegrees;
    private final boolean reverse;
    private final float toDegrees;
}
