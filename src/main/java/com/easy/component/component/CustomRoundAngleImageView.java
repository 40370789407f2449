/*
 * An image view that clips its content to a rectangle whose four corners can each have their own
 * radius, read from XML attributes. initAttributes fills the radii, onLayout stores the current
 * size, and onDraw builds the corner path from both before the image itself is drawn. No clip is
 * applied until the stored size is large enough for the radii.
 */
package com.easy.component.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.easy.component.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    public float width, height;
    public int radius;
    public int leftTopRadius;//左上角的半径
    public int rightTopRadius;//右上角的半径
    public int rightBottomRadius;//右下角的半径
    public int leftBottomRadius;//左下角的半径
    /**
     * Zero is both the fallback for an absent attribute and the marker meaning "use the general
     * radius" for a corner.
     */
    public int defaultRadius = 0;  // 默认半径



    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        // Through the constructor chain initAttributes runs three times here; each run reads the
        // same attributes again, so the result does not change.
        initAttributes(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }
    /**
     * 获取xml定义的属性
     * @param context 上下文
     * @param attrs 参数组
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // Below API 18 the hardware renderer does not support clipPath, so the view draws in
        // software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // sdk 版本小于18 使用软件绘制
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // 获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);

        // A corner equal to the default takes the general radius: radius 20 and left_top_radius 8
        // give 8 at the top left and 20 at the other corners. An explicit corner radius of 0
        // therefore cannot undo a nonzero general radius.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        // 回收typedArray
        typedArray.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        //圆角裁剪所需的最小宽高
        int maxLeft = Math.max(leftTopRadius, leftBottomRadius);
        int maxRight = Math.max(rightTopRadius, rightBottomRadius);
        int maxTop = Math.max(leftTopRadius, rightTopRadius);
        int maxBottom = Math.max(leftBottomRadius, rightBottomRadius);
        // The clip is skipped when opposite corners would overlap, e.g. radii 20 on the left and
        // 30 on the right need a width of at least 50. Height must exceed its sum strictly, so
        // before the first layout (size 0) nothing is clipped.
        if (width >= (maxLeft + maxRight) && height > (maxTop + maxBottom)) {
            Path path = new Path();
            // 左上角
            path.moveTo(leftTopRadius, 0);
            // 右上角
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve with the rectangle's corner point as control, an
            // approximation of a circular arc.
            path.quadTo(width, 0, width, rightTopRadius);
            // 右下角
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            // 左下角
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            // 左上角
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw makes the image drawing itself cut to the rounded
            // shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored here because onDraw reads the size from these fields rather than asking the view.
        width = getWidth();
        height = getHeight();
    }
}
