/*
 * Draws a draggable slider over a PDFView and keeps the slider and the document in step.
 * setupLayout sizes the slider and attaches it along one edge. setScroll moves it from a scroll
 * fraction, and onTouchEvent turns drags into setPositionOffset calls on the view. setPosition
 * clamps the slider inside the view, then calculateMiddle refreshes relativeHandlerMiddle, which
 * both paths feed back in. In horizontal mode a preview panel is also added to the PDFView; it
 * follows the slider and shows a page number and a thumbnail rendered on a background task.
 * setupLayout must run before setScroll, setFull or touch handling, because those read pdfView and
 * length.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovel.task.TinyTaskExecutor;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.R;
import com.github.barteksc.pdfviewer.util.Util;

/**
 * 拖动条
 */
public class MyScrollHandle extends RelativeLayout implements ScrollHandle {

    //上下文
    protected Context context;
    //所属的PDF视图
    private PDFView pdfView;

    //触摸点相对拖动条的偏移
    private float currentPos;

    //拖动条布局对象
    protected LinearLayout handleView;

    /**
     * Offset that callers add to a target coordinate and setPosition subtracts again; it starts at
     * zero and calculateMiddle recomputes it after every move.
     */
    private float relativeHandlerMiddle = 0f;
    /**
     * Margins in dp around the slider image inside this container; setupLayout sets them per
     * orientation and setFullHeight reuses them.
     */
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;
    /**
     * RelativeLayout rule that pins this container to one edge of the PDFView.
     */
    private int align;
    /**
     * Extent of this container along the scroll axis, in pixels; setPosition uses it to keep the
     * slider fully inside the view.
     */
    private int length;

    /**
     * Created only in horizontal mode, so it stays null for vertical scrolling, hence the null
     * checks before use.
     */
    protected RelativeLayout preView;
    private ImageView preImage;
    private TextView prePage;
    /**
     * While true, setScroll defers positioning through post instead of moving the slider at once.
     */
    private boolean isFirst = true;
    private boolean isFull = false;

    /**
     * Last slider Y used for the preview margin, so the preview is only re-laid out when that Y
     * changes.
     */
    private int bottomMargin = 0;
    /**
     * Thumbnail size in pixels (120 by 160 dp) requested from getPreImage.
     */
    private int preWidth;
    private int preHeight;
    /**
     * Page whose thumbnail was last requested, or -1 when none is pending; volatile because the
     * background render task reads it to detect stale results.
     */
    private volatile int redrawPage = -1;
    /**
     * Outer size of this container in pixels, computed in setupLayout.
     */
    private int width;
    private int height;

    //正负方向
    private boolean inverted;

    /**
     * 初始化拖动视图
     *
     * @param context 上下文
     * @param isNavShow 是否显示导航条
     * @param navShowHeight 全屏时导航条高
     */
    public MyScrollHandle(Context context,boolean isNavShow,int navShowHeight) {
        // Passes inverted as false, so the slider sits on the right edge when scrolling vertically
        // and on the bottom edge otherwise.
        this(context, false,isNavShow,navShowHeight);
    }

    /**
     * 初始化拖动视图
     *
     * @param context 上下文
     * @param inverted 正负方向
     * @param isNavShow 是否显示导航条
     * @param navShowHeight 全屏时导航条高
     */
    public MyScrollHandle(Context context, boolean inverted,boolean isNavShow,int navShowHeight) {
        super(context);
        this.isNavShow = isNavShow;
        this.context = context;
        this.inverted = inverted;
        this.navShowHeight = navShowHeight;
        // Inflated without a parent; setupLayout attaches it to this container.
        handleView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scroll_handle_slider,null);
        // Stays hidden until setScroll calls show.
        setVisibility(INVISIBLE);
        preWidth = Util.dp2px(context,120);
        preHeight = Util.dp2px(context, 160);
    }

    /**
     * setFullHeight changes sizes only when this is true.
     */
    private boolean isNavShow;
    private int navShowHeight;

    /**
     * Sizes the container as margins plus slider image, for example vertically 5 + 7 + 28 = 40 dp
     * wide and 15 + 15 + 40 = 70 dp tall, each then plus 1 px. It puts the container on the chosen
     * edge of pdfView and, for horizontal scrolling, adds the preview panel.
     */
    @Override
    public void setupLayout(PDFView pdfView) {
        ImageView imageView = handleView.findViewById(R.id.slider);
        RelativeLayout.LayoutParams params;
        if (pdfView.isSwipeVertical()) {
            if (inverted) {
                align = ALIGN_PARENT_LEFT;
            } else {
                align = ALIGN_PARENT_RIGHT;
            }
            imageView.setImageResource(R.mipmap.scroll_h);
            left = 5;
            right = 7;
            top = 15;
            bottom = 15;
            width = Util.dp2px(context,left) + Util.dp2px(context,right) + Util.dp2px(context,28);
            height = Util.dp2px(context,top) + Util.dp2px(context,bottom) + Util.dp2px(context,40);
            params = new RelativeLayout.LayoutParams(Util.dp2px(context, 28), Util.dp2px(context, 40));
        } else {
            if (inverted) {
                align = ALIGN_PARENT_TOP;
            } else {
                align = ALIGN_PARENT_BOTTOM;
            }
            imageView.setImageResource(R.mipmap.scroll_h2);
            left = 25;
            right = 25;
            top = 5;
            bottom = 10;
            width = Util.dp2px(context,left) + Util.dp2px(context,right) + Util.dp2px(context,40);
            height = Util.dp2px(context,top) + Util.dp2px(context,bottom) + Util.dp2px(context,28);
            params = new RelativeLayout.LayoutParams(Util.dp2px(context, 40), Util.dp2px(context, 28));
        }
        // The image stays at the top of this container; movement comes from shifting the whole
        // container with setX or setY.
        params.addRule(ALIGN_PARENT_TOP);
        params.setMargins(Util.dp2px(context, left), Util.dp2px(context, top), Util.dp2px(context, right), Util.dp2px(context, bottom));
        height++;
        width++;
        if (pdfView.isSwipeVertical()) {
            // Vertical travel is measured against the container height, horizontal travel against
            // its width.
            length = height;
        } else {
            length = width;
        }
        addView(handleView, params);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(align);
        pdfView.addView(this, lp);
        this.pdfView = pdfView;
        if (!pdfView.isSwipeVertical()) {
            addPreView();
        }
        //设置隐藏
        setVisibility(INVISIBLE);

    }

    /**
     * Stores the full-screen flag and resizes at once; nothing changes unless isNavShow was set.
     */
    public void setFull(boolean isFull) {
        this.isFull = isFull;
        setFullHeight();
    }

    /**
     * @description 全屏特殊处理
     */
    private void setFullHeight() {
        // The cast holds because setupLayout attached this view with RelativeLayout params.
        RelativeLayout.LayoutParams paramss= (LayoutParams) getLayoutParams();
        //竖向
        if (pdfView.isSwipeVertical()) {
            if(isNavShow) {
                if (isFull) {
                    // Adds navShowHeight as raw pixels, for example 70 dp plus the bar height, and
                    // updates length so setPosition clamps against the taller container.
                    paramss.height = Util.dp2px(context,top) + Util.dp2px(context,bottom) + Util.dp2px(context,40) + navShowHeight;
                    length = paramss.height;
                    setLayoutParams(paramss);
                } else {
                    paramss.height = Util.dp2px(context,top) + Util.dp2px(context,bottom) + Util.dp2px(context,40);
                    length = paramss.height;
                    setLayoutParams(paramss);
                }
            }
        } else {
            // 横向
            if(isNavShow) {
                if(isFull) {
                    // Only the height changes here, so length, which follows the width in this
                    // orientation, is left alone.
                    paramss.height = Util.dp2px(context,top) + Util.dp2px(context,bottom) + Util.dp2px(context,28) + navShowHeight;
                    setLayoutParams(paramss);
                    //全屏时预览视图上移导航条高度
                    if (preView != null) {
                        RelativeLayout.LayoutParams params = (LayoutParams) preView.getLayoutParams();
                        // Raises the preview by the bar height above its default 80 dp bottom
                        // margin.
                        params.setMargins(0, 0, 0, navShowHeight + Util.dp2px(context,80));
                        preView.setLayoutParams(params);
                    }
                } else {
                    paramss.height = Util.dp2px(context,top) + Util.dp2px(context,bottom) + Util.dp2px(context,28);
                    setLayoutParams(paramss);
                    //非全屏时恢复预览视图位置
                    if (preView != null) {
                        RelativeLayout.LayoutParams params = (LayoutParams) preView.getLayoutParams();
                        params.setMargins(0, 0, 0, Util.dp2px(context,80));
                        preView.setLayoutParams(params);
                    }
                }
            }
        }

    }

    /**
     * 横向查询添加预览视图
     */
    private void addPreView() {
        // Kept GONE until a drag starts; it is laid out at 140 by 200 dp on the bottom edge of
        // pdfView.
        preView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.scroll_handle_view,null);
        preView.setVisibility(GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dp2px(context,140),Util.dp2px(context,200));
        params.addRule(ALIGN_PARENT_BOTTOM);
        //查询视图默认距离底部80dp
        params.setMargins(0, 0, 0, Util.dp2px(context,80));
        pdfView.addView(preView,params);
        preImage = (ImageView) preView.findViewById(R.id.preImage);
        prePage = (TextView) preView.findViewById(R.id.prePage);
    }

    @Override
    public void destroyLayout() {
        // The preview was added to pdfView rather than to this container, so it must be removed
        // separately.
        pdfView.removeView(this);
        if (preView != null) {
            pdfView.removeView(preView);
        }
    }

    @Override
    public void setScroll(float position) {
        if (!shown()) {
            show();
        }
        if (pdfView != null) {
            if(isFirst) {
                //等待布局完成后再定位，连续设置两次
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPosition((pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth()) * position);
                        setPosition((pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth()) * position);
                    }
                });

            } else {
                setPosition((pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth()) * position);
            }

        }

    }

    private void setPreLocation() {
        // Places the preview 15 dp left of the slider, clamped between -5 dp and the view width
        // minus 135 dp; a slider at x = 0 gives -15 dp, which is raised to -5 dp.
        float x = getX() - Util.dp2px(context,15);
        float xx = -Util.dp2px(context,5);
        float xxx = pdfView.getWidth() - Util.dp2px(context,135);
        if (x < xx) {
            x = xx;
        }
        if (x > xxx) {
            x = xxx;
        }
        preView.setX(x);

        if (preView != null && bottomMargin != (int) getY()) {
            bottomMargin = (int) getY();
            RelativeLayout.LayoutParams params = (LayoutParams) preView.getLayoutParams();
            // The bottom margin is the distance from the slider top to the view bottom plus 40 dp,
            // which keeps the preview above the slider.
            params.setMargins(0, 0, 0, pdfView.getHeight() - bottomMargin + Util.dp2px(context,40));
            preView.setLayoutParams(params);
        }

    }

    private void setPosition(float pos) {
        // Non-finite targets are dropped so the slider keeps its last position.
        if (Float.isInfinite(pos) || Float.isNaN(pos)) {
            return;
        }
        float pdfViewSize;
        if (pdfView.isSwipeVertical()) {
            pdfViewSize = pdfView.getHeight();
        } else {
            pdfViewSize = pdfView.getWidth();
        }
        // Clamped to [0, viewSize - length]; with a 1000 px view, a 141 px container, pos 950 and
        // middle 0, drag becomes 859.
        float drag = pos - relativeHandlerMiddle;
        if (drag < 0) {
            drag = 0;
        } else if (drag > pdfViewSize - length) {
            drag = pdfViewSize - length;
        }
        if (pdfView.isSwipeVertical()) {
            setY(drag);
        } else {
            setX(drag);
            //修正紧跟滚动条的预览位置
            setPreLocation();
        }
        calculateMiddle();
        invalidate();
    }

    /**
     * New middle = (position + old middle) / view size × container size; for Y 400, old middle 0,
     * a 1000 px view and a 141 px container, that gives 56.4. The touch handler divides it by the
     * container size again, giving the 0.4 scroll fraction.
     */
    private void calculateMiddle() {
        float pos;
        float viewSize;
        int pdfViewSize;
        if (pdfView.isSwipeVertical()) {
            pos = getY();
            viewSize = getHeight();
            pdfViewSize = pdfView.getHeight();
        } else {
            pos = getX();
            viewSize = getWidth();
            pdfViewSize = pdfView.getWidth();
        }
        relativeHandlerMiddle = ((pos + relativeHandlerMiddle) / pdfViewSize) * viewSize;
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        //判断滑动条显示开关
        if (pdfView != null && pdfView.isShowSlider) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {

    }

    @Override
    public void setPageNum(int pageNum) {

    }

    /**
     * Whether this pdf document is ready(loaded)
     */
    private boolean isPDFViewReady() {
        // Touches are handled only once pages exist and the document is larger than the view;
        // otherwise they fall back to default handling.
        return pdfView != null && pdfView.getPageCount() > 0 && !pdfView.documentFitsView();
    }

    /**
     * Drags the handle and scrolls the pdf view accordingly.
     *
     * @param event MotionEvent
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPDFViewReady()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pdfView.showBar();
                pdfView.stopFling();
                if (pdfView.isSwipeVertical()) {
                    // Distance from the finger to the slider's leading edge in raw screen
                    // coordinates, so the grip point stays under the finger while dragging.
                    currentPos = event.getRawY() - getY();
                } else {
                    currentPos = event.getRawX() - getX();
                    //用于横向拖动图片
                    pdfView.jumpTo(pdfView.getCurrentPage(),false);
                    if (preView != null) {
                        preView.setVisibility(VISIBLE);
                    }
                    pdfView.isRedraw = false;

                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (pdfView.manualRolling != null)
                    pdfView.manualRolling.scroll();
                if (pdfView.isSwipeVertical()) {
                    // Adding relativeHandlerMiddle cancels the subtraction in setPosition, so the
                    // slider edge follows the raw coordinate minus currentPos; the refreshed
                    // middle then becomes the scroll fraction.
                    setPosition(event.getRawY() - currentPos + relativeHandlerMiddle);
                    pdfView.setPositionOffset(relativeHandlerMiddle / getHeight(), false);
                } else {
                    setPosition(event.getRawX() - currentPos + relativeHandlerMiddle);
                    pdfView.setPositionOffset(relativeHandlerMiddle / getWidth(), false);
                    if (preView != null) {
                        preView.setVisibility(VISIBLE);
                        // Shows the page number 1-based.
                        prePage.setText("" + (pdfView.redrawPage+1));
                        // A render is queued only when the page changes, so dragging within one
                        // page does not queue repeat work.
                        if (redrawPage != pdfView.redrawPage) {
                            redrawPage = pdfView.redrawPage;
                            final int page = redrawPage;
                            TinyTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    final int index = page;
                                    if (pdfView == null)
                                        return;
                                    if (pdfView.getCore() == null)
                                        return;
                                    final Bitmap bitmap = pdfView.getPreImage(index,preWidth, preHeight);
                                    if (bitmap == null)
                                        return;
                                    // A bitmap for a page that is no longer the latest request is
                                    // recycled rather than shown.
                                    if (index == redrawPage) {
                                        // The ImageView is updated on the main thread.
                                        TinyTaskExecutor.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                preImage.setImageBitmap(bitmap);
                                            }
                                        });
                                    } else {
                                        bitmap.recycle();
                                    }
                                }
                            });
                        }
                    }



                }

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                pdfView.hideBarDelayed();
                hideDelayed();
                // Snaps only if isRedraw is set; after a horizontal drag it is restored and the
                // view jumps to the page shown in the preview.
                if (pdfView.isRedraw) {
                    pdfView.performPageSnap();
                } else {
                    pdfView.isRedraw = true;
                    pdfView.jumpTo(pdfView.redrawPage,false);
                }
                if (preView != null)
                    preView.setVisibility(GONE);

                // Reset so the next drag renders a thumbnail even if it stops on the same page.
                redrawPage = -1;
                return true;
        }

        return super.onTouchEvent(event);
    }
}
