package com.evberen.ott.epg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evberen.ott.MainActivity;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.TimeProvider;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.UserPrograms;

import app.epg.EpgDataSource;
import app.epg.EpgFilterListener;
import epg.ui.EpgUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The programme guide grid: one row per channel of the data source, with the channel's logo (or
 * name) in a fixed left column, the channel's programmes as cells across a time line, a time bar
 * on top and a red line at the current time (TimeProvider's clock). The view scrolls both ways
 * over the days set by setDateRange. Taps on a channel, on a programme and on the button that
 * leads back to the current time, a change of the day in view and a scroll to the last rows are
 * reported to the listener; programmes the user has marked (setUserEPGData) carry a dot.
 */
public class EPGView extends ViewGroup {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * The programme area shows two hours at a time; time labels are half an hour apart.
     */
    private static final long HOURS_IN_VIEWPORT_MILLIS = 2 * 60 * 60 * 1000L;
    private static final long TIME_LABEL_SPACING_MILLIS = 30 * 60 * 1000L;

    private final int channelWidth;
    private final int rowHeight;
    private final int timeBarHeight;
    private final int cellMargin;
    private final int textPadding;
    private final int resetButtonRadius;
    private final float titleTextSize;
    private final float timeTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Channel logos by image URL; a URL is requested once (a failed one is not asked again until
     * release), and its bitmap drawn once it arrives.
     */
    private final Map<String, Bitmap> channelImageCache = new HashMap<>();
    private final Set<String> requestedImages = new HashSet<>();

    private Activity activity;
    private EPGView epgObject;
    private EpgFilterListener clickListener;
    private EPGClickListener epgClickListener;
    private EpgDataSource epgData;
    private Map userEPGData;
    private int widthInPixels;
    private int daysBefore = 0;
    private int daysAfter = 0;
    private int reportedDayOffset = 0;
    /**
     * More rows are asked for when the scroll comes within this many rows of the last one.
     */
    private int loadMoreRowOffset = 0;
    private boolean scrollToNowPending = true;
    public boolean isGoLiveToolTipShown = false;

    public EPGView(Context context) {
        this(context, null);
    }

    public EPGView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        channelWidth = (int) (80 * density);
        rowHeight = (int) (64 * density);
        timeBarHeight = (int) (32 * density);
        cellMargin = (int) (2 * density);
        textPadding = (int) (8 * density);
        resetButtonRadius = (int) (20 * density);
        titleTextSize = 14 * scaledDensity;
        timeTextSize = 11 * scaledDensity;
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new OnGestureListener());
    }

    public void setActivityContext(Activity activity) {
        this.activity = activity;
    }

    public void setEPGObject(EPGView epgObject) {
        this.epgObject = epgObject;
    }

    public void setWidthInPixels(int widthInPixels) {
        this.widthInPixels = widthInPixels;
    }

    public void setEPGClickListener(EpgFilterListener listener) {
        this.clickListener = listener;
    }

    public void setEPGClickListener(EPGClickListener listener) {
        this.epgClickListener = listener;
    }

    /**
     * May be called off the UI thread, so it only stores the data and asks for a redraw.
     */
    public void setEPGData(EpgDataSource data) {
        this.epgData = data;
        postInvalidate();
    }

    /**
     * Channel id to the list of the user's marked programmes (UserPrograms.UserEpgProgram).
     */
    public void setUserEPGData(Map data) {
        this.userEPGData = data;
        postInvalidate();
    }

    /**
     * Days shown before and after today; the programme in view stays in view.
     */
    public void setDateRange(int daysBefore, int daysAfter) {
        long timeInView = timeFrom(getScrollX() + channelWidth);
        this.daysBefore = daysBefore;
        this.daysAfter = daysAfter;
        if (getWidth() > 0)
            scrollTo(clampX(xFrom(timeInView) - channelWidth), getScrollY());
    }

    public void updateDurationsInMillis(int daysBefore, int daysAfter) {
        setDateRange(daysBefore, daysAfter);
    }

    /**
     * Scrolls back to the current time (animated or at once), keeping the rows in view. Before the
     * view is laid out, the scroll happens at layout.
     */
    public void enableScrolling(boolean withAnimation) {
        if (getWidth() == 0) {
            scrollToNowPending = true;
            return;
        }
        scrollToNowPending = false;
        scrollToTime(now() - HOURS_IN_VIEWPORT_MILLIS / 4, withAnimation);
    }

    public void recalculateAndRedraw(boolean withAnimation) {
        enableScrolling(withAnimation);
    }

    /**
     * Scrolls to the day dayOffset days from today: to the current time of day on that day, or
     * to its start.
     */
    public void scrollToDate(int dayOffset, boolean withAnimation, boolean atCurrentTimeOfDay) {
        long dayStart = startOfToday() + dayOffset * DAY_MILLIS;
        long time = atCurrentTimeOfDay ? dayStart + now() - startOfToday() - HOURS_IN_VIEWPORT_MILLIS / 4 : dayStart;
        scrollToTime(Math.max(dayStart, time), withAnimation);
    }

    public void scrollTimeBarToPosition(int dayOffset, boolean withAnimation, boolean atCurrentTimeOfDay) {
        scrollToDate(dayOffset, withAnimation, atCurrentTimeOfDay);
    }

    /**
     * Back to the first row; rowOffset is how many rows before the last one more rows are asked
     * for.
     */
    public void clearData(int rowOffset) {
        loadMoreRowOffset = rowOffset;
        scroller.forceFinished(true);
        scrollTo(getScrollX(), 0);
        invalidate();
    }

    public void resetScrollOffsetValue(int rowOffset) {
        clearData(rowOffset);
    }

    public void refresh() {
        (epgObject != null ? epgObject : this).invalidate();
    }

    public void redraw() {
        refresh();
    }

    /**
     * Whether the programme runs now.
     */
    public boolean isProgramSelected(EPGProgramsData.Program program) {
        long now = now();
        return startTime(program) <= now && now < endTime(program);
    }

    public boolean isCurrent(EPGProgramsData.Program program) {
        return isProgramSelected(program);
    }

    public void release() {
        channelImageCache.clear();
        requestedImages.clear();
    }

    public void clearEPGImageCache() {
        release();
    }

    /**
     * Sets the value of the event's record marker.
     */
    public void updateRecordMarkerTagValue(EPG.EPGProgram event, String value) {
        if (event == null || event.getDisplay() == null || event.getDisplay().getMarkers() == null)
            return;
        for (Card.PosterDisplay.Marker marker : event.getDisplay().getMarkers()) {
            if ("record".equalsIgnoreCase(marker.getMarkerType()))
                marker.setValue(value);
        }
    }

    public void updateRecordMarkerTagValue(EPG.EPGProgram event, int action) {
        updateRecordMarkerTagValue(event, "" + action);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (scrollToNowPending && getWidth() > 0)
            enableScrolling(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Reports the day in view when it changes, and asks for more rows once the scroll comes down
     * to the last ones.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int dayOffset = (int) Math.floorDiv(timeFrom(l + channelWidth + (getWidth() - channelWidth) / 2) - startOfToday(), DAY_MILLIS);
        if (dayOffset != reportedDayOffset) {
            reportedDayOffset = dayOffset;
            if (clickListener != null)
                clickListener.onFilterIndexChanged(dayOffset);
            if (epgClickListener != null)
                epgClickListener.updateScroll(dayOffset);
        }
        int loadMoreY = maxScrollY() - loadMoreRowOffset * (rowHeight + cellMargin);
        if (t > oldt && t >= loadMoreY && oldt < loadMoreY) {
            if (clickListener != null)
                clickListener.onDialogClosed();
            if (epgClickListener != null)
                epgClickListener.loadMore();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getScrollX();
        int top = getScrollY();
        canvas.drawColor(Color.parseColor("#101010"));
        if (epgData != null && epgData.hasItems()) {
            drawPrograms(canvas, left, top);
            drawNowLine(canvas, left, top);
            drawChannels(canvas, left, top);
        }
        drawTimeBar(canvas, left, top);
        drawResetButton(canvas, left, top);
    }

    private void drawPrograms(Canvas canvas, int left, int top) {
        long from = timeFrom(left + channelWidth);
        long to = timeFrom(left + getWidth());
        long now = now();
        for (int row = firstVisibleRow(top); row <= lastVisibleRow(top); row++) {
            List programs = epgData.getItems(row);
            if (programs == null)
                continue;
            Set<String> marked = markedProgramIds(epgData.getItemId(row));
            for (Object item : programs) {
                EPGProgramsData.Program program = (EPGProgramsData.Program) item;
                long start = startTime(program);
                long end = endTime(program);
                if (end <= from || start >= to)
                    continue;
                rect.set(xFrom(start) + cellMargin, rowTop(row), xFrom(end), rowTop(row) + rowHeight);
                paint.setColor(Color.parseColor(end <= now ? "#1C1C1C" : start <= now ? "#3A2A2E" : "#2A2A2A"));
                canvas.drawRect(rect, paint);

                // Text starts at the visible part of a cell that began before the programme area.
                int textLeft = Math.max(rect.left, left + channelWidth) + textPadding;
                int textWidth = rect.right - textPadding - textLeft;
                String title = program.getDisplay() != null ? program.getDisplay().getTitle() : null;
                paint.setColor(end <= now ? Color.GRAY : Color.WHITE);
                paint.setTextSize(titleTextSize);
                drawText(canvas, title, textLeft, rect.top + rowHeight / 2 - textPadding / 2, textWidth);
                paint.setColor(Color.LTGRAY);
                paint.setTextSize(timeTextSize);
                drawText(canvas, EpgUtils.formatTime(start) + " - " + EpgUtils.formatTime(end),
                        textLeft, rect.top + rowHeight / 2 + textPadding * 3 / 2, textWidth);
                if (marked.contains(program.getId())) {
                    paint.setColor(Color.parseColor("#E60000"));
                    canvas.drawCircle(rect.right - textPadding, rect.top + textPadding, textPadding / 2f, paint);
                }
            }
        }
    }

    private void drawNowLine(Canvas canvas, int left, int top) {
        int x = xFrom(now());
        if (x < left + channelWidth || x > left + getWidth())
            return;
        paint.setColor(Color.parseColor("#E60000"));
        paint.setStrokeWidth(cellMargin);
        canvas.drawLine(x, top + timeBarHeight, x, top + getHeight(), paint);
    }

    private void drawChannels(Canvas canvas, int left, int top) {
        paint.setColor(Color.parseColor("#181818"));
        canvas.drawRect(left, top, left + channelWidth, top + getHeight(), paint);
        for (int row = firstVisibleRow(top); row <= lastVisibleRow(top); row++) {
            rect.set(left, rowTop(row), left + channelWidth - cellMargin, rowTop(row) + rowHeight);
            paint.setColor(Color.parseColor("#242424"));
            canvas.drawRect(rect, paint);
            Integer channelId = epgData.getItemId(row);
            Card.PosterDisplay display = channelDisplay(channelId);
            String imageUrl = display != null ? display.getImageUrl() : null;
            Bitmap logo = imageUrl != null ? channelImageCache.get(imageUrl) : null;
            if (logo != null) {
                // The logo is fitted inside the cell, keeping its proportions.
                float scale = Math.min((rect.width() - 2f * textPadding) / logo.getWidth(), (rect.height() - 2f * textPadding) / logo.getHeight());
                int w = (int) (logo.getWidth() * scale);
                int h = (int) (logo.getHeight() * scale);
                Rect target = new Rect(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
                canvas.drawBitmap(logo, null, target, paint);
            } else {
                if (imageUrl != null && !imageUrl.isEmpty())
                    loadChannelImage(imageUrl);
                paint.setColor(Color.WHITE);
                paint.setTextSize(timeTextSize);
                drawText(canvas, display != null && display.getTitle() != null ? display.getTitle() : "" + channelId,
                        rect.left + textPadding, rect.centerY() + textPadding / 2, rect.width() - 2 * textPadding);
            }
        }
    }

    private void drawTimeBar(Canvas canvas, int left, int top) {
        paint.setColor(Color.parseColor("#202020"));
        canvas.drawRect(left, top, left + getWidth(), top + timeBarHeight, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(timeTextSize);
        long from = timeFrom(left + channelWidth);
        long to = timeFrom(left + getWidth());
        for (long time = from - Math.floorMod(from, TIME_LABEL_SPACING_MILLIS); time < to; time += TIME_LABEL_SPACING_MILLIS) {
            int x = xFrom(time);
            if (x >= left + channelWidth)
                canvas.drawText(EpgUtils.formatTime(time), x + textPadding / 2f, top + timeBarHeight / 2f + timeTextSize / 3, paint);
        }
        // The corner above the channels stays empty.
        paint.setColor(Color.parseColor("#181818"));
        canvas.drawRect(left, top, left + channelWidth, top + timeBarHeight, paint);
    }

    /**
     * A round button with an arrow towards the current time, shown while the current time is out
     * of view. The first time it shows, the tool tip is asked for.
     */
    private void drawResetButton(Canvas canvas, int left, int top) {
        if (!isResetButtonShown())
            return;
        if (!isGoLiveToolTipShown && epgClickListener != null) {
            isGoLiveToolTipShown = true;
            post(epgClickListener::showToolTip);
        }
        float cx = left + getWidth() - 2 * resetButtonRadius;
        float cy = top + getHeight() - 2 * resetButtonRadius;
        paint.setColor(Color.parseColor("#E60000"));
        canvas.drawCircle(cx, cy, resetButtonRadius, paint);
        float d = resetButtonRadius / 2f * (xFrom(now()) < left + channelWidth ? -1 : 1);
        Path arrow = new Path();
        arrow.moveTo(cx + d, cy);
        arrow.lineTo(cx - d, cy - Math.abs(d));
        arrow.lineTo(cx - d, cy + Math.abs(d));
        arrow.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(arrow, paint);
    }

    private boolean isResetButtonShown() {
        int x = xFrom(now());
        return x < getScrollX() + channelWidth || x > getScrollX() + getWidth();
    }

    private void drawText(Canvas canvas, String text, float x, float y, int maxWidth) {
        if (text == null || maxWidth <= 0)
            return;
        int count = paint.breakText(text, true, maxWidth, null);
        canvas.drawText(count < text.length() ? text.substring(0, Math.max(0, count - 1)) + "…" : text, x, y, paint);
    }

    /**
     * The channel's display from the channel list MainActivity keeps for the guide.
     */
    private Card.PosterDisplay channelDisplay(Integer channelId) {
        if (!(activity instanceof MainActivity) || ((MainActivity) activity).getSavedEPGChannelsList() == null)
            return null;
        List<EPGUserChannels.ChannelData> channels = ((MainActivity) activity).getSavedEPGChannelsList().getData();
        if (channels != null) {
            for (EPGUserChannels.ChannelData channel : channels) {
                if (channel.getId() != null && channel.getId().equals("" + channelId))
                    return channel.getDisplay();
            }
        }
        return null;
    }

    private void loadChannelImage(final String imageUrl) {
        if (!requestedImages.add(imageUrl))
            return;
        Context context = activity != null ? activity : getContext();
        EpgUtils.loadImage(context, SdkProvider.resolveImagePath(context, imageUrl), channelWidth, rowHeight,
                new SimpleTarget<Bitmap>(channelWidth, rowHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        channelImageCache.put(imageUrl, resource);
                        postInvalidate();
                    }
                });
    }

    private Set<String> markedProgramIds(Integer channelId) {
        Set<String> ids = new HashSet<>();
        if (userEPGData != null && userEPGData.get(channelId) instanceof List) {
            for (Object item : (List) userEPGData.get(channelId)) {
                if (item instanceof UserPrograms.UserEpgProgram)
                    ids.add(((UserPrograms.UserEpgProgram) item).getId());
            }
        }
        return ids;
    }

    private void scrollToTime(long time, boolean withAnimation) {
        int x = clampX(xFrom(time) - channelWidth);
        int y = Math.min(getScrollY(), maxScrollY());
        scroller.forceFinished(true);
        if (withAnimation) {
            scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), 600);
            invalidate();
        } else {
            scrollTo(x, y);
        }
    }

    private long now() {
        return TimeProvider.getInstance().currentTimeMillis();
    }

    private long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long timeLowerBoundary() {
        return startOfToday() - daysBefore * DAY_MILLIS;
    }

    private long timeUpperBoundary() {
        return startOfToday() + (daysAfter + 1) * DAY_MILLIS;
    }

    private float millisPerPixel() {
        int width = widthInPixels > 0 ? widthInPixels : getWidth();
        return (float) HOURS_IN_VIEWPORT_MILLIS / Math.max(1, width - channelWidth);
    }

    private int xFrom(long time) {
        return channelWidth + (int) ((time - timeLowerBoundary()) / millisPerPixel());
    }

    private long timeFrom(int x) {
        return timeLowerBoundary() + (long) ((x - channelWidth) * millisPerPixel());
    }

    private int rowTop(int row) {
        return timeBarHeight + row * (rowHeight + cellMargin);
    }

    private int rowAt(int y) {
        return y < timeBarHeight ? -1 : (y - timeBarHeight) / (rowHeight + cellMargin);
    }

    private int firstVisibleRow(int top) {
        return Math.max(0, rowAt(top + timeBarHeight));
    }

    private int lastVisibleRow(int top) {
        return Math.min(epgData.getItemCount() - 1, rowAt(top + getHeight()));
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, Math.max(0, xFrom(timeUpperBoundary()) - getWidth())));
    }

    private int maxScrollY() {
        int rows = epgData == null ? 0 : epgData.getItemCount();
        return Math.max(0, rowTop(rows) - getHeight());
    }

    private static long startTime(EPGProgramsData.Program program) {
        try {
            return Long.parseLong(program.getDisplay().getMarkers().getStartTime().getValue());
        } catch (Exception e) {
            return 0L;
        }
    }

    private static long endTime(EPGProgramsData.Program program) {
        try {
            return Long.parseLong(program.getDisplay().getMarkers().getEndTime().getValue());
        } catch (Exception e) {
            return 0L;
        }
    }

    private class OnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollTo(clampX(getScrollX() + (int) distanceX), Math.max(0, Math.min(getScrollY() + (int) distanceY, maxScrollY())));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY,
                    0, clampX(Integer.MAX_VALUE), 0, maxScrollY());
            invalidate();
            return true;
        }

        /**
         * A tap on the reset button, a channel or a programme cell; the time bar takes no taps.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX() + getScrollX();
            int y = (int) e.getY() + getScrollY();
            float cx = getWidth() - 2 * resetButtonRadius;
            float cy = getHeight() - 2 * resetButtonRadius;
            if (isResetButtonShown() && Math.hypot(e.getX() - cx, e.getY() - cy) <= resetButtonRadius) {
                if (clickListener != null)
                    clickListener.onCancel();
                if (epgClickListener != null)
                    epgClickListener.onResetButtonClicked();
                return true;
            }
            int row = rowAt((int) e.getY() < timeBarHeight ? -1 : y);
            if (epgData == null || row < 0 || row >= epgData.getItemCount())
                return false;
            Integer channelId = epgData.getItemId(row);
            if (e.getX() < channelWidth) {
                if (clickListener != null)
                    clickListener.setFilterItem(row, channelId);
                if (epgClickListener != null)
                    epgClickListener.onChannelClicked(row, channelId);
                return true;
            }
            long time = timeFrom(x);
            List programs = epgData.getItems(row);
            for (int i = 0; programs != null && i < programs.size(); i++) {
                EPGProgramsData.Program program = (EPGProgramsData.Program) programs.get(i);
                if (startTime(program) <= time && time < endTime(program)) {
                    if (clickListener != null)
                        clickListener.onProgramChanged(row, i, "" + channelId, program);
                    if (epgClickListener != null)
                        epgClickListener.onEventClicked(row, i, "" + channelId, program);
                    return true;
                }
            }
            return false;
        }
    }
}
