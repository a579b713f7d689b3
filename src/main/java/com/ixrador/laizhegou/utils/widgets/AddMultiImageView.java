/*
 * Keeps an ordered list of picture files and a matching row of child views, with the "+" cell
 * always as the last child. onActivityResult copies each returned Uri into the cache, then appends
 * both the file and its view. A long press removes both again. onMeasure and onLayout place every
 * visible child in square cells in a grid of fixed columns.
 */
package com.ixrador.laizhegou.utils.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to MAX_COUNT pictures picked from the gallery, ending in a "+" cell that opens the
 * picker. A long press on a picture removes it. The host activity forwards onActivityResult here;
 * picked pictures are copied into the cache folder so they can be uploaded as files.
 */
public class AddMultiImageView extends ViewGroup {
    /**
     * Counts pictures in fileList. Once this many are held, the "+" cell is hidden.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;
    /**
     * The request code pickImage sends and onActivityResult checks, so results of other requests
     * are ignored.
     */
    private static final int REQUEST_PICK_IMAGE = 0x2317;

    /**
     * Holds the files in the same order as the picture children come before the "+" cell.
     */
    private final List<File> fileList = new ArrayList<>();
    private final int spacing;
    private final AddCell addCell;

    public AddMultiImageView(Context context) {
        this(context, null);
    }

    public AddMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6dp gap between cells, converted to pixels for this screen.
        spacing = (int) (6 * context.getResources().getDisplayMetrics().density);
        addCell = new AddCell(context);
        addCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        // The "+" cell is added first and stays last, because every picture is inserted in front
        // of it.
        addView(addCell);
    }

    /**
     * This is the list the view itself edits, so it reflects removals made by long press.
     */
    public List<File> getFileList() {
        return fileList;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-select answer carries its Uris in ClipData, while a single pick carries one Uri
        // in getData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Stops at the cap. For example, with 7 pictures held and 5 picked, only the first 2 are
        // copied.
        for (Uri uri : uris) {
            if (fileList.size() >= MAX_COUNT) {
                break;
            }
            File file = copyToCache(uri);
            if (file != null) {
                addImage(file);
            }
        }
        addCell.setVisibility(fileList.size() >= MAX_COUNT ? GONE : VISIBLE);
    }

    private void pickImage() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Started from the activity, so the answer arrives in the activity's onActivityResult,
        // which must pass it on to this view.
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_IMAGE);
    }

    private void addImage(final File file) {
        fileList.add(file);
        final ImageView iv = new AppCompatImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The file is removed by identity and its view taken out, and the "+" cell comes
                // back because the count is now below the cap.
                fileList.remove(file);
                removeView(iv);
                addCell.setVisibility(VISIBLE);
                return true;
            }
        });
        // Inserting at the index just before the last child keeps the "+" cell at the end.
        addView(iv, getChildCount() - 1);
        Glide.with(getContext()).load(file).centerCrop().into(iv);
    }

    private File copyToCache(Uri uri) {
        File dir = new File(getContext().getCacheDir(), "share_images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The current count is added to the time so several copies made in the same millisecond
        // get different names.
        File file = new File(dir, System.currentTimeMillis() + "_" + fileList.size() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Walks the chain of wrapped contexts, such as a theme wrapper around the activity, until it
     * finds an Activity. It returns null if there is none.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        // Cell size is the inner width minus the gaps, split over the columns. For example, a
        // width of 1080 with no padding and a 3.0 density gives spacing 18 and (1080 - 54) / 4 =
        // 256.
        int cell = Math.max(0, (inner - spacing * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(cellSpec, cellSpec);
                visible++;
            }
        }
        // Rows round up. For example, 5 visible children make 2 rows, so height = 2 * 256 + 18 =
        // 530 plus padding.
        int rows = (visible + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * spacing;
        // resolveSize keeps the height within what the parent allows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // index counts only visible children, so a hidden "+" cell leaves no empty slot in the
        // grid.
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cell = child.getMeasuredWidth();
            // Column and row come from the visible index. With 4 columns, index 5 sits in column 1
            // of row 1.
            int left = getPaddingLeft() + (index % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (index / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }

    /**
     * The "+" cell: a grey frame with a plus sign.
     */
    private static class AddCell extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        AddCell(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#CCCCCC"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The frame is inset by half the stroke so its outer edge is not clipped at the view
            // bounds.
            float s = paint.getStrokeWidth() / 2;
            canvas.drawRect(s, s, w - s, h - s, paint);
            // Both strokes of the plus run from 30% to 70% of the cell, crossing at its centre.
            canvas.drawLine(w * 0.3f, h / 2f, w * 0.7f, h / 2f, paint);
            canvas.drawLine(w / 2f, h * 0.3f, w / 2f, h * 0.7f, paint);
        }
    }
}
