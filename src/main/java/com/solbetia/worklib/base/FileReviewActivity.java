/*
 * Previews one local file. The launching Intent supplies the directory, the file name and the
 * title, and the name's extension picks the renderer. PDFs go through PdfRenderer page by page
 * into screen-width bitmaps, PNG and JPEG files are decoded whole, and anything else is read as
 * text. Each result becomes a child view appended to llContent in order.
 */
package com.solbetia.worklib.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.solbetia.jiyu.R;

import java.io.File;
import java.io.IOException;

/**
 * 本地文件预览：extras name、path（所在目录）、title。
 * PDF 逐页渲染成图片，图片直接显示，其它文件按文本显示。
 */
public class FileReviewActivity extends BaseActivity {

    /**
     * Every image or text view is appended here, in the order it is produced.
     */
    private LinearLayout llContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_review);
        // initView runs after setContentView because it looks up ll_content and the title views by
        // id.
        initView();
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("title"));
        llContent = findViewById(R.id.ll_content);
        String name = getIntent().getStringExtra("name");
        // path is the directory and name is the file inside it.
        File file = new File(getIntent().getStringExtra("path"), name);
        // Matching uses the lowercased name, so a name ending in .PDF also takes the PDF branch.
        String lower = name.toLowerCase();
        if (lower.endsWith(".pdf")) {
            showPdf(file);
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            addImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            // Fallback for every other extension, including names that have none.
            addText(FileIOUtils.readFile2String(file));
        }
    }

    private void showPdf(File file) {
        // try-with-resources closes the renderer even if a page fails. An IOException from opening
        // the file shows a single error line instead of pages.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Scales each page to the screen width and keeps its aspect ratio. A 612×792 page
                // on a 1080 px wide screen gives 1080 × 855360 / 612 = 1397 px of height, with
                // integer division dropping the .6.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // A new bitmap starts transparent, so the white fill gives unpainted page areas a
                // paper background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                addImage(bitmap);
            }
        } catch (IOException e) {
            addText("文件打开失败");
        }
    }

    private void addImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        // Lets the view's height follow the bitmap's aspect ratio when the image is scaled to fit
        // the width.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        llContent.addView(imageView);
    }

    private void addText(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.CS_4D4D4D));
        textView.setText(text);
        llContent.addView(textView);
    }
}
