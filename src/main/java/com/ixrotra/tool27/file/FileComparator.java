/*
 * Orders File objects for sorting by modification time, name without extension, or length, with
 * the mode fixed at construction. compare picks a helper by sortType: codes 1, 2 and 3 select
 * time, name and size in their base order, and 4, 5 and 6 use the same keys negated through
 * invertOrder. Any other code makes every pair compare equal.
 */
package com.ixrotra.tool27.file;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

public class FileComparator implements Comparator<File> {
    private int sortType=1;

    public FileComparator(int sortType){
        this.sortType=sortType;
    }

    /** 比较修改时间 */
    private int compareByTime(File f1, File f2) {
        Date d1 = TimeUtils.millis2Date(FileUtils.getFileLastModified(f1));
        Date d2 = TimeUtils.millis2Date(FileUtils.getFileLastModified(f2));
        // Returns 1 when f1 is older, so newer files sort first: modification times 100 and 200
        // give 1, placing f2 ahead.
        if (d1.before(d2))
            return 1;
        if (d1.after(d2))
            return -1;
        return 0;
    }

    /** 忽略扩展名按名称排序 */
    public int compareByName(File f1,File f2){
        String name1 = FileUtils.getFileNameNoExtension(f1);
        String name2 = FileUtils.getFileNameNoExtension(f2);
        return name1.compareTo(name2);
    }

    @Override
    public int compare(File f1, File f2) {
        switch (sortType){
            case 1:
            case 4:
                int timeOrder = compareByTime(f1, f2);
                return sortType == 4 ? invertOrder(timeOrder) : timeOrder;
            case 2:
            case 5:
                int nameOrder = compareByName(f1, f2);
                return sortType == 5 ? invertOrder(nameOrder) : nameOrder;
            case 3:
            case 6:
                int sizeOrder = compareBySize(f1, f2);
                return sortType == 6 ? invertOrder(sizeOrder) : sizeOrder;
            default:
                return 0;
        }
    }

    /** 按大小比较 */
    public int compareBySize(File f1,File f2){
        long size1=f1.length();
        long size2 = f2.length();
        // A 10-byte f1 against a 20-byte f2 returns 1, so larger files sort first, as in time
        // order.
        if(size1<size2)
            return 1;
        if(size1>size2)
            return -1;
        return 0;
    }

    /** 反转比较结果 */
    public int invertOrder(int order) {
        return -order;
    }
}
