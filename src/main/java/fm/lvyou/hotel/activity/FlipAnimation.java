package fm.lvyou.hotel.activity;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view about the Y axis around a given centre while moving it along Z.
 */
public final class FlipAnimation extends Animation {
    public FlipAnimation(float f, float f1, float f2, float f3, boolean flag) {
        fromDegrees = f;
        toDegrees = f1;
        centerX = f2;
        centerY = f3;
        // Depth 310 is the farthest Z offset, reached at one end of the animation.
        depth = 310F;
        reverse = flag;
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation) {
        float from = fromDegrees;
        // Linear interpolation, e.g. 0 to 90 degrees at f = 0.5 gives 45.
        float degrees = from + (toDegrees - from) * f;
        float x = centerX;
        float y = centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        // save/restore keeps each frame's camera change from carrying into the next.
        camera.save();
        // move along the z axis while rotating around y
        if (reverse)
            camera.translate(0.0F, 0.0F, depth * f);
        else
            camera.translate(0.0F, 0.0F, depth * (1.0F - f));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting to the origin and back makes the rotation pivot on (centerX, centerY).
        matrix.preTranslate(-x, -y);
        matrix.postTranslate(x, y);
    }

    @Override
    public final void initialize(int i, int j, int k, int l) {
        super.initialize(i, j, k, l);
        // The camera is made here, so applyTransformation must not run before initialize.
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
