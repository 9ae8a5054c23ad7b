// Stand-in for ShowCaseView (smartdevelop.ir.eram.showcaseviewlib, com.github.mreram:ShowCaseView),
// which no registry here serves. A small working overlay: it dims the window around the target
// view, shows the title and content next to it, and on dismissal tells the listener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GuideView extends FrameLayout {

    public enum DismissType {
        outside, anywhere, targetView
    }

    public enum Gravity {
        auto, center
    }

    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View target;
    private final Gravity gravity;
    private final DismissType dismissType;
    private final GuideListener listener;
    private final LinearLayout messageView;
    private final Paint dimPaint = new Paint();
    private boolean showing;

    private GuideView(Context context, View target, String title, String content, Gravity gravity,
                      DismissType dismissType, GuideListener listener) {
        super(context);
        this.target = target;
        this.gravity = gravity == null ? Gravity.auto : gravity;
        this.dismissType = dismissType == null ? DismissType.targetView : dismissType;
        this.listener = listener;
        dimPaint.setColor(Color.argb(180, 0, 0, 0));
        setWillNotDraw(false);
        setClickable(true);

        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setPadding(24, 16, 24, 16);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        messageView.addView(titleView);
        messageView.addView(contentView);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isShowing() {
        return showing;
    }

    /** Adds the overlay on top of the activity's window. */
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null || showing) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    /** Removes the overlay and tells the listener, with the target view. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    /** The target's bounds in this overlay's coordinates. */
    private Rect targetRect() {
        Rect rect = new Rect();
        if (target == null) {
            return rect;
        }
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(theirs);
        rect.set(theirs[0] - mine[0], theirs[1] - mine[1],
                theirs[0] - mine[0] + target.getWidth(), theirs[1] - mine[1] + target.getHeight());
        return rect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect t = targetRect();
        int w = messageView.getMeasuredWidth();
        int h = messageView.getMeasuredHeight();
        int width = right - left;
        int x = gravity == Gravity.center ? t.centerX() - w / 2 : t.left;
        x = Math.max(0, Math.min(x, width - w));
        int y = t.bottom + h + 16 <= bottom - top ? t.bottom + 16 : Math.max(0, t.top - h - 16);
        messageView.layout(x, y, x + w, y + h);
    }

    /**
     * Dims the window with four rectangles around the target, leaving a square hole over it. The
     * ShowCaseView library also draws an indicator line and circle toward the message, which this
     * stub leaves out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Rect t = targetRect();
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, t.top, dimPaint);
        canvas.drawRect(0, t.bottom, w, h, dimPaint);
        canvas.drawRect(0, t.top, t.left, t.bottom, dimPaint);
        canvas.drawRect(t.right, t.top, w, t.bottom, dimPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean inMessage = x >= messageView.getLeft() && x < messageView.getRight()
                    && y >= messageView.getTop() && y < messageView.getBottom();
            boolean dismiss;
            switch (dismissType) {
                case anywhere:
                    dismiss = true;
                    break;
                case targetView:
                    dismiss = targetRect().contains(x, y);
                    break;
                default:
                    dismiss = !inMessage;
                    break;
            }
            if (dismiss) {
                performClick();
            }
        }
        return true;
    }

    /** A click on the overlay dismisses it. */
    @Override
    public boolean performClick() {
        super.performClick();
        dismiss();
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, targetView, title, contentText, gravity, dismissType, guideListener);
        }
    }
}
