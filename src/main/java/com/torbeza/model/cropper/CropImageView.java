/*
 * Fits a bitmap centred in the view and keeps a crop window, in view coordinates, over it.
 * layoutImage derives the fitted image rectangle and drawing matrix from the view and bitmap
 * sizes, and re-centres the window at 80% of the image, trimmed to the aspect ratio when one is
 * set. It runs on a new bitmap, a new ratio or a new view size. onTouchEvent picks a gesture mode
 * on the first finger down and feeds each move to the move, resize or pinch step, which clamp the
 * window to the image; onDraw reads the same two rectangles. getCroppedImage maps the window back
 * to bitmap pixels.
 */
package com.torbeza.model.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view with a crop window over it. The window is moved by dragging
 * inside it, resized by dragging a corner or, with multi-touch on, by pinching.
 */
public class CropImageView extends View {

    /**
     * When the rule-of-thirds lines are drawn in the crop window.
     */
    public enum Guidelines {
        /**
         * With ON_TOUCH the lines appear only while a drag or pinch is in progress, that is while
         * mode is not NONE.
         */
        OFF, ON_TOUCH, ON
    }

    /**
     * Decides both how the window and its dimmed surround are drawn and whether getCroppedImage
     * masks its result to an oval.
     */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * Values of mode: set on ACTION_DOWN by hitTest, switched to PINCH by a second finger, and
     * reset to NONE when the gesture ends.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;
    private static final int PINCH = 6;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused each frame for the dimmed region, so onDraw allocates no Path.
     */
    private final Path path = new Path();
    /**
     * Where the fitted bitmap lies in view pixels; matrix maps the bitmap's own pixels onto
     * exactly this rectangle.
     */
    private final RectF imageRect = new RectF();
    /**
     * The crop window in view pixels, not bitmap pixels; getCroppedImage converts it.
     */
    private final RectF cropRect = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * Half-side of the square around each corner that counts as grabbing that corner.
     */
    private final float touchRadius;
    /**
     * Smallest side, in view pixels, that a corner drag or a pinch leaves the window.
     */
    private final float minSize;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean multiTouchEnabled;
    /**
     * aspectX and aspectY: a ratio is kept only when both are above zero.
     */
    private int aspectX;
    private int aspectY;
    private int mode = NONE;
    /**
     * Finger position at the previous event, so each move applies only its own delta.
     */
    private float lastX;
    private float lastY;
    /**
     * Distance between the two fingers at the previous pinch event.
     */
    private float lastSpan;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels: at density 2, touchRadius is 48 px and minSize 84 px.
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 42 * density;
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStrokeWidth(3 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.argb(119, 255, 255, 255));
        guidePaint.setStrokeWidth(density);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Does nothing until the view has a size; onSizeChanged lays the image out later.
        layoutImage(true);
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        // Needs no redraw: the flag is only read when a second finger lands.
        this.multiTouchEnabled = multiTouchEnabled;
    }

    /**
     * Keeps the crop window at aspectX:aspectY; 0 for either lets it take any shape.
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // Re-centres the window at the new ratio rather than reshaping the current one.
        layoutImage(true);
        invalidate();
    }

    /**
     * The part of the picture inside the crop window, at the picture's own resolution (outside
     * an oval made transparent); null when no picture is set.
     */
    public Bitmap getCroppedImage() {
        // imageRect has zero width until layoutImage has run with a bitmap and a view size.
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        // One factor serves both axes because the fit keeps the bitmap's proportions. Example: a
        // 2000 px bitmap fitted to 500 px gives 4, so a window 30 px right of the image edge
        // starts at x 120.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clampInt(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clampInt(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // Clamps keep the region inside the bitmap and at least 1 pixel on each side, as
        // Bitmap.createBitmap throws on a region outside its source.
        int w = clampInt(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clampInt(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }
        // Draws an opaque oval, then SRC_IN keeps the cropped pixels only where the oval is,
        // leaving the corners transparent.
        Bitmap oval = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves imageRect, so the window is reset rather than kept at stale
        // coordinates.
        layoutImage(true);
    }

    private void layoutImage(boolean resetWindow) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole bitmap fit. Example: view 1000x800, bitmap 2000x1000
        // gives 0.5 and 0.8, so 0.5; the image is 1000x500 with its top at 150.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageRect, Matrix.ScaleToFit.FILL);
        if (resetWindow) {
            // Continuing the example, 80% is 800x400; at 1:1 the box is wider than the ratio, so
            // the width drops to 400.
            float cw = imageRect.width() * 0.8f;
            float ch = imageRect.height() * 0.8f;
            if (aspectX > 0 && aspectY > 0) {
                if (cw / ch > (float) aspectX / aspectY) {
                    cw = ch * aspectX / aspectY;
                } else {
                    ch = cw * aspectY / aspectX;
                }
            }
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        path.reset();
        // Image rectangle clockwise, crop shape counter-clockwise: under the path's default
        // winding fill the two cancel inside the crop, so only the ring between them is dimmed.
        path.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            path.addOval(cropRect, Path.Direction.CCW);
        } else {
            path.addRect(cropRect, Path.Direction.CCW);
        }
        canvas.drawPath(path, dimPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && mode != NONE)) {
            float dx = cropRect.width() / 3;
            float dy = cropRect.height() / 3;
            // i of 1 and 2 draws one line each way at a third and at two thirds of the window.
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + dx * i, cropRect.top, cropRect.left + dx * i, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, cropRect.top + dy * i, cropRect.right, cropRect.top + dy * i, guidePaint);
            }
        }
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(cropRect, borderPaint);
        } else {
            canvas.drawRect(cropRect, borderPaint);
        }
    }

    /**
     * Returns false on a down outside the window, so the rest of that gesture does not reach this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                mode = hitTest(lastX, lastY);
                // While the window is held, stops ancestors such as a scrolling container from
                // taking the gesture.
                getParent().requestDisallowInterceptTouchEvent(mode != NONE);
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when multi-touch is on and exactly two fingers are down;
                // otherwise the current drag goes on with the first finger.
                if (multiTouchEnabled && event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastSpan = span(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scale step is the ratio of spans: 200 px to 220 px gives 1.1. The lastSpan
                // check avoids dividing by zero when the fingers meet.
                if (mode == PINCH && event.getPointerCount() >= 2) {
                    float s = span(event);
                    if (lastSpan > 0) {
                        scaleWindow(s / lastSpan);
                    }
                    lastSpan = s;
                } else if (mode != NONE && mode != PINCH) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (mode == MOVE) {
                        moveWindow(dx, dy);
                    } else {
                        resizeWindow(dx, dy);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the pinch; the finger left down does not resume a drag,
                // since mode stays NONE until the next down.
                if (mode == PINCH) {
                    mode = NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Corners are tried before the interior and in a fixed order, so a touch just outside a corner
     * still grabs it. On a window smaller than two radii, the earlier-tested corner wins.
     */
    private int hitTest(float x, float y) {
        if (near(x, y, cropRect.left, cropRect.top)) {
            return LEFT_TOP;
        } else if (near(x, y, cropRect.right, cropRect.top)) {
            return RIGHT_TOP;
        } else if (near(x, y, cropRect.left, cropRect.bottom)) {
            return LEFT_BOTTOM;
        } else if (near(x, y, cropRect.right, cropRect.bottom)) {
            return RIGHT_BOTTOM;
        } else if (cropRect.contains(x, y)) {
            return MOVE;
        }
        return NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        // Tests a square around the point, not a circle.
        return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
    }

    private void moveWindow(float dx, float dy) {
        // Limits the shift so the window stays over the image: with the window 10 px inside the
        // left edge, a dx of -25 becomes -10.
        dx = clamp(dx, imageRect.left - cropRect.left, imageRect.right - cropRect.right);
        dy = clamp(dy, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom);
        cropRect.offset(dx, dy);
    }

    private void resizeWindow(float dx, float dy) {
        // Works on a copy so that a rejected ratio correction leaves the window as it was.
        RectF r = new RectF(cropRect);
        if (mode == LEFT_TOP || mode == LEFT_BOTTOM) {
            // Only the dragged corner's edges move. Each stays at least minSize from the opposite
            // edge and within the image.
            r.left = clamp(r.left + dx, imageRect.left, r.right - minSize);
        } else {
            r.right = clamp(r.right + dx, r.left + minSize, imageRect.right);
        }
        if (mode == LEFT_TOP || mode == RIGHT_TOP) {
            r.top = clamp(r.top + dy, imageRect.top, r.bottom - minSize);
        } else {
            r.bottom = clamp(r.bottom + dy, r.top + minSize, imageRect.bottom);
        }
        // The height is recomputed from the new width, moving the edge on the dragged corner's
        // side: at 3:2 a width of 300 gives 200. If that leaves the image, the whole step is
        // dropped.
        if (aspectX > 0 && aspectY > 0) {
            float h = r.width() * aspectY / aspectX;
            if (mode == LEFT_TOP || mode == RIGHT_TOP) {
                r.top = r.bottom - h;
            } else {
                r.bottom = r.top + h;
            }
            if (r.top < imageRect.top || r.bottom > imageRect.bottom) {
                return;
            }
        }
        cropRect.set(r);
    }

    private void scaleWindow(float factor) {
        float cx = cropRect.centerX();
        float cy = cropRect.centerY();
        // Floors the factor so the smaller side stays at least minSize: with a 100 px side and
        // minSize 84, factors below 0.84 are raised to 0.84.
        factor = Math.max(factor, minSize / Math.min(cropRect.width(), cropRect.height()));
        float w = cropRect.width() * factor;
        float h = cropRect.height() * factor;
        // A step that would outgrow the image is dropped. Otherwise the centre is kept, and
        // moveWindow(0, 0) pushes any overhang back inside the image.
        if (w > imageRect.width() || h > imageRect.height()) {
            return;
        }
        cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        moveWindow(0, 0);
    }

    private static float span(MotionEvent event) {
        // Uses pointers at indices 0 and 1, the first two fingers down.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float clamp(float v, float min, float max) {
        // When min exceeds max, returns min.
        return Math.max(min, Math.min(v, max));
    }

    private static int clampInt(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }
}
