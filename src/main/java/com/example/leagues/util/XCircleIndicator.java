/*
 * Draws a row of page dots, or a "current/total" label once the page count exceeds upLimit.
 * Callers set the count with initData and the selected page with setCurrentPage, and each call
 * triggers a redraw. onDraw places outlined dots from count, radius and circleInterval, then a
 * filled dot over the selected page. onMeasure sizes the view from the same fields, and switches
 * to text height in label mode.
 */
package com.example.leagues.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.leagues.R;

public class XCircleIndicator extends View {
    /**
     * Dot radius in pixels. The XML constructor replaces it with ci_radius, read through
     * getDimension, so that value is already scaled to the screen.
     */
    private int radius = 4;
    private int mTextHeight;
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int currentScroll = 0;
    private int flowWidth = 0;//一页的宽度
    private int count = 1;

    private int currentPage = 0;

    private float mDensity;
    private int circleInterval = radius;//点之间的间距

    /**
     * With the default of 6, six pages still draw dots and seven switch to the text label.
     */
    private int upLimit = 6;//显示点的上限，大于时显示数字


    public XCircleIndicator(Context context) {
        super(context);
        initColors(Color.WHITE, Color.WHITE);
    }

    public XCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XCircleIndicator);
        try {
            int circleColor = typedArray.getColor(R.styleable.XCircleIndicator_ci_color, Color.WHITE);
            int strokeColor = typedArray.getColor(R.styleable.XCircleIndicator_ci_stroke_color, Color.WHITE);
            // radius is read before circleInterval, so a missing ci_circleInterval falls back to
            // the radius just loaded rather than to the default 4.
            radius = (int) typedArray.getDimension(R.styleable.XCircleIndicator_ci_radius, radius);
            circleInterval = (int) typedArray.getDimension(R.styleable.XCircleIndicator_ci_circleInterval, radius);
            // Density must be set before initColors, because the text size there is 18 times this
            // value.
            mDensity = getContext().getResources().getDisplayMetrics().density;
            initColors(circleColor, strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 点的个数上限设置
     *
     * @param limit
     */
    public void setUpLimit(int limit) {
        upLimit = limit;
    }


    public void initData(int cou, int wid) {
        count = cou;
        flowWidth = wid;
        invalidate();
    }

    /**
     * 设置当前点位置
     *
     * @param position
     */
    public void setCurrentPage(int position) {
        currentPage = position;
        invalidate();
    }

    private void initColors(int circleColor, int colorStroke) {
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(colorStroke);

        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(circleColor);


        mPaintText.setColor(Color.parseColor("#F96A0E"));
        mPaintText.setTextSize(18.f * mDensity);

        Paint.FontMetrics fm = mPaintText.getFontMetrics();
        // Line height is the font's top-to-descent distance, rounded up, plus two pixels.
        // measureHeight uses it when the text label is shown.
        mTextHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //如果超过upLimit，显示数字
        if (count <= upLimit) {
            for (int i = 0; i < count; i++) {
                // Each dot sits one diameter plus one gap to the right of the previous one. With
                // radius 4 and gap 4, centers are at paddingLeft plus 4, 16 and 28.
                float cX = getPaddingLeft() + radius + (radius * 2 + circleInterval) * i;
                float cY = getPaddingTop() + radius;
                canvas.drawCircle(cX, cY, radius, mPaintStroke);
            }

            //圆形高亮
            int currentInterval = currentPage * (radius * 2 + circleInterval);//确定高亮的点的位置
            float cX = getPaddingLeft() + radius + currentInterval;
            float cY = getPaddingTop() + radius;
            canvas.drawCircle(cX, cY, radius, mPaintFill);
        } else {
            String textdraw;
            // currentPage + 1 is added as integers before any string is involved, so page 0 of 8
            // reads "1/8", not "01/8".
            textdraw = currentPage + 1 + "" + "/" + count;
            float textWidth = Layout.getDesiredWidth(currentPage + "" + "/" + (count - 1), mPaintText);
            canvas.drawText(textdraw, (getMeasuredWidth() - textWidth) / 2, getPaddingTop() + getMeasuredHeight(), mPaintText);
        }
    }

    private int measureWidth(int i) {
        int mode = MeasureSpec.getMode(i);
        int width = MeasureSpec.getSize(i);

        if (mode != MeasureSpec.EXACTLY) {
            // Natural width is every diameter plus one gap between each pair. For example, 3 dots
            // of radius 4 with gap 4 need 24 + 8 = 32 pixels plus padding.
            int desiredWidth = getPaddingLeft() + getPaddingRight() + count * radius * 2 + (count - 1) * circleInterval;
            if (mode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the natural width at the parent's limit, UNSPECIFIED takes the
                // natural width as it is, and EXACTLY keeps the spec size unchanged.
                width = Math.min(desiredWidth, width);
            } else {
                width = desiredWidth;
            }
        }
        return width;
    }

    /**
     * 滑动监听
     *
     * @param offset
     * @param size
     * @param screenWidth
     * @param oldSize
     */
    public void onScrolled(int offset, int size, int screenWidth, int oldSize) {
        this.currentScroll = offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredHeight = measureHeight(heightMeasureSpec);
        final int measuredWidth = measureWidth(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureHeight(int i) {
        int mode = MeasureSpec.getMode(i);
        int height = MeasureSpec.getSize(i);

        //超过upLimit时显示数字
        if (count > upLimit) {
            // In text mode the height ignores both the spec mode and the parent's size.
            int drawHeight = getPaddingTop() + getPaddingBottom() + mTextHeight;
            return drawHeight;
        }

        if (mode != MeasureSpec.EXACTLY) {
            int desiredHeight = getPaddingTop() + getPaddingBottom() + radius * 2;
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(desiredHeight, height);
            } else {
                height = desiredHeight;
            }
        }
        return height;
    }

    /**
     * 设置点点填充色
     *
     * @param circleColor
     */
    public void setFillColor(int circleColor) {
        mPaintFill.setColor(circleColor);
        invalidate();
    }

    /**
     * 设置点点描边色
     *
     * @param baseColor
     */
    public void setStrokeColor(int baseColor) {
        mPaintStroke.setColor(baseColor);
        invalidate();
    }
}
