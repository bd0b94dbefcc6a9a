// Stand-in for the NumberPickerView wheel widget (cn.carbswang.android:NumberPickerView), which the registry does
// not serve. A small working picker: it shows the displayed values around the selected one and is scrolled by
// dragging (or by tapping the row above or below the selection).
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN_COUNT = 3;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues = new String[0];
    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangeListener onValueChangeListener;
    private OnValueChangeListenerInScrolling onValueChangeListenerInScrolling;
    private float downY;
    private int downValue;
    private boolean dragged;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextSize(sp(14));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.DKGRAY);
        selectedPaint.setTextSize(sp(18));
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues == null ? new String[0] : displayedValues;
        requestLayout();
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    /** Selects value, kept within [minValue, maxValue]; no listener is told, as for a user's change. */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        onValueChangeListenerInScrolling = listener;
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    /** Rows share the view's height; before layout, a row is sized by its text. */
    private float itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height / (float) SHOWN_COUNT : selectedPaint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String text : displayedValues) {
            textWidth = Math.max(textWidth, selectedPaint.measureText(text == null ? "" : text));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (selectedPaint.getTextSize() * 2.5f * SHOWN_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int row = -(SHOWN_COUNT / 2); row <= SHOWN_COUNT / 2; row++) {
            int index = value + row - minValue;
            if (value + row > maxValue || index < 0 || index >= displayedValues.length) continue;
            Paint paint = row == 0 ? selectedPaint : normalPaint;
            float baseline = centerY + row * itemHeight() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(displayedValues[index], centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downValue = value;
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (Math.abs(dy) > itemHeight() / 4) dragged = true;
                moveTo(downValue - Math.round(dy / itemHeight()));
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    float offset = event.getY() - getHeight() / 2f;
                    if (Math.abs(offset) > itemHeight() / 2) moveTo(value + (offset > 0 ? 1 : -1));
                }
                if (value != downValue && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(this, downValue, value);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the selection to target, telling the in-scrolling listener of every value passed. */
    private void moveTo(int target) {
        target = Math.max(minValue, Math.min(maxValue, target));
        while (value != target) {
            int old = value;
            value += target > value ? 1 : -1;
            if (onValueChangeListenerInScrolling != null) {
                onValueChangeListenerInScrolling.onValueChangeInScrolling(this, old, value);
            }
        }
        invalidate();
    }
}
