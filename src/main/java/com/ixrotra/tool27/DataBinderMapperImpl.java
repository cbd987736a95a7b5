/*
 * Maps Android layout resource IDs and root-view tags to data binding classes for 26 layouts.
 * getDataBinder turns a resource ID into a small local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the inflated root's tag against the expected "layout/<name>_0" string, and constructs the
 * matching binding. getLayoutId goes the other way, from tag to resource ID, and
 * convertBrIdToString names bindable-variable IDs. A null or 0 result means the input is not one
 * of these layouts, and collectDependencies lists four further mappers from other modules.
 */
package com.ixrotra.tool27;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrotra.tool27.databinding.ActivityAdmImageBindingImpl;
import com.ixrotra.tool27.databinding.ActivityAllFileBindingImpl;
import com.ixrotra.tool27.databinding.ActivityConversionBindingImpl;
import com.ixrotra.tool27.databinding.ActivityDocumentPreviewBindingImpl;
import com.ixrotra.tool27.databinding.ActivityFileListBindingImpl;
import com.ixrotra.tool27.databinding.ActivityLauncherBindingImpl;
import com.ixrotra.tool27.databinding.ActivityMainBindingImpl;
import com.ixrotra.tool27.databinding.DialogDeleteFileBindingImpl;
import com.ixrotra.tool27.databinding.DialogInputpasswordBindingImpl;
import com.ixrotra.tool27.databinding.DialogRenameBindingImpl;
import com.ixrotra.tool27.databinding.FraCompressrecordBindingImpl;
import com.ixrotra.tool27.databinding.FraFileManageBindingImpl;
import com.ixrotra.tool27.databinding.FraMainFourBindingImpl;
import com.ixrotra.tool27.databinding.FraMainMyBindingImpl;
import com.ixrotra.tool27.databinding.FraMainOneBindingImpl;
import com.ixrotra.tool27.databinding.FraMainThreeBindingImpl;
import com.ixrotra.tool27.databinding.FraMainTwoBindingImpl;
import com.ixrotra.tool27.databinding.FraUnzipBindingImpl;
import com.ixrotra.tool27.databinding.FraZipBindingImpl;
import com.ixrotra.tool27.databinding.IncludeTitlebarFilenameBindingImpl;
import com.ixrotra.tool27.databinding.ItemFileBindingImpl;
import com.ixrotra.tool27.databinding.ItemFileSimpleBindingImpl;
import com.ixrotra.tool27.databinding.LayoutTitleBarBindingImpl;
import com.ixrotra.tool27.databinding.NavHearderBindingImpl;
import com.ixrotra.tool27.databinding.PopupwindowFilterBindingImpl;
import com.ixrotra.tool27.databinding.PopupwindowSortBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static, so all instances answer identically and share
 * the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs run 1 through 26 with none at 0, because SparseIntArray.get returns 0 for an absent
   * key and getDataBinder reads 0 as "not one of these layouts". Each value must stay unique and
   * match exactly one case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYADMIMAGE = 1;

  private static final int LAYOUT_ACTIVITYALLFILE = 2;

  private static final int LAYOUT_ACTIVITYCONVERSION = 3;

  private static final int LAYOUT_ACTIVITYDOCUMENTPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYFILELIST = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_DIALOGDELETEFILE = 8;

  private static final int LAYOUT_DIALOGINPUTPASSWORD = 9;

  private static final int LAYOUT_DIALOGRENAME = 10;

  private static final int LAYOUT_FRACOMPRESSRECORD = 11;

  private static final int LAYOUT_FRAFILEMANAGE = 12;

  private static final int LAYOUT_FRAMAINFOUR = 13;

  private static final int LAYOUT_FRAMAINMY = 14;

  private static final int LAYOUT_FRAMAINONE = 15;

  private static final int LAYOUT_FRAMAINTHREE = 16;

  private static final int LAYOUT_FRAMAINTWO = 17;

  private static final int LAYOUT_FRAUNZIP = 18;

  private static final int LAYOUT_FRAZIP = 19;

  private static final int LAYOUT_INCLUDETITLEBARFILENAME = 20;

  private static final int LAYOUT_ITEMFILE = 21;

  private static final int LAYOUT_ITEMFILESIMPLE = 22;

  private static final int LAYOUT_LAYOUTTITLEBAR = 23;

  private static final int LAYOUT_NAVHEARDER = 24;

  private static final int LAYOUT_POPUPWINDOWFILTER = 25;

  private static final int LAYOUT_POPUPWINDOWSORT = 26;

  /**
   * Maps each R.layout resource ID to its local ID; the initial capacity 26 equals the number of
   * entries put below. A key missing here makes getDataBinder return null even if a case exists
   * for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Resource IDs come from the R class of the com.feit.ccmhuo package, so a layout renamed or
    // removed there stops this from compiling. Adding a layout takes a new constant, a put here, a
    // case in getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_adm_image, LAYOUT_ACTIVITYADMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_all_file, LAYOUT_ACTIVITYALLFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_conversion, LAYOUT_ACTIVITYCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_document_preview, LAYOUT_ACTIVITYDOCUMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_file_list, LAYOUT_ACTIVITYFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.dialog_delete_file, LAYOUT_DIALOGDELETEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.dialog_inputpassword, LAYOUT_DIALOGINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_compressrecord, LAYOUT_FRACOMPRESSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_file_manage, LAYOUT_FRAFILEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_main_four, LAYOUT_FRAMAINFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_unzip, LAYOUT_FRAUNZIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.fra_zip, LAYOUT_FRAZIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.include_titlebar_filename, LAYOUT_INCLUDETITLEBARFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.item_file_simple, LAYOUT_ITEMFILESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.nav_hearder, LAYOUT_NAVHEARDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.popupwindow_filter, LAYOUT_POPUPWINDOWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.feit.ccmhuo.R.layout.popupwindow_sort, LAYOUT_POPUPWINDOWSORT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fresh list on each call, holding the mappers of four other modules whose layouts
    // and variables this mapper does not cover; the capacity 4 matches the adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.killua.ui.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.brarefen.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view: an unknown layoutId gives null, a known one with a
   * null tag throws RuntimeException, and a known one with a different tag throws
   * IllegalArgumentException. The tag check keeps a view from being paired with the binding class
   * of another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For an ID absent from the table this yields 0, which the next test filters out.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry its layout tag; it is compared with String.equals, so a
      // non-String tag fails the match in the case below rather than here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control reaches the final return
      // null only when the layout ID was not found in the table.
      switch(localizedLayoutId) {
        // Only the "_0" variant of each tag is accepted; a root tagged
        // "layout/activity_adm_image_1", for example, falls through to the throw.
        case  LAYOUT_ACTIVITYADMIMAGE: {
          if ("layout/activity_adm_image_0".equals(tag)) {
            return new ActivityAdmImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adm_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLFILE: {
          if ("layout/activity_all_file_0".equals(tag)) {
            return new ActivityAllFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSION: {
          if ("layout/activity_conversion_0".equals(tag)) {
            return new ActivityConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTPREVIEW: {
          if ("layout/activity_document_preview_0".equals(tag)) {
            return new ActivityDocumentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILELIST: {
          if ("layout/activity_file_list_0".equals(tag)) {
            return new ActivityFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.activity_main maps to local 7, selecting this case; a root
        // tagged "layout/activity_main_0" yields an ActivityMainBindingImpl built from component
        // and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEFILE: {
          if ("layout/dialog_delete_file_0".equals(tag)) {
            return new DialogDeleteFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTPASSWORD: {
          if ("layout/dialog_inputpassword_0".equals(tag)) {
            return new DialogInputpasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_inputpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAME: {
          if ("layout/dialog_rename_0".equals(tag)) {
            return new DialogRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOMPRESSRECORD: {
          if ("layout/fra_compressrecord_0".equals(tag)) {
            return new FraCompressrecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_compressrecord is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAFILEMANAGE: {
          if ("layout/fra_file_manage_0".equals(tag)) {
            return new FraFileManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_file_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINFOUR: {
          if ("layout/fra_main_four_0".equals(tag)) {
            return new FraMainFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAUNZIP: {
          if ("layout/fra_unzip_0".equals(tag)) {
            return new FraUnzipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_unzip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAZIP: {
          if ("layout/fra_zip_0".equals(tag)) {
            return new FraZipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_zip is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARFILENAME: {
          if ("layout/include_titlebar_filename_0".equals(tag)) {
            return new IncludeTitlebarFilenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_titlebar_filename is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout/item_file_0".equals(tag)) {
            return new ItemFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESIMPLE: {
          if ("layout/item_file_simple_0".equals(tag)) {
            return new ItemFileSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEARDER: {
          if ("layout/nav_hearder_0".equals(tag)) {
            return new NavHearderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_hearder is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWFILTER: {
          if ("layout/popupwindow_filter_0".equals(tag)) {
            return new PopupwindowFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWSORT: {
          if ("layout/popupwindow_sort_0".equals(tag)) {
            return new PopupwindowSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_sort is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs missing from INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // this mapper cannot bind the view.
    return null;
  }

  /**
   * Inverse of the tag table: returns the R.layout ID for a known tag, otherwise 0. A null tag
   * returns 0 before the HashMap is consulted.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here triggers its static initializer, so the 26 tag entries are
    // built only on first use. Unboxing a null Integer would throw NullPointerException, hence the
    // explicit null test before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID with no entry, so any ID outside 0 through 7 yields
    // null. The first call loads InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Overload for a binding that spans several root views; the tag is read from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in the table, once the tag check passes,
      // control falls through to return null; none of the 26 layouts is bound through this
      // overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Keeps the variable ID-to-name table in a nested class, so Java initializes it lazily on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // ID 0 maps to "_all"; IDs 1 to 7 follow the names in code-point order, which is why
      // "onCLickListener" (uppercase C) precedes "onClickListener".
      sKeys.put(0, "_all");
      sKeys.put(1, "file");
      sKeys.put(2, "fileName");
      // Entries 3 and 4 differ only in the case of one letter and are distinct keys with distinct
      // IDs.
      sKeys.put(3, "onCLickListener");
      sKeys.put(4, "onClickListener");
      sKeys.put(5, "titleLeft");
      sKeys.put(6, "titleRight");
      sKeys.put(7, "titleStr");
    }
  }

  /**
   * Tag-to-resource table used only by getLayoutId and loaded on first access like InnerBrLookup.
   * Its 26 keys must match the tag strings checked in getDataBinder, or a tag would resolve here
   * but throw there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0", mirroring the strings in
      // getDataBinder's cases.
      sKeys.put("layout/activity_adm_image_0", com.feit.ccmhuo.R.layout.activity_adm_image);
      sKeys.put("layout/activity_all_file_0", com.feit.ccmhuo.R.layout.activity_all_file);
      sKeys.put("layout/activity_conversion_0", com.feit.ccmhuo.R.layout.activity_conversion);
      sKeys.put("layout/activity_document_preview_0", com.feit.ccmhuo.R.layout.activity_document_preview);
      sKeys.put("layout/activity_file_list_0", com.feit.ccmhuo.R.layout.activity_file_list);
      sKeys.put("layout/activity_launcher_0", com.feit.ccmhuo.R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", com.feit.ccmhuo.R.layout.activity_main);
      sKeys.put("layout/dialog_delete_file_0", com.feit.ccmhuo.R.layout.dialog_delete_file);
      sKeys.put("layout/dialog_inputpassword_0", com.feit.ccmhuo.R.layout.dialog_inputpassword);
      sKeys.put("layout/dialog_rename_0", com.feit.ccmhuo.R.layout.dialog_rename);
      sKeys.put("layout/fra_compressrecord_0", com.feit.ccmhuo.R.layout.fra_compressrecord);
      sKeys.put("layout/fra_file_manage_0", com.feit.ccmhuo.R.layout.fra_file_manage);
      sKeys.put("layout/fra_main_four_0", com.feit.ccmhuo.R.layout.fra_main_four);
      sKeys.put("layout/fra_main_my_0", com.feit.ccmhuo.R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", com.feit.ccmhuo.R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", com.feit.ccmhuo.R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", com.feit.ccmhuo.R.layout.fra_main_two);
      sKeys.put("layout/fra_unzip_0", com.feit.ccmhuo.R.layout.fra_unzip);
      sKeys.put("layout/fra_zip_0", com.feit.ccmhuo.R.layout.fra_zip);
      sKeys.put("layout/include_titlebar_filename_0", com.feit.ccmhuo.R.layout.include_titlebar_filename);
      sKeys.put("layout/item_file_0", com.feit.ccmhuo.R.layout.item_file);
      sKeys.put("layout/item_file_simple_0", com.feit.ccmhuo.R.layout.item_file_simple);
      sKeys.put("layout/layout_title_bar_0", com.feit.ccmhuo.R.layout.layout_title_bar);
      sKeys.put("layout/nav_hearder_0", com.feit.ccmhuo.R.layout.nav_hearder);
      sKeys.put("layout/popupwindow_filter_0", com.feit.ccmhuo.R.layout.popupwindow_filter);
      // Last of 26 entries; HashMap(26) rounds to 32 buckets with a resize threshold of 24 at the
      // default 0.75 load factor, so filling it resizes once, which only affects first-use cost.
      sKeys.put("layout/popupwindow_sort_0", com.feit.ccmhuo.R.layout.popupwindow_sort);
    }
  }
}
