/*
 * Lists the documents in the application's shared file list and lets the user search, filter by
 * format, sort, open, share, rename and delete them. The application object owns the scanned list
 * and a loading flag, and a TabThreeViewModel holds the chosen format array, its label and a sort
 * code. A change to the list, the format or the sort code, or an edit of the search box, goes
 * through filterAdapterDatas, which rebuilds the adapter's rows. Scans start in onResume and on
 * pull-to-refresh, and their results arrive only through the observer on fileListData. initView
 * must run before onResume, because the application field and all observers are set there.
 */
package com.ixrotra.tool27.ui.mime.pf;

import lib.permission.request.Branch;
import lib.permission.request.NonceSource;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.feit.ccmhuo.R;
import com.killua.ui.adapter.BaseRecyclerAdapter;
import com.killua.ui.utils.ItemPaddingDecoration;
import com.brarefen.basecore.VerifyHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.ixrotra.tool27.adapter.FileRecycleAdapter;
import com.ixrotra.tool27.common.App;
import com.ixrotra.tool27.databinding.ActivityAllFileBinding;
import com.ixrotra.tool27.databinding.PopupwindowFilterBinding;
import com.ixrotra.tool27.databinding.PopupwindowSortBinding;
import com.ixrotra.tool27.file.FileComparator;
import com.ixrotra.tool27.file.FileOpener;
import com.ixrotra.tool27.file.FileShare;
import com.ixrotra.tool27.file.FileTypes;
import com.ixrotra.tool27.ui.mime.pf.Ilil.NodeList2;
import com.ixrotra.tool27.ui.mime.pf.Ilil.InputPasswordDialog;
import com.ixrotra.tool27.ui.mime.pf.Ilil.RenameDialog;
import pdf.info.PdfFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own listener for the search box, the list rows and the refresh gesture, so every
 * adapter callback below lands in this one instance.
 */
public class AllFileActivity extends BaseActivity<ActivityAllFileBinding, BasePresenter>
        implements TextWatcher, BaseRecyclerAdapter.OnItemClickListener<File>, SwipeRefreshLayout.OnRefreshListener,
        FileRecycleAdapter.OnItemShareClickListener<File>,
        FileRecycleAdapter.OnItemSwipeClickListener<File>,
        FileRecycleAdapter.OnItemReNameClickListener<File>,
        FileRecycleAdapter.OnItemDeleteClickListener<File> {
    private FileRecycleAdapter fileRecycleAdapter;
    private ViewModelProvider viewModelProvider;
    private TabThreeViewModel tabThreeViewModel;
    /**
     * Each popup is built on first use and then reused, so it keeps the click wiring it was given
     * when it was inflated.
     */
    private PopupWindow sortPopupWindow, filterPopupWindow;
    private App application;

    /**
     * Dialogs are created lazily and kept for reuse; their result listeners are replaced on each
     * use so the callback sees the row that was tapped.
     */
    private InputPasswordDialog inputPasswordDialog;
    private RenameDialog reNameDialog;
    private NodeList2 deleteFileDialog;

    /**
     * Rebuilds the visible rows from the whole shared list. It keeps files whose upper-cased
     * extension is in the chosen format array and, when the search box has text, whose name
     * contains that text ignoring case. It then sorts the kept files by the current sort code and
     * swaps them into the adapter. For example, with a format array holding only "PDF" and search
     * text "rep", the files report.pdf, Rep.PDF and rep.docx leave the first two.
     */
    private void filterAdapterDatas(){
        List<File> fileList =  application.fileListData.getValue();
        String[] formats = tabThreeViewModel.filterFormat.getValue();
        Integer sortType = tabThreeViewModel.sortType.getValue();
        Editable editable = binding.etSearch.getText();


        // An empty or null shared list returns before touching the adapter, so the current rows
        // and the warning stay as they were.
        if(ObjectUtils.isEmpty(fileList)){
            return;
        }

        // A missing format choice falls back to every known extension instead of matching nothing.
        if(ObjectUtils.isEmpty(formats)){
            formats = FileTypes.ALL_EXTENSIONS;
        }

        List<File> fileList2 = new ArrayList<>();
        for(int i = 0 ; i < fileList.size() ; i++){
            File file = fileList.get(i);
            // Entries in the format arrays must be upper case, because only the file's extension
            // is upper-cased before the lookup.
            if(ArrayUtils.contains(formats, FileUtils.getFileExtension(file).toUpperCase())){
                if(ObjectUtils.isNotEmpty(editable)){
                    // The search text is upper-cased too, so matching ignores case on both sides.
                    if( FileUtils.getFileName(file).toUpperCase().contains(editable.toString().toUpperCase())){
                        fileList2.add(file);
                    }
                }else {
                    fileList2.add(file);
                }
            }
        }

        // With no sort code the rows keep the shared list's order.
        if(ObjectUtils.isNotEmpty(sortType)){
            Collections.sort(fileList2,new FileComparator(sortType));
        }

        // Replaces all rows, so positions handed to row callbacks index this filtered, sorted list
        // and not the shared one.
        fileRecycleAdapter.addAllAndClear(fileList2);

        // The warning shows whenever the filter leaves no rows.
        if(fileList2.size() > 0 ){
            binding.tvWarn.setVisibility(View.GONE);
        }else {
            binding.tvWarn.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Anchors the format menu under the filter label; the popup and its click wiring are built
     * only on the first call.
     */
    private void showFilterPopupWindow(){
        PopupwindowFilterBinding binding ;

        if(ObjectUtils.isEmpty(filterPopupWindow)){
            binding = PopupwindowFilterBinding.inflate(getLayoutInflater());
            filterPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, with focusable and outside-touchable on, a tap
            // outside or the back key dismisses the popup.
            filterPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterPopupWindow.setFocusable(true);
            filterPopupWindow.setOutsideTouchable(true);

            // Each option in this popup routes to onClickFilterBack, which also dismisses the
            // window.
            binding.setOnClickListener(this::onClickFilterBack);


        }

        filterPopupWindow.showAsDropDown(this.binding.tvFilter, 0, 0);

    }

    /**
     * Uses the same build-once-and-reuse scheme as the filter popup, anchored under the sort label
     * and routed to onClickSortBack.
     */
    private void showSortPopupWindow(){
        PopupwindowSortBinding binding ;

        if(ObjectUtils.isEmpty(sortPopupWindow)){
            binding = PopupwindowSortBinding.inflate(getLayoutInflater());
            sortPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            sortPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sortPopupWindow.setFocusable(true);
            sortPopupWindow.setOutsideTouchable(true);

            binding.setOnClickListener(this::onClickSortBack);
        }

        sortPopupWindow.showAsDropDown(this.binding.tvSord, 0, 0);


    }


    /**
     * Each edit reruns the filter over the full shared list, not over the rows already shown.
     */
    @Override
    public void afterTextChanged(Editable s) {
        filterAdapterDatas();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Wires the list, the refresh gesture and the observers, then seeds the view model with all
     * formats, their label and sort code 1, and those seeded values reach the format and sort
     * observers that draw the first filtered list.
     */
    @Override
    public void initView() {
        binding.include6.setTitleStr("文件管理");
        binding.include6.ivTitleRight.setVisibility(View.GONE);
        // The provider is kept in a field and created only if absent, so a repeated initView
        // reuses it.
        if (ObjectUtils.isEmpty(viewModelProvider)) {
            viewModelProvider = new ViewModelProvider(this);
        }

        tabThreeViewModel = viewModelProvider.get(TabThreeViewModel.class);

        binding.etSearch.addTextChangedListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false);
        binding.rvFiles.setLayoutManager(mLayoutManager);

        // Row spacing is given in dp and converted to pixels for the decoration.
        int padding7 = ConvertUtils.dp2px(7);
        int padding17 = ConvertUtils.dp2px(17);
        binding.rvFiles.addItemDecoration(new ItemPaddingDecoration(padding7,padding7,padding17,padding17));

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorBaseGrey);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        fileRecycleAdapter = new FileRecycleAdapter(mContext);
        fileRecycleAdapter.setViewType(1);
        fileRecycleAdapter.setOnItemClickListener(this);
        fileRecycleAdapter.setOnItemShareClickListener(this);
        fileRecycleAdapter.setOnItemSwipeClickListener(this);
        fileRecycleAdapter.setOnItemReNameClickListener(this);
        fileRecycleAdapter.setOnItemDeleteClickListener(this);

        binding.rvFiles.setAdapter(fileRecycleAdapter);


        // The shared list and the loading flag are read from the application object, so the scan
        // results are held outside this activity.
        application = (App)mContext.getApplication();

        application.fileListData.observe(this, new Observer<List<File>>() {
            @Override
            public void onChanged(List<File> files) {
                filterAdapterDatas();
            }
        });

        // The refresh spinner follows the application's loading flag, so scans started from
        // onResume show it as well.
        application.loadingState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    binding.swipeRefreshLayout.setRefreshing(true);
                }else {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        tabThreeViewModel.filterFormat.observe(this, new Observer<String[]>() {
            @Override
            public void onChanged(String[] strings) {
                filterAdapterDatas();
            }
        });

        // This observer only updates the filter label; the format observer does the refiltering.
        tabThreeViewModel.filterName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String string) {
                binding.tvFilter.setText(string);
            }
        });

        tabThreeViewModel.sortType.observe(this, new Observer<Integer>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(Integer integer) {
                filterAdapterDatas();
            }
        });

        // The seeds are set after all observers are attached so the initial choice is delivered to
        // them. This label is fixed text, while menu choices use string resources.
        tabThreeViewModel.filterFormat.setValue(FileTypes.ALL_EXTENSIONS);
        tabThreeViewModel.filterName.setValue("所有文档");
        tabThreeViewModel.sortType.setValue(1);

        binding.setOnClickListener(this::onClickCallback);
        VerifyHelper.getInstance().register(this);

    }

    /**
     * Handles the title back button and the two menu labels; other ids are ignored.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickCallback(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_filter:
                showFilterPopupWindow();
                break;
            case R.id.tv_sord:
                showSortPopupWindow();
                break;
        }
    }

    /**
     * Stores the chosen extension array with its label, and the format observer then refilters.
     * The popup is dismissed for any click, including ids not listed.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClickFilterBack(View v){
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()){
            case R.id.tv_allFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.ALL_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_all_document));
                break;
            case R.id.tv_WordFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.WORD_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_word_document));
                break;
            case R.id.tv_PPTFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.PPT_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_ppt_document));
                break;
            case R.id.tv_PDFFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.PDF_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_pdf_document));
                break;
            case R.id.tv_zipFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.ZIP_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_zip_document));
                break;
            case R.id.tv_txtFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.TXT_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_txt_document));
                break;
            case R.id.tv_excelFormat:
                tabThreeViewModel.filterFormat.setValue(FileTypes.EXCEL_EXTENSIONS);
                tabThreeViewModel.filterName.setValue(StringUtils.getString(R.string.filter_excel_document));
                break;
        }

        filterPopupWindow.dismiss();
    }

    /**
     * Each sort option switches between two codes. The first tap sets the option's base code (date
     * 1, name 2, size 3), and a tap on the same option while that code is active sets its paired
     * code (4, 5, 6). For example, from the seeded 1, tapping date gives 4 and then 1 again;
     * tapping name next gives 2 and then 5.
     */
    public void onClickSortBack(View v){
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()){
            case R.id.tv_sortBydate:

                if(tabThreeViewModel.sortType.getValue() == 1){
                    tabThreeViewModel.sortType.setValue(4);
                }else {
                    tabThreeViewModel.sortType.setValue(1);
                }

                break;
            case R.id.tv_sortByname:

                if(tabThreeViewModel.sortType.getValue() == 2){
                    tabThreeViewModel.sortType.setValue(5);
                }else {
                    tabThreeViewModel.sortType.setValue(2);
                }

                break;
            case R.id.tv_sortBysize:

                if(tabThreeViewModel.sortType.getValue() == 3){
                    tabThreeViewModel.sortType.setValue(6);
                }else {
                    tabThreeViewModel.sortType.setValue(3);
                }

                break;
        }

        sortPopupWindow.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_all_file);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Pull-to-refresh asks for storage read permission first. If it is granted, the app rescans
     * every known extension and the result arrives through the fileListData observer. If it is
     * denied, the spinner is stopped here, because no scan will clear the loading flag.
     */
    @Override
    public void onRefresh() {
        NonceSource.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(new Branch() {
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {

                application.scanFilesByExtension(FileTypes.ALL_EXTENSIONS);
            }

            @Override
            public void onDenied(List<String> permissions, boolean isNever) {
                Branch.super.onDenied(permissions, isNever);
                binding.swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLong("存储权限已拒绝,请前往设置页面开启APP存储权限");
            }
        });

    }

    /**
     * Rescans each time the screen returns, so files added, renamed or deleted elsewhere appear;
     * this uses the application field set in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        application.scanFilesByExtension(FileTypes.ALL_EXTENSIONS);
    }

    /**
     * Picks how to open a row. A file that no longer exists is dropped from the list. A PDF goes
     * to the in-app preview, with a password asked first if it is protected. A ZIP archive is
     * offered through a share intent, and any other file goes to FileOpener.
     */
    @Override
    public void onItemClick(View view, final int position, final File file) {
        ClickUtils.applyPressedViewAlpha(view);

        if(!FileUtils.isFileExists(file)){
            // Only the adapter row is removed; the shared list keeps the file until the next scan.
            fileRecycleAdapter.reMoveItem(position);
            ToastUtils.showShort("文档不存在");
            return;
        }

        if(ArrayUtils.contains(FileTypes.PDF_EXTENSIONS,FileUtils.getFileExtension(file).toUpperCase())){
            PdfFileInfo fileInfo = new PdfFileInfo();
            fileInfo.setPath(file.getPath());

            boolean isPasswordProtected = fileInfo.isPasswordProtected();

            if(isPasswordProtected){
                if(inputPasswordDialog == null){
                    inputPasswordDialog = new InputPasswordDialog(mContext);
                }
                // The listener is replaced on each use, so the path and password this dialog
                // verifies open the preview.
                inputPasswordDialog.setListener(new InputPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordVerified(String filePath, String password) {
                        DocumentPreviewActivity.goDocumentPreviewActivity(mContext,filePath,password);
                    }
                });
                inputPasswordDialog.show(file).show();

            }else{
                DocumentPreviewActivity.goDocumentPreviewActivity(mContext,file.getPath(),null);
            }

        }else if(ArrayUtils.contains(FileTypes.ZIP_EXTENSIONS,FileUtils.getFileExtension(file).toUpperCase())){
            Intent intentZip = FileShare.createShareIntent(file);
            startActivity(intentZip);
        }else {
            FileOpener.openFile(mContext, file.getPath());
        }
    }

    /**
     * The delete dialog is reused, but its listener is reset each time so a success removes the
     * row at this click's position; a failure keeps the row and shows a toast.
     */
    @Override
    public void onItemDeleteClick(View view, final int position, File file) {

        if(deleteFileDialog == null){
            deleteFileDialog = new NodeList2(mContext);
        }

        deleteFileDialog.setListener(new NodeList2.OnDeleteListener() {
            @Override
            public void onDeleteResult(boolean result) {
                if(result){
                    fileRecycleAdapter.reMoveItem(position);
                }else{
                    ToastUtils.showShort("删除文件异常!");
                }
            }
        });
        deleteFileDialog.show(file).show();
    }

    /**
     * On success the row at this position is replaced with the renamed file, without rerunning the
     * filter or the sort.
     */
    @Override
    public void onItemReNameClick(View view, final int position, File file) {
        if(reNameDialog == null){
            reNameDialog = new RenameDialog(mContext);
        }

        reNameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void reNameSucceed(File file2) {
                fileRecycleAdapter.changeItem(position,file2);
            }
        });

        reNameDialog.show(file).show();
    }

    @Override
    public void onItemSwipeClick(View view, int position, File file) {

    }

    /**
     * Sharing builds its intent with FileShare, the same call used above to open ZIP archives.
     */
    @Override
    public void onItemShareClick(View view, int position, File file) {
        Intent intent = FileShare.createShareIntent(file);
        startActivity(intent);
    }
}
