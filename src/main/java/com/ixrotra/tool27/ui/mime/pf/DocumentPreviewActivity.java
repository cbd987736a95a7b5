/*
 * Shows one document full screen. A PDF renders in the PDF view with an optional password from the
 * caller, and any other type opens in a WordReadView placed inside rootViewParent, but only after
 * the web core reports that it is ready. Callers start the screen through
 * goDocumentPreviewActivity, and initView reads its two extras back before displayFile picks a
 * renderer. Renaming from the toolbar updates the stored path and the title shown, and the reader
 * view is destroyed with the activity.
 */
package com.ixrotra.tool27.ui.mime.pf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.feit.ccmhuo.R;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.I1I_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.IL1Iii_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.ILil_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.Iu4e28L_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.Iu4e28iL;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.Lu4e281u4e281u4e28I;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.iIu4e28LLL1;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.lu4e28Li1LL;
import com.tencent.smtt.sdk.TbsReaderView;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.ixrotra.tool27.databinding.ActivityDocumentPreviewBinding;
import com.ixrotra.tool27.file.FileTypes;
import com.ixrotra.tool27.I1I.webcore.WebCoreLoader;
import com.ixrotra.tool27.ui.mime.pf.Ilil.RenameDialog;

import java.io.File;

public class DocumentPreviewActivity extends BaseActivity<ActivityDocumentPreviewBinding, BasePresenter>
        implements TbsReaderView.ILil_2, RenameDialog.OnRenameListener {

    /**
     * Set from the launch intent and replaced after a rename, so later renames act on the current
     * path.
     */
    private String filePath;
    /**
     * Null for a PDF without a password; it is handed to the PDF loader unchanged.
     */
    private String passWord;

    private RenameDialog reNameDialog;

    private WordReadView wordReadView;
    public static final String INTENT_KEY_FILEPATH = "INTENT_KEY_FILEPATH";
    public static final String INTENT_KEY_PDF_PASSWORD = "INTENT_KEY_PDF_PASSWORD";

    /**
     * Both extras are always put, so a null password is stored explicitly and read back as null.
     */
    public static void goDocumentPreviewActivity(Context context,String filePath,String password){
        Intent intent = new Intent(context,DocumentPreviewActivity.class);
        intent.putExtra(INTENT_KEY_FILEPATH,filePath);
        intent.putExtra(INTENT_KEY_PDF_PASSWORD,password);
        context.startActivity(intent);
    }

    /**
     * The PDF check reads the filePath field; initView passes that same field as the argument.
     */
    private void displayFile(String filePath) {
        boolean extension = ArrayUtils.contains(FileTypes.PDF_EXTENSIONS, FileUtils.getFileExtension(this.filePath).toUpperCase());
        final int pageNumber = 0;
        final File sourceFile = new File(filePath);
        if (extension) {
            // INVISIBLE rather than GONE keeps the reader container in the layout while the PDF
            // view shows; the other branch swaps the two.
            binding.rootViewParent.setVisibility(View.INVISIBLE);
            binding.pdfView.setVisibility(View.VISIBLE);
            //配置PDF预览并加载文件
            binding.pdfView.lI丨II(sourceFile)
                    .丨il(true)
                    .llliI(false)
                    .L丨1丨1丨I(true)
                    .l丨Li1LL(pageNumber)
                    .Ll丨1(new IL1Iii_2() {
                        @Override
                        public void IL1Iii(Canvas canvas, float positionOffset, float scaledHeight, int page) {
                        }
                    })
                    .lIi丨I(new IL1Iii_2() {
                        @Override
                        public void IL1Iii(Canvas canvas, float pageWidth, float pageHeight, int page) {
                        }
                    })
                    .Lil(new I1I_2() {
                        @Override
                        public void IL1Iii(int page) {
                        }
                    })
                    .LlLI1(new Iu4e28L_2() {
                        @Override
                        public void IL1Iii(int page, int pageCount) {
                        }
                    })
                    .lI丨lii(new iIu4e28LLL1() {
                        @Override
                        public void IL1Iii(int page, float pageOffset) {
                        }
                    }).IL丨丨l(new ILil_2() {
                        @Override
                        public void onError(Throwable t) {
                            // A load error reported by the PDF view only shows a toast, and the
                            // activity stays open.
                            ToastUtils.showShort("该文件已损坏或格式有误");
                        }
                    }).ll丨L1ii(new lu4e28Li1LL() {
                        @Override
                        public void IL1Iii(int page, Throwable t) {
                        }
                    })
                    .iIi1(new Iu4e28iL() {
                        @Override
                        public void IL1Iii(int page, float x, float y) {
                        }
                    })
                    .iIlLiL(new Lu4e281u4e281u4e28I() {
                        @Override
                        public boolean IL1Iii(MotionEvent e) {
                            return false;
                        }
                    })
                    .iI丨LLL1(true)
                    .I11li1(passWord)
                    .丨lL(null)
                    .I丨iL(true)
                    .I11L(8)
                    .ILL();
        } else {
            binding.rootViewParent.setVisibility(View.VISIBLE);
            binding.pdfView.setVisibility(View.INVISIBLE);
            // If the web core is not ready yet, the screen closes after a toast, so the user has
            // to open the file again later.
            boolean inited = WebCoreLoader.initCore();
            if (inited) {
                wordReadView.openFile(filePath);
            } else {
                ToastUtils.showLong("插件初始化加载中，请稍后再试。");
                finish();
            }

        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {
        // Both values come from the extras written by goDocumentPreviewActivity.
        this.filePath = getIntent().getStringExtra(INTENT_KEY_FILEPATH);
        this.passWord = getIntent().getStringExtra(INTENT_KEY_PDF_PASSWORD);
        binding.setOnClickListener(this::onClickCallback);
        // The reader view is created and attached before displayFile so the non-PDF branch can
        // open the file in it; onDestroy also needs it set.
        wordReadView = new WordReadView(this);
        binding.rootViewParent.addView(wordReadView);
        binding.setFileName(FileUtils.getFileName(this.filePath));
        // An exception thrown while a renderer is being set up ends in a toast instead of a crash;
        // errors reported later go to the PDF error listener.
        try {
            displayFile(this.filePath);
        } catch (Exception e) {
            ToastUtils.showShort("该文件已损坏或格式有误");
            e.printStackTrace();
        }
    }

    @Override
    public void onClickCallback(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            // The rename dialog is built once with this activity as its listener, and each click
            // binds it to the current path.
            case R.id.iv_rename:
                if (reNameDialog == null) {
                    reNameDialog = new RenameDialog(mContext);
                    reNameDialog.setListener(this);
                }
                reNameDialog.show(this.filePath).show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_document_preview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the reader view that initView added.
        wordReadView.destroy();
    }

    public void onCallBackAction(Integer actionType, Object arg2, Object arg3) {

    }

    /**
     * Only the stored path and the displayed name change; the open document is not reloaded.
     */
    @Override
    public void reNameSucceed(File file) {
        this.filePath = file.getPath();
        binding.setFileName(FileUtils.getFileName(file));
    }

}
