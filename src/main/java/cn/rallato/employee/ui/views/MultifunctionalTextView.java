/*
 * Draws up to two icons and two text strings inside one custom view, set up from XML attributes
 * and a few setters. Each constructor calls initAttributes, which reads the attributes and then
 * builds the shared Paint and the icon size through initPaint. onLayout records the view size and
 * gives each icon square bounds at the left and right edges. onDraw draws the icons and then each
 * non-null text. Before each drawText, calculateTextPosition writes textX and textY using the same
 * Paint, and every setter calls invalidate so the next onDraw repaints.
 */
package cn.rallato.employee.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.rallato.employee.R;
import cn.rallato.employee.util.DensityUtils;
import cn.rallato.employee.util.LogUtil;

//TextView和ImageView的动态组合控件
public class MultifunctionalTextView extends View{

    private static final String TAG = "lucky";

    private Drawable leftIcon;//左边图标
    private Drawable rightIcon;//右边图标
    private String leftText;//左边文字
    private int leftTextSize;//左边文字尺寸
    private int leftTextColor;//左边文字颜色
    /**
     * Integer code read from left_text_gravity, which picks one of the cases in
     * calculateTextPosition; rightAlign works the same way for the right text.
     */
    private int leftAlign;//左边文字位置
    private String rightText;//右边文字
    private int rightTextSize;//右边文字尺寸
    private int rightTextColor;//右边文字颜色
    private int rightAlign;//右边文字位置

    private Resources resources;
    /**
     * Both stay 0 until the first onLayout, and calculateTextPosition reads them for every
     * placement.
     */
    private int viewWidth ;//控件整体宽帝
    private int viewHeight ;//控件的整体高帝

    private Paint paint;//画笔
    private int iconSize;//图标的尺寸
    /**
     * Output fields of calculateTextPosition, filled for the left text and then overwritten for
     * the right text within one onDraw; because the Paint is centered, textX is the middle of the
     * text and textY is its baseline.
     */
    private float textX;//文字中心点坐标
    private float textY;

    public MultifunctionalTextView(Context context) {
        super(context);
        initAttributes(context,null,android.R.attr.textViewStyle);
    }


    public MultifunctionalTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs,android.R.attr.textViewStyle);

    }

    public MultifunctionalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs,defStyleAttr);

    }

    /**
     * 初始化控件属性
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        // When attrs is null, as in the one-argument constructor, every read below falls back to
        // its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultifunctionalTextView);

        leftIcon = typedArray.getDrawable(R.styleable.MultifunctionalTextView_left_drwable);
        rightIcon = typedArray.getDrawable(R.styleable.MultifunctionalTextView_right_drwable);

        leftText = typedArray.getString(R.styleable.MultifunctionalTextView_left_src);
        LogUtil.debug(TAG,"leftTextStr:"+leftText);

        // getDimension returns pixels as a float and the cast truncates it, so the default of 10
        // is also taken as pixels.
        leftTextSize = (int) typedArray.getDimension(R.styleable.MultifunctionalTextView_left_text_size,10);
        LogUtil.debug(TAG,"leftTextSize:"+leftTextSize);

        leftTextColor = typedArray.getColor(R.styleable.MultifunctionalTextView_left_text_color, Color.BLACK);
        LogUtil.debug(TAG,"leftTextColor:"+leftTextColor);

        // The default 257 matches the case in calculateTextPosition that puts text after the left
        // icon, or after the left padding when there is no icon; the right default 272 matches the
        // right-side counterpart.
        leftAlign = typedArray.getInt(R.styleable.MultifunctionalTextView_left_text_gravity,257);
        LogUtil.debug(TAG,"leftAgin:"+leftAlign);

        rightText = typedArray.getString(R.styleable.MultifunctionalTextView_right_src);

        rightTextSize = (int) typedArray.getDimension(R.styleable.MultifunctionalTextView_right_text_size,10);
        LogUtil.debug(TAG,"rightTextSize:"+rightTextSize);

        rightTextColor = typedArray.getColor(R.styleable.MultifunctionalTextView_right_text_color, Color.BLACK);
        LogUtil.debug(TAG,"text:"+typedArray.getString(R.styleable.MultifunctionalTextView_android_text));

        rightAlign = typedArray.getInt(R.styleable.MultifunctionalTextView_right_text_gravity,272);
        LogUtil.debug(TAG,"rightAgin:"+rightAlign);

        // Must come after the last read, because the TypedArray can't be used once it is recycled.
        typedArray.recycle();//释放资源

        // Stored before initPaint runs, since initPaint reads the icon dimension through it.
        resources = context.getResources();//获取资源应用实例

        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿、平滑、防抖显示
        // With CENTER alignment the x given to drawText is the middle of the string, so every
        // textX below is an edge plus or minus half the text width.
        paint.setTextAlign(Paint.Align.CENTER);

        // One size serves both icons as square bounds and as the offset that pushes text past an
        // icon.
        iconSize = (int)resources.getDimensionPixelSize(R.dimen.srearch_icon_w_h);
        LogUtil.debug(TAG,"drawable_H_W:"+iconSize);
        // viewWidth and viewHeight are still 0 here because layout has not run yet.
        LogUtil.debug(TAG,"drawable_H_W:"+iconSize+"viewWidth:"+viewWidth+"  viewHeight-->>"+viewHeight);
    }


    /**
     * 让图标居中显示
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        LogUtil.debug(TAG,"onLayout"+"viewWidth:"+viewWidth+"  viewHeight-->>"+viewHeight);
        // Example: height 60, top and bottom padding 10 each, icon 24 gives (60-20-24)/2 = 8, and
        // that value is used directly as the icon's top without adding the top padding.
        int dTop = (viewHeight -this.getPaddingTop()-this.getPaddingBottom()-iconSize)/2;
        LogUtil.debug(TAG,"dTop:"+dTop);
        if(leftIcon != null){
            // The left icon starts at x = 0, and the right icon below ends at viewWidth; neither
            // is moved by horizontal padding.
            leftIcon.setBounds(0,dTop,iconSize,dTop + iconSize);
        }
        if(rightIcon != null){
            rightIcon.setBounds(viewWidth - iconSize,dTop,viewWidth,dTop + iconSize);
        }
    }

    /**
     * 绘制控件，在此方法中我们可以通过指定Canvas绘制各种各样的图形。
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Icons are drawn first, so any text that overlaps them appears on top.
        if(leftIcon != null){
            leftIcon.draw(canvas);
        }
        if(rightIcon != null){
            rightIcon.draw(canvas);
        }

        if(leftText != null){

            // Size must be set before calculateTextPosition, which measures the string with the
            // Paint's current settings.
            paint.setTextSize(leftTextSize);
            paint.setColor(leftTextColor);
            calculateTextPosition(leftAlign,leftText);

            canvas.drawText(leftText,textX,textY,paint);
        }

        if(rightText != null){

            // The same Paint still holds the left text's size and color, so both are reset here
            // before measuring and drawing.
            paint.setTextSize(rightTextSize);
            paint.setColor(rightTextColor);
            calculateTextPosition(rightAlign,rightText);
            canvas.drawText(rightText,textX,textY,paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param position 文字的位置
     * @param text 文字的字符串
     */
    private void calculateTextPosition(int position,String text){

        // Both callers already skip null text, so this only matters for any other caller.
        if(text==null)return;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();//文字测量标准类
        float textWidth = paint.measureText(text);//获取文字宽度返回float类型
        // ascent is negative and descent is positive, so their difference is the full line height.
        float halfTextHeight = (fontMetrics.descent-fontMetrics.ascent)/2;

        // Example with no padding: height 100, ascent -30, descent 10 gives half height 20 and
        // baseline 50-10+20 = 60, so the glyphs span 30 to 70, centered on 50; viewHeight/2 is
        // integer division.
        float baseLineY = (viewHeight /2)-(this.getPaddingBottom()+this.getPaddingTop())-fontMetrics.descent+halfTextHeight;//基线坐标Y值
        // No default branch exists, so a code that matches no case leaves textX and textY as the
        // previous call set them.
        switch (position){
            case 257:
                //左边 垂直居中
                if(leftIcon == null){
                    textX = textWidth/2 + this.getPaddingLeft();
                }else {
                    // A 10dp gap separates the icon from the text, and in this branch the left
                    // padding is not added.
                    textX = iconSize+ DensityUtils.dpToPx(getContext(),10)+textWidth/2;//让文字居中显示在图标的右边
                }
                textY = baseLineY;
                break;
            case 272:
                //右边 垂直居中
                if(rightIcon == null){
                    textX = viewWidth - textWidth/2 - this.getPaddingRight();
                }else {
                    textX = viewWidth - iconSize - DensityUtils.dpToPx(getContext(),10) - textWidth / 2;
                }
                textY = baseLineY;
                break;
            case 65537:
                //顶部 左边
                textY = -fontMetrics.ascent;
                if(leftIcon == null){
                    textX = textWidth/2;
                }else {
                    textX = iconSize+ DensityUtils.dpToPx(getContext(),10)+textWidth/2;//让文字居中显示在图标的右边
                }
                break;
            case 69632:
                //顶部 水平居中
                textX = viewWidth/2;
                textY = -fontMetrics.ascent;
                break;
            case 65552:
                //顶部 右边
                textY = -fontMetrics.ascent;//当gravity=top时，刚好等于文字的上边距离
                if(rightIcon == null){

                    textX = viewWidth - textWidth/2;
                }else {
                    // The top and bottom right cases use a 5dp gap beside the icon, while the
                    // vertically centered right case uses 10dp.
                    textX = (viewWidth - iconSize -DensityUtils.dpToPx(getContext(),5)) - textWidth / 2;
                }
                break;
            case 1048577:
                //底部 左边
                textY = viewHeight - fontMetrics.bottom;
                if(leftIcon == null){
                    textX = textWidth/2;
                }else {
                    textX = iconSize+ DensityUtils.dpToPx(getContext(),10)+textWidth/2;//让文字居中显示在图标的右边
                }
                break;
            case 1052672:
                //底部 水平居中
                textX = viewWidth/2;
                textY = viewHeight - fontMetrics.bottom;

                break;
            case 1048592:
                //底部 右边
                textY = viewHeight - fontMetrics.bottom;
                if(rightIcon == null){

                    textX = viewWidth - textWidth/2;
                }else {
                    textX = (viewWidth - iconSize -DensityUtils.dpToPx(getContext(),5)) - textWidth / 2;
                }
                break;
            case 4352:
                //水平居中 垂直居中
                textX = viewWidth/2.0F;
                textY = baseLineY;
                break;

        }

    }


    // 动态设置左边文字
    public void setLeftText(String number){
        // A null value hides the left text, because onDraw skips null strings; setRightTextStr
        // behaves the same way for the right side.
        leftText = number;
        invalidate(); // 刷新
    }

    // 动态设置左边文字的颜色
    public void setLeftColor(int color){
        leftTextColor = color;
        invalidate();
    }

    public void setRightTextStr(String text){
        this.rightText = text;
        invalidate();
    }

    public void setRightColor(int color){
        rightTextColor = color;
        invalidate();
    }
}
