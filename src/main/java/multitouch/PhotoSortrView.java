package multitouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Draws the photos handed to it, the latest on top. A new photo is fitted and centred in the
 * frame (or in this view while the frame has no size yet). One finger drags the photo that it
 * starts on; two fingers pinching scale it about their midpoint.
 */
public class PhotoSortrView extends View {

    RelativeLayout photoBorder;
    ArrayList<Photo> photos = new ArrayList<>();
    Photo grabbed;
    // Focus x, y and span of the pointers at the last event.
    float[] last;

    public PhotoSortrView(Context context, AttributeSet attrs, RelativeLayout photoBorder) {
        super(context, attrs);
        this.photoBorder = photoBorder;
    }

    public void loadText(Context context, Drawable drawable) {
        photos.add(new Photo(drawable));
        invalidate();
    }

    // Fits and centres the photos that have not been placed yet, once there is a size to fit.
    void placeNew() {
        boolean framed = photoBorder.getWidth() > 0 && photoBorder.getHeight() > 0;
        int w = framed ? photoBorder.getWidth() : getWidth();
        int h = framed ? photoBorder.getHeight() : getHeight();
        for (Photo p : photos) {
            if (!p.placed && w > 0 && h > 0) {
                p.scale = Math.min(w / (float) p.width(), h / (float) p.height());
                p.x = w / 2f;
                p.y = h / 2f;
                p.placed = true;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        placeNew();
        for (Photo p : photos) {
            p.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        placeNew();
        float[] now = focus(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (grabbed == null) {
                    grabbed = photoAt(now[0], now[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (grabbed != null) {
                    grabbed.x += now[0] - last[0];
                    grabbed.y += now[1] - last[1];
                    if (last[2] > 0 && now[2] > 0) {
                        float k = now[2] / last[2];
                        grabbed.scale *= k;
                        grabbed.x = now[0] + (grabbed.x - now[0]) * k;
                        grabbed.y = now[1] + (grabbed.y - now[1]) * k;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                grabbed = null;
                break;
        }
        last = now;
        return true;
    }

    // The mean position of the pointers that stay down, and twice their mean distance from it.
    static float[] focus(MotionEvent event) {
        int leaving = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sx = 0, sy = 0, sd = 0;
        int n = 0;
        for (int p = 0; p < event.getPointerCount(); p++) {
            if (p != leaving) {
                sx += event.getX(p);
                sy += event.getY(p);
                n++;
            }
        }
        for (int p = 0; p < event.getPointerCount(); p++) {
            if (p != leaving) {
                sd += (float) Math.hypot(event.getX(p) - sx / n, event.getY(p) - sy / n);
            }
        }
        return new float[]{sx / n, sy / n, n > 1 ? 2 * sd / n : 0};
    }

    Photo photoAt(float x, float y) {
        for (int i = photos.size() - 1; i >= 0; i--) {
            Photo p = photos.get(i);
            if (p.placed && Math.abs(x - p.x) <= p.width() * p.scale / 2
                    && Math.abs(y - p.y) <= p.height() * p.scale / 2) {
                return p;
            }
        }
        return null;
    }

    static class Photo {
        Drawable drawable;
        float x, y, scale = 1;
        boolean placed;

        Photo(Drawable drawable) {
            this.drawable = drawable;
        }

        int width() {
            return Math.max(1, drawable.getIntrinsicWidth());
        }

        int height() {
            return Math.max(1, drawable.getIntrinsicHeight());
        }

        void draw(Canvas canvas) {
            if (placed) {
                float hw = width() * scale / 2, hh = height() * scale / 2;
                drawable.setBounds(Math.round(x - hw), Math.round(y - hh), Math.round(x + hw), Math.round(y + hh));
                drawable.draw(canvas);
            }
        }
    }
}
